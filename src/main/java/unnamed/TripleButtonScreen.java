package unnamed;

public final class TripleButtonScreen
extends Container
{
    private ScoreDialog             firstButton;
    private ScoreDialog             secondButton;
    private ScoreDialog             thirdButton;


    public static final Entity create4()
    {
        return new TripleButtonScreen();
    }


    public final boolean enter()
    {
        this.firstButton = ScoreDialog.withWidth(21);
        this.secondButton = ScoreDialog.withWidth(22);
        this.thirdButton = ScoreDialog.withWidth(23);

        // All three dialogs must exist before any is sized or entered.
        if ((this.firstButton == null) || (this.thirdButton == null) || (this.secondButton == null))
            return false;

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
        // Only the third dialog is shown on start; the other two stay entered but detached.
        removeAll();
        addChild(this.thirdButton);

        super.start();
    }
}
