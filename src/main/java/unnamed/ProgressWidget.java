/*
 * Draws the plunger's charge as one of five bar frames. The frames are cut from the actor image,
 * each one fifth of the image's width. update() picks a frame from the plunger's height against
 * its rest height, and the two paint passes add and remove the widget's screen position in the
 * table view.
 */
package unnamed;

public final class ProgressWidget extends Actor
{
    private Plunger plunger;
    private SpriteFrames progressBar;

    public ProgressWidget()
    {
        super(51);
    }

    public final boolean load()
    {
        this.plunger = GameCore.getMainTable().plunger;
        if(false == super.load())
        {
            return false;
        }

        // The image is split into five equal-width frames, so an image width that is not a
        // multiple of 5 loses its last few columns.
        this.progressBar = new SpriteFrames(this.image, this.image.width / 5, this.image.height);

        if(this.progressBar == null)
        {
            return false;
        }

        return true;
    }

    public final void paintFront(Rect clip)
    {
        // paintBack() adds this position to the table view and paintFront() removes it again.
        GameController.getInstance().tableView.removeItem(this.screenPos);
    }

    public final void paintBack(Rect clip)
    {
        this.progressBar.setOffset(this.screenPos.x, this.screenPos.y);
        this.progressBar.draw(MainCanvas.getInstance().graphics);
        GameController.getInstance().tableView.addItem(this.screenPos);
    }

    public final void update()
    {
        activate();
        // Map the plunger's charge onto one of the five bar frames
        int frame = (int) (this.plunger.height / this.plunger.getRestHeight() * 4.0F + 0.9F);
        this.progressBar.selectFrame(frame);
    }
}
