/*
 * Draws an animated cursor centred on the table slot named by the mission target. init fetches the
 * target and splits a cursor sheet into three frames; it must run before draw. Each draw looks up
 * the target's slot and recentres cursorRect on it, then draws the current frame. Nothing is drawn
 * when the target kind has no slot.
 */
package unnamed;

public final class CursorSprite
{
    private TriggerState                    missionTarget;
    private SpriteFrames          animator;
    public Rect                   cursorRect            = new Rect();


    public CursorSprite()
    {
    }


    public final boolean init()
    {
        this.missionTarget = GameCore.getMissionTarget();

        SpriteRegion spriteSheet = ResourceBank.current().getSprite(KeyCodes.CURSOR_SHEET);
        this.animator = new SpriteFrames(
            spriteSheet,
            spriteSheet.width / 3,
            spriteSheet.height
        );

        if (this.animator == null)
            return false;

        // Four-step ping-pong over three frames, so the middle frame shows twice per cycle.
        int[] animationFrames = { 0, 1, 2, 1 };
        this.animator.setFrameIndices(animationFrames);

        this.cursorRect.width = this.animator.frameWidth;
        this.cursorRect.height = this.animator.frameHeight;
        return true;
    }


    public final void draw()
    {
        if (moveOverTarget(this.missionTarget.kind, this.missionTarget.value))
        {
            // One step every 100 ms, so the four indices loop every 400 ms.
            this.animator.selectFrame((GameClock2.getInstance().getTimeMs() / 100) % 4);
            this.animator.setOffset(this.cursorRect.x, this.cursorRect.y);
            this.animator.draw(MainCanvas.getInstance().graphics);
        }
    }


    /**
     * Kinds 1 to 3 select slot group 8, 25 or 30, using value as the index. Kind 0 and unknown
     * kinds yield no rect, so nothing is drawn.
     */
    private boolean moveOverTarget(int kind, int value)
    {
        Rect targetRect = null;

        switch (kind)
        {
            case 0:
                return false;

            case 1:
                targetRect = GameController.getInstance().tableView.getSlot(8, value).screenPos;
                break;

            case 2:
                targetRect = GameController.getInstance().tableView.getSlot(25, value).screenPos;
                break;

            case 3:
                targetRect = GameController.getInstance().tableView.getSlot(30, value).screenPos;
                break;

            default:
                break;
        }

        if (targetRect == null)
            return false;

        // For example, a slot at x 40 and width 20 with a 10-wide cursor gives x 40 + 10 - 5 = 45.
        this.cursorRect.x = targetRect.x + targetRect.width / 2 - this.cursorRect.width / 2;
        this.cursorRect.y = targetRect.y + targetRect.height / 2 - this.cursorRect.height / 2;
        return true;
    }
}
