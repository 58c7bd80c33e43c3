/*
 * Builds three dialogs at the screen's own size, and at start shows just one of them, chosen by
 * the result code in GameState. enter fails if any dialog cannot be created or entered.
 */
package unnamed;

public final class TripleButtonScreen
extends Container
{
    private ScoreDialog             firstButton;
    private ScoreDialog             secondButton;
    private ScoreDialog             thirdButton;


    public static final Entity newInstance()
    {
        return new TripleButtonScreen();
    }


    public final boolean enter()
    {
        this.firstButton = ScoreDialog.withWidth(21);
        this.secondButton = ScoreDialog.withWidth(22);
        this.thirdButton = ScoreDialog.withWidth(23);

        if ((this.firstButton == null) || (this.thirdButton == null) || (this.secondButton == null))
            return false;

        // Each dialog takes the screen's full maxWidth and maxHeight, so whichever is shown fills
        // it.
        this.firstButton.setSize(maxWidth, maxHeight);
        this.secondButton.setSize(maxWidth, maxHeight);
        this.thirdButton.setSize(maxWidth, maxHeight);

        if (!this.firstButton.enter())
            return false;
        if (!this.secondButton.enter())
            return false;
        if (!this.thirdButton.enter())
            return false;

        if (!super.enter())
            return false;

        return true;
    }


    public final void start()
    {
        // The result code chooses the dialog: no connection or no reply (-100, -103), a reply
        // that makes no sense (-104), or an error the server reported.
        removeAll();
        // -104 picks the second dialog, any other value at or below -100 the first, and anything
        // above -100 the third. For example, -103 shows the first.
        addChild(GameState.getInstance().resultCode == -104 ? this.secondButton : GameState.getInstance().resultCode <= -100 ? this.firstButton : this.thirdButton);

        super.start();
    }
}
