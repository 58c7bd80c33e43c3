/*
 * Panel the size of the menu content that shows a score table in a clipped ContainerGroup, with a
 * scroll bar to its right. enter builds and lays out these parts and removes the scroll bar if the
 * table fits. While started, it listens to the menu's soft keys. Back and clear pop the menu
 * state; select does so only in mode 18.
 */
package unnamed;

public final class HudPanel extends Container implements LifecycleListener {

	private ContainerGroup bar;
	private ScrollBar label;
	private ScoreTable scoreTable;

	public static final HudPanel create() {
		return new HudPanel();
	}

	public final boolean enter() {
		setSize(MenuScreen3.getMenu().getContentWidth(),
				MenuScreen3.getMenu().getContentHeight());
		bar = ContainerGroup.create();
		bar = ContainerGroup.create();
		if (bar == null) {
			return false;
		}
		scoreTable = ScoreTable.create();
		if (scoreTable == null) {
			return false;
		}
		label = ScrollBar.create(new Color(93, 118, 197), new Color(93, 118, 197), new Color(255, 255, 255));
		if (label == null) {
			return false;
		}
		// The scroll bar is 5 pixels wide, with 2 pixels of margin above and below.
		label.setSize(5, maxHeight - 4);
		// Leaves room for the scroll bar and margins; example: maxWidth 176 and label width 5 give
		// 176 - 5 - 6 = 165.
		bar.setSize(maxWidth - label.width - 4 - 2, maxHeight - 2);
		scoreTable.viewWidth = bar.maxWidth;
		bar.setPosition(2, 2);
		label.setPosition(bar.posX + bar.maxWidth + 2, 2);
		label.target = bar;
		// && short-circuits, so a failed add skips the later ones; scoreTable.start still runs
		// either way.
		boolean success = bar.addChild(scoreTable) && addChild(bar) && addChild(label) && super.enter();
		scoreTable.start();
		// Drop the scroll bar when the table fits without scrolling.
		if (scoreTable.getHeight2() < bar.maxHeight + 2) {
			// The scroll bar was added last, so it is the last child.
			removeChildAt(children.size() - 1);
			// The freed width goes to the table's view, leaving only the 2-pixel margins on each
			// side.
			bar.setSize(maxWidth - 4, maxHeight - 2);
			scoreTable.viewWidth = bar.maxWidth;
			super.enter();
		}
		return success;
	}

	public final void start() {
		MenuScreen3.getMenu().addSoftKeyListener(this);
		super.start();
		if (scoreTable.selectedRow >= 0) {
			// Scrolls to the selected row's share of the table; example: row 5 of 20 scrolls by
			// 0.25.
			label.scrollBy((float) scoreTable.selectedRow / scoreTable.rowCount);
		}
		// SYNC is offered only once the local table holds a score.
		if (MenuScreen3.getMenu().getMode() == 18 && GameSession.getInstance().topScores[0].leftValue == 0) {
			MenuScreen3.getMenu().setMode(2);
		}
	}

	public final void stop() {
		MenuScreen3.getMenu().removeSoftKeyListener(this);
		super.stop();
	}

	public final void onBackKey() {
		MenuScreen3.getMenu().popState();
	}

	public final void onSelectKey() {
		if (MenuScreen3.getMenu().getMode() == 18) {
			// Acts only in menu mode 18; otherwise select does nothing.
			MenuScreen3.getMenu().popAndRefresh(15);
		}
	}

	public final void onClearKey() {
		MenuScreen3.getMenu().popState();
	}
}
