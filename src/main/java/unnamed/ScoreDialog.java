/*
 * Shows a scrollable text page inside the menu, with a scroll bar that is dropped when the text
 * fits. The text is filled in on each start from the version string and the current total score.
 * The dialog also listens for the menu soft keys: back and clear close it, and select either
 * closes it or switches the menu to its actionId state.
 */
package unnamed;

public class ScoreDialog extends Container implements LifecycleListener
{
    public int labelWidth;
    private ContainerGroup background;
    private ScrollBar label;
    private WordHighlighter text;
    /**
     * 0 means select closes the dialog; any other value is handed to popAndRefresh.
     */
    private int actionId;
    /**
     * Stays true only while the scroll bar is kept; enter clears it once the text fits, and start
     * uses it to choose the content width.
     */
    private boolean leftAligned;
    
    /**
     * actionId 0 means onSelectKey() closes the menu; any other value is a screen that replaces this one.
     */
    public ScoreDialog(final int labelWidth, final int actionId) {
        this.leftAligned = true;
        this.labelWidth = labelWidth;
        this.actionId = actionId;
    }
    
    /**
     * Builds a dialog whose select key simply closes it.
     */
    public static final ScoreDialog withWidth(final int n) {
        return new ScoreDialog(n, 0);
    }
    
    public static final ScoreDialog withSize(final int n, final int n2) {
        return new ScoreDialog(n, n2);
    }
    
    @Override
    public final boolean enter() {
        // The dialog fills the menu's content area.
        this.setSize(MenuScreen3.getMenu().getContentWidth(), MenuScreen3.getMenu().getContentHeight());
        this.background = ContainerGroup.create();
        if ((this.background = ContainerGroup.create()) == null) {
            return false;
        }
        this.text = WordHighlighter.create(this.labelWidth, TextFont.getCachedFont(16, new Color(0, 0, 0)));
        if (this.text == null) {
            return false;
        }
        this.label = ScrollBar.create(new Color(93, 118, 197), new Color(93, 118, 197), new Color(255, 255, 255));
        if (this.label == null) {
            return false;
        }
        this.label.target = this.background;
        this.label.setSize(5, this.maxHeight - 4);
        // Leaves room for the scroll bar and gaps. For example, a width of 176 gives 176 - 5 - 4 -
        // 2 = 165 for the content.
        this.background.setSize(this.maxWidth - this.label.width - 4 - 2, this.maxHeight - 2);
        this.text.lineWidth = this.background.maxWidth;
        // The && chain stops at the first failing step, so a failed addChild skips the steps after
        // it and makes enter return false.
        final boolean b = this.background.addChild(this.text) && this.addChild(this.background) && this.addChild(this.label) && super.enter();
        // The text fits without scrolling: drop the scroll bar and use the full width.
        if (this.text.getHeight2() < this.background.maxHeight + 4 + 2) {
            // The scroll bar was the last child added, so removing the last index drops it.
            this.removeChildAt(this.children.size() - 1);
            this.background.setSize(this.maxWidth - 4, this.maxHeight - 2);
            this.text.lineWidth = this.background.maxWidth;
            // Runs enter again so the children are laid out at the wider size; the result of the
            // first pass is what gets returned.
            super.enter();
            this.leftAligned = false;
        }
        return b;
    }
    
    @Override
    public void start() {
        // Repeats the layout on every start, since the menu's content size may have changed since
        // enter.
        this.setSize(MenuScreen3.getMenu().getContentWidth(), MenuScreen3.getMenu().getContentHeight());
        this.label.setSize(5, this.maxHeight - 4);
        if (this.leftAligned) {
            this.background.setSize(this.maxWidth - this.label.width - 4 - 2, this.maxHeight - 2);
        }
        else {
            this.background.setSize(this.maxWidth - 4, this.maxHeight - 2);
        }
        this.text.lineWidth = this.background.maxWidth;
        this.background.setPosition(2, 2);
        // Puts the scroll bar 2 pixels to the right of the content area.
        this.label.setPosition(this.background.posX + this.background.maxWidth + 2, 2);
        MenuScreen3.getMenu().addSoftKeyListener(this);
        this.text.resetMatches();
        // Matches are reset first, so each start fills the version and the current score in
        // afresh.
        this.text.recordReplacement("%version%", Labels.midletVersion);
        this.text.recordReplacement("%totalScore%", String.valueOf(GameCore.getScoreTracker().score));
        super.start();
    }
    
    @Override
    public void stop() {
        // Must balance the addSoftKeyListener call in start, or the dialog keeps receiving keys
        // after it leaves.
        MenuScreen3.getMenu().removeSoftKeyListener(this);
        super.stop();
    }
    
    public void onBackKey() {
        MenuScreen3.getMenu().popState();
    }
    
    public void onSelectKey() {
        if (this.actionId == 0) {
            MenuScreen3.getMenu().popState();
        }
        else {
            MenuScreen3.getMenu().popAndRefresh(this.actionId);
        }
    }
    
    public void onClearKey() {
        MenuScreen3.getMenu().popState();
    }
}
