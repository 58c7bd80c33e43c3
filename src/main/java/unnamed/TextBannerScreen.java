/*
 * Shows a framed one-line message that either waits centred or scrolls through a 170-by-13 window.
 * enter builds the frame from four sprites and a black bar, then centres a container holding one
 * green label inside it. typeMessage chooses the mode by the label's width. The clock tick,
 * registered in start and removed in stop, scrolls the message or times it out. When a message
 * ends, message 54 is typed and the phase is forced to 3, so that message stays until the next
 * typeMessage.
 */
package unnamed;

public final class TextBannerScreen
extends Container
implements IntListener
{
    private ContainerGroup container;
    private TextLabel      messageLabel;

    /**
     * Phase 0 is never assigned in this file, so case 0 in onClockTick is reached only if another path
     * sets it.
     */
    private int            phase;   // 0 = waiting, 1 = scrolling, 2 = waiting (centered), 3 = done
    /**
     * Clock time when the current phase began. Scrolling backdates it so the text starts part-way.
     */
    private int            phaseStartTime;


    private TextBannerScreen()
    {
    }


    public static final TextBannerScreen create()
    {
        TextBannerScreen screen = new TextBannerScreen();

        return screen;
    }


    public final boolean enter()
    {
        this.container = ContainerGroup.create();

        this.messageLabel = TextLabel.fromString("", TextFont.getCachedFont(16, new Color(0, 255, 0)));
        this.messageLabel.setPosition(0, 0);
        this.container.addChild(this.messageLabel);

        Container bannerImageContainer;

        if ((bannerImageContainer = Container.create()) == null)
            return false;

        Entity topLeftPiece;
        Entity topRightPiece;
        Entity bottomLeftPiece;
        Entity bottomRightPiece;
        Entity middlePiece;

        topLeftPiece     = SpriteItem.create(KeyCodes.BANNER_LEFT);
        topRightPiece    = SpriteItem.create(KeyCodes.BANNER_RIGHT);
        bottomLeftPiece  = SpriteItem.create(KeyCodes.BANNER_TOP);
        bottomRightPiece = SpriteItem.create(KeyCodes.BANNER_BOTTOM);
        // A 170-wide black bar, as tall as topLeftPiece, fills the gap between the side pieces.
        middlePiece      = ScrollBar2.create(170, topLeftPiece.getHeight2(), new Color(0, 0, 0));

        if (!bannerImageContainer.addChild(topLeftPiece))
            return false;
        if (!bannerImageContainer.addChild(topRightPiece))
            return false;
        if (!bannerImageContainer.addChild(bottomLeftPiece))
            return false;
        if (!bannerImageContainer.addChild(bottomRightPiece))
            return false;
        if (!bannerImageContainer.addChild(middlePiece))
            return false;

        // bottomLeftPiece stays at 0,0 as the top strip. topLeftPiece, middlePiece and
        // topRightPiece form a row below it, and bottomRightPiece goes under that row.
        topLeftPiece.setPosition(0, bottomLeftPiece.getHeight2());
        topRightPiece.setPosition(topLeftPiece.getWidth() + middlePiece.getWidth(), bottomLeftPiece.getHeight2());
        middlePiece.setPosition(topLeftPiece.getWidth(), bottomLeftPiece.getHeight2());
        bottomRightPiece.setPosition(
            0,
            bottomLeftPiece.getHeight2() + middlePiece.getHeight2()
        );

        bannerImageContainer.setSize(
            topLeftPiece.getWidth() + middlePiece.getWidth() + topRightPiece.getWidth(),
            bottomLeftPiece.getHeight2() + middlePiece.getHeight2() + bottomRightPiece.getHeight2()
        );

        this.container.setSize(170, 13);
        // Centres the text window in the frame; a 200-by-40 frame places it at (15, 14).
        this.container.setPosition(
            bannerImageContainer.maxWidth / 2 - this.container.maxWidth / 2,
            bannerImageContainer.maxHeight / 2 - this.container.maxHeight / 2
        );

        addChild(bannerImageContainer);
        addChild(this.container);

        if (!super.enter())
            return false;

        setSize(
            bottomLeftPiece.getWidth(),
            bottomLeftPiece.getHeight2() + topLeftPiece.getHeight2() + bottomRightPiece.getHeight2()
        );

        return true;
    }


    public final void start()
    {
        // Phase 3 makes onClockTick return at once, so nothing scrolls until typeMessage sets phase 1
        // or 2.
        this.phase = 3;   // idle until a message is shown

        Scheduler.getInstance().register(this);
        super.start();
    }


    public final void stop()
    {
        super.stop();
        Scheduler.getInstance().unregister(this);
    }


    public final void showMessage(int messageId)
    {
        typeMessage(Localization.getCurrent().getString(messageId));
    }

    public final void typeMessage(String text)
    {
        this.messageLabel.updateText(text);

        // A label that fits is centred and held still; a wider one scrolls.
        if (this.messageLabel.getWidth() <= this.container.maxWidth)
        {
            this.phase = 2;
            this.messageLabel.setPosition(
                (this.container.maxWidth - this.messageLabel.getWidth()) / 2,
                this.messageLabel.posY
            );
            this.container.setOffset(0, 0);
            this.phaseStartTime = GameClock2.getInstance().getTimeMs();
        }
        else
        {
            this.phase = 1;
            this.messageLabel.setPosition(0, this.messageLabel.posY);
            // Backdating by half the window width times 20 ms starts the scroll half-way. With
            // width 170, going 1700 ms back gives 85 steps, so the first offset is 85 instead of
            // 170.
            this.phaseStartTime =
                GameClock2.getInstance().getTimeMs() - this.container.maxWidth / 2 * 20;
        }

        paintAt(0, 0);
    }


    public final void onClockTick(int index)
    {
        if (GameClock2.getInstance().isPaused())
            return;

        if (this.phase == 3)
            return;

        int now = GameClock2.getInstance().getTimeMs();
        int elapsed = now - this.phaseStartTime;

        switch (this.phase)
        {
            case 0:
                if (elapsed > 5000)
                {
                    this.phase = 1;
                    this.phaseStartTime = now;
                    paintAt(0, 0);
                }

                break;

            case 1:
                // The text moves one pixel every 20 ms. The offset starts at the window width and
                // falls, so the text slides left.
                int scrollSteps = elapsed / 20;
                this.container.setOffset(this.container.maxWidth - scrollSteps, 0);

                // Scrolling ends once the label has fully passed. With a 170 window and a 300-wide
                // label, that takes more than 470 steps counted from phaseStartTime.
                if (scrollSteps > this.container.maxWidth + this.messageLabel.getWidth())
                {
                    showMessage(54);
                    this.phase = 3;
                }

                paintAt(0, 0);
                break;

            case 2:
                // A centred message holds for 5 seconds before the fallback message replaces it.
                if (elapsed > 5000)
                {
                    showMessage(54);
                    this.phase = 3;
                    paintAt(0, 0);
                }

                break;

            default:
                break;
        }
    }
}
