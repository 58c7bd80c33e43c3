/*
 * Renders a three-column score list whose rows come from GameSession. start refills the rows,
 * measures column widths from the font set up in enter, and lays out the columns; paintAt draws
 * each row, highlighting selectedRow and drawing blank rows as a separator bar. enter must run
 * first, as start and paintAt use the fonts and the bar.
 */
package unnamed;

public final class ScoreTable extends Entity{

	public TextRenderer normalFont;
	public TextRenderer highlightFont;
	public String leftTexts[];
	public String centerTexts[];
	public String rightTexts[];
	public int rowCount;
	public int viewWidth;
	private ScrollBar2 scrollBar;
	private int leftColumnX;
	private int centerX;
	private int rightColumnX;
	public int selectedRow;

	public ScoreTable(){
		normalFont = null;
		highlightFont = null;
		// Each array holds at most 21 rows; rowCount marks how many are filled.
		leftTexts = new String[21];
		centerTexts = new String[21];
		rightTexts = new String[21];
	}

	public static final ScoreTable create(){
		return new ScoreTable();
	}

	public final int getWidth(){
		return viewWidth;
	}

	/**
	 * 0 until enter has loaded the font.
	 */
	public final int getHeight2(){
		if(normalFont == null){
			return 0;
		}else{
			return normalFont.getFontHeight() * rowCount;
		}
	}

	@Override
	public final boolean enter(){
		normalFont = TextFont.getCachedFont(16, new Color(0, 0, 0));
		highlightFont = TextFont.getCachedFont(16, new Color(255, 0, 0));
		scrollBar = ScrollBar2.createRect(viewWidth, 2, new Color(0, 0, 0));
		if(normalFont != null && highlightFont != null && scrollBar != null){
			if(!scrollBar.enter() || !super.enter()){
				return false;
			}else{
				return true; 
			}
		}else{
			return false;
		}
	}

	@Override
	public final void start()
	{
		rowCount = 0;
		selectedRow = -1;
		fillRows();

		int leftMax = 0;
		int centerMax = 0;
		int rightMax = 0;

		// Rows with an empty left text are separators and are skipped when measuring.
		for(int row = 0; row < rowCount; row++){
			if(leftTexts[row].length() > 0){
				leftMax = Math.max(leftMax, normalFont.measureText(leftTexts[row]));
				centerMax = Math.max(centerMax, normalFont.measureText(centerTexts[row]));
				rightMax = Math.max(rightMax, normalFont.measureText(rightTexts[row]));
			}
		}

		// Example: viewWidth 200 with widths 20, 80 and 40 leaves 60, so padding is 30, the left
		// column ends at 20, the centre column starts at 50 and the right column ends at 200.
		int totalWidth = viewWidth - leftMax - centerMax - rightMax;
		int padding = totalWidth / 2;

		leftColumnX = leftMax;
		centerX = leftColumnX +  padding;
		rightColumnX = viewWidth;

		// With no rows, a single localized message (string 30) is shown, centred across the view.
		if(rowCount <= 0){
			leftTexts[0] = "";
			centerTexts[0] = Localization.getCurrent().getString(30);
			rightTexts[0] = "";
			centerX = viewWidth / 2 - normalFont.measureText(centerTexts[0]) / 2;
			rowCount++;
		}

		scrollBar.setSize(viewWidth, scrollBar.height);
		super.start();
	}

	/**
	 * When menu state 18 is on top, shows the first 10 top scores; otherwise shows the recent
	 * scores, and if none of them is highlighted but a current rank exists, a separator row and
	 * the current list follow.
	 */
	public final void fillRows(){
		if(MenuScreen3.getMenu().peek() == 18){
			addRows(GameSession.getInstance().topScores, 10, GameSession.getInstance().topHighlight);
		}else{
			int recentCount = GameSession.getInstance().recentCount;
			addRows(GameSession.getInstance().recentScores, recentCount, GameSession.getInstance().recentHighlight);
			if(GameSession.getInstance().recentHighlight == -1 && GameSession.getInstance().currentRank >= 0){
				addBlankRow();
				addRows(GameSession.getInstance().currentScores, GameSession.getInstance().currentCount, GameSession.getInstance().currentRank);
			}
		}
	}

	/**
	 * Entries with leftValue <= 0 are skipped; highlight is an index into info, mapped to the row
	 * it lands on, and stays unmatched if that entry is skipped.
	 */
	public final void addRows(ScoreEntry info[], int num, int highlight){
		for(int index = 0; index < num; index++){
			if(info[index].leftValue > 0){
				leftTexts[rowCount] = String.valueOf(info[index].leftValue);
				centerTexts[rowCount] = String.valueOf(info[index].centerValue);
				rightTexts[rowCount] = String.valueOf(info[index].rightValue);
				if(highlight == index){
					selectedRow = rowCount;
				}
				rowCount++;
			}
		}
	}

	private void addBlankRow(){
		leftTexts[rowCount] = "";
		centerTexts[rowCount] = "";
		rightTexts[rowCount] = "";
		rowCount++;
	}

	@Override
	public final void paintAt(int px, int py)
	{
		py += posY;
		for(int row = 0; row < rowCount; row++){
			TextRenderer item = row == selectedRow ? highlightFont : normalFont;
			// a blank row is drawn as a separator bar
			if(centerTexts[row] == ""){
				scrollBar.paintAt(px, py + item.getFontHeight() / 2 - scrollBar.height / 2);
			}else{
				// Left and right columns are right-aligned at their x; the centre column is
				// left-aligned.
				item.drawText(leftTexts[row], px + leftColumnX - item.measureText(leftTexts[row]), py);
				item.drawText(centerTexts[row], px + centerX, py);
				item.drawText(rightTexts[row], px + rightColumnX - item.measureText(rightTexts[row]), py);
			}
			py += item.getFontHeight();
		}
	}
}
