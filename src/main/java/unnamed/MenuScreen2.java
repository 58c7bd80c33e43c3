/*
 * Draws a vertical list of localized menu entries and puts a selector bar (arrow, stretched bar,
 * arrow) behind the selected entry. enter builds two font fills, one shared label and the
 * three-part bar container, and returns false on the first piece that fails, before calling
 * super.enter. start sizes the screen to the menu's content area and starts the bar. paintAt uses
 * the inherited count, selected and items to lay out and draw each row.
 */
package unnamed;

public abstract class MenuScreen2 extends MenuScreen
{
    private TextRenderer normalFill;
    private TextRenderer highlightFill;
    private TextLabel labelStyle;
    private Container listLayout;


    public boolean enter()
    {
        normalFill = TextFont.getCachedFont(0, 1, new Color(255, 255, 255));
        highlightFill = TextFont.getCachedFont(0, 1, new Color(251, 0, 10));
        labelStyle = TextLabel.fromResource(12, normalFill);
        if (normalFill == null || highlightFill == null || labelStyle == null)
        {
            return false;
        }
        listLayout = Container.create();
        Entity leftArrow = SpriteItem.create(KeyCodes.SELECTOR_ARROW);
        Entity rightArrow = SpriteItem.create(KeyCodes.SELECTOR_ARROW);
        TiledSprite roadSprite = TiledSprite.create(KeyCodes.SELECTOR_BAR);
        if (listLayout == null || leftArrow == null || rightArrow == null || roadSprite == null)
        {
            return false;
        }
        // The bar fills the content width left over after both arrows, so the whole row spans the
        // content width; e.g. content width 200 and arrow width 10 give a bar 180 wide.
        roadSprite.setSize(MenuScreen3.getMenu().getContentWidth() - leftArrow.getWidth() * 2, roadSprite.height);
        if (!listLayout.addChild(leftArrow) || !listLayout.addChild(roadSprite) || !listLayout.addChild(rightArrow))
        {
            return false;
        }
        // The container is as wide as its three children laid side by side; the bar then starts
        // right after the left arrow, and the right arrow is placed so its right edge sits at
        // maxWidth.
        listLayout.setSize(listLayout.sumChildWidths(), listLayout.maxHeight);
        roadSprite.setPosition(leftArrow.getWidth(), 0);
        rightArrow.setPosition(listLayout.maxWidth - rightArrow.getWidth(), 0);
        if (!listLayout.enter())
        {
            return false;
        } else
        {
            return super.enter();
        }
    }

    public void start()
    {
        setSize(MenuScreen3.getMenu().getContentWidth(), MenuScreen3.getMenu().getContentHeight());
        listLayout.start();
        super.start();
    }

    public void stop()
    {
        listLayout.stop();
        super.stop();
    }

    public void paintAt(int x, int y)
    {
        // The height is split into seven slots, and entry i is centred on the line y + entryHeight
        // * (i + 1); e.g. height 140 gives 20 per slot, so entry 0 sits at y + 20 and entry 2 at y
        // + 60.
        int entryHeight = height / 7;
        for (int i = 0; i < count; i++)
        {
            if (i == selected)
            {
                // The one label object is shared by all rows, so its font must be set on every
                // pass before its text is updated; the selected row paints the bar first so the
                // label is drawn on top of it.
                labelStyle.font = highlightFill;
                listLayout.paintAt(x, (y + entryHeight * (i + 1)) - listLayout.maxHeight / 2);
            } else
            {
                labelStyle.font = normalFill;
            }
            labelStyle.updateText(Localization.getCurrent().getString(items[i]));
            // The label is centred horizontally at x + width / 2 minus half its own width, and
            // vertically on the row's line.
            labelStyle.paintAt((x + width / 2) - labelStyle.getWidth() / 2, ((y + entryHeight * (i + 1)) - labelStyle.getHeight2() / 2) + 0);
        }

    }
}
