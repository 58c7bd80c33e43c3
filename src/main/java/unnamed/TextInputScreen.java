/*
 * Draws an on-screen keyboard of 38 keys (digits, letters, then '<' and '>') and edits a text
 * label with it. Keys sit in rows of ten by index, the last row holding eight, with the two icon
 * keys placed by their own widths. Direction keys move selectedKey through nearestKey, and
 * onSelect appends, deletes or calls onConfirm. enter must run before painting, as it sets originX
 * and the shared keyWidth.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class TextInputScreen extends Container implements KeyHandler2
{
	public static int screenWidth = 240;
	public static int margin = 20;
	private static float keyWidth;
	public static int keyHeight = 33;
	public int originX;
	public int originY;
	public int fontSize;
	public String text;
	public int selectedKey;
	// sprite ids of the '<' and '>' keys, indexed by [selected][icon]
	private static final int keyLayout[][];
	public TextLabel display;
	public static int labelYOffset = -8;
	public static int wideKeyWidth = 39;
	public static int tallKeyHeight = 50;
	public static int maxLength = 10;
	
	public TextInputScreen()
	{
		originY = 140;
		fontSize = 16;
		text = "";
		selectedKey = 0;
	}
	
	/**
	 * With the default width 240 and margin 20, keyWidth is 20: column 5 of row 3 centres at 130,
	 * '<' at 130 + 10 + 19 = 159 and '>' at 159 + 19 + 25 = 203.
	 */
	private int keyCenterX(int row, int col)
	{
		int x;
		if(row == 3 && col == 6){
			x = keyCenterX(3, 5) + (int)keyWidth / 2 + wideKeyWidth / 2;
		}else if(row == 3 && col == 7){
			x = keyCenterX(3, 6) + wideKeyWidth / 2 + tallKeyHeight / 2;
		}else{
			x = originX + (int)(col * keyWidth + keyWidth / 2.0F);
		}
		return x;
	}
	
	private int keyCenterY(int row, int col)
	{
		// Row 0 centres at 156 by default; col is unused.
		return originY + keyHeight / 2 + row * keyHeight;
	}
	
	public final void paintAt(int x, int y){
		// Centres the text display horizontally within screenWidth.
		super.paintAt(x + screenWidth / 2 - display.getWidth() /2, y);
		for(int key = 0; key < 38; key++){
			drawKey(key, key == selectedKey);
		}
	}
		
	private void drawKey(int key, boolean isSelected){
		int row = key / 10;
		int col = key % 10;
		char keychar = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ<>".charAt(key);
		int x = keyCenterX(row, col);
		int y = keyCenterY(row, col);
		
		if(keychar == '<' || keychar == '>'){
			int icon = keychar != '<' ? 1 : 0;
			drawIcon(x, y, icon, isSelected);
		}else{
			drawChar(x, y, keychar, isSelected);
		}
	}
	
	private void drawChar(int x, int y, char keychar, boolean isSelected)
	{
		Graphics g = MainCanvas.getInstance().graphics;
		int color;
		if(isSelected){
			g.setColor(0xffffff);
			// A selected key gets a white box with black text; others are white text.
			g.fillRect(x - (int)keyWidth / 2, y - keyHeight / 2, (int)keyWidth, keyHeight);
			color = 0;
		}else{
			color = 0xffffff;
		}
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, 16);
		int fontHeight = font.getHeight();
		g.setColor(color);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, fontSize));
		// Spacing comes from the size-16 font height even when fontSize differs.
		int yOffset = fontHeight / 2 + labelYOffset;
		g.drawChar(keychar, x, y + yOffset, Graphics.HCENTER | Graphics.BASELINE);
	}
	
	private void drawIcon(int x, int y, int icon, boolean isSelected)
	{
		int iconIndex = isSelected ? 1 : 0;
		SpriteRegion sprite = ResourceBank.current().getSprite(keyLayout[iconIndex][icon]);
		MainCanvas.getInstance().drawItem(sprite, x - sprite.width / 2, y - sprite.height / 2);
	}
	
	public final boolean onKeyUp(int key){
		return true;
	}
	
	/**
	 * Row and column wrap around; adding 4 or rowSize first keeps the remainder non-negative when
	 * moving back from 0.
	 */
	private int nearestKey(int key, int deltaCol, int deltaRow){
		int row = key / 10;
		int col = key % 10;
		int centerX = keyCenterX(row, col);
		int newRow = (row + deltaRow + 4) % 4;
		int rowSize = newRow == 3 ? 8 : 10;
		int newCol = (col + deltaCol + rowSize) % rowSize;
		if(deltaRow != 0){
			// pick the key in the new row closest horizontally
			int minDist = 0x7fffffff;
			for(int c = 0; c < rowSize; c++){
				int dist = Math.abs(centerX - keyCenterX(newRow, c));
				if(dist < minDist){
					minDist = dist;
					newCol = c;
				}
			}
		}
		int newKey = newRow * 10 + newCol;
		return newKey;
	}
	
	public final boolean onKeyDown(int key)
	{
		int deltaCol = 0;
		int deltaRow = 0;
		// Only codes 1, 6, 2 and 5 move the selection; any other code returns true without
		// changing it.
		switch(key)
		{
		case 1: // '\001'
			deltaRow = -1;
			break;

		case 6: // '\006'
			deltaRow = 1;
			break;

		case 2: // '\002'
			deltaCol = -1;
			break;

		case 5: // '\005'
			deltaCol = 1;
			break;

		case 0: // '\0'
		case 3: // '\003'
		case 4: // '\004'
		default:
			return true;
		}
		selectedKey = nearestKey(selectedKey, deltaCol, deltaRow);
		MenuScreen3.getMenu().markDirty();
		return false;
	}
	
	public void start(){
		KeyManager.getInstance().addListener(this);
		selectedKey = 0;
		super.start();
	}
	
	public void stop(){
		KeyManager.getInstance().removeListener(this);
		super.stop();
	}
	
	private void refreshText(){
		// Text is cut to maxLength characters and a '|' is appended to the display only.
		if(text.length() > maxLength){
			text = text.substring(0, maxLength);
		}
		display.updateText(text + "|");
	}
	
	/**
	 * The first character stays as typed and later letters are lowercased, so J, O, E gives "Joe".
	 */
	public final void onSelect(){
		char newc;
		switch(newc = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ<>".charAt(selectedKey))
		{
		default:
			String s = (new StringBuffer()).append("").append(newc).toString();
			if(text.length() == 0){
				text = s;
			}else{
				text = (new StringBuffer()).append(text).append(s.toLowerCase()).toString();
			}
			break;

		case 62: // '>'
			onConfirm();
			// Returns before refreshText, so the display is not updated on confirm.
			return;

		case 60: // '<'
			if(text.length() > 0){
				text = text.substring(0, text.length() - 1);
			}
			break;
		}
		refreshText();
	}
	
	public final void setText(String text){
		this.text = text;
		refreshText();
	}
	
	public abstract void onConfirm();
	
	static{
		keyLayout = (new int[][]{new int[]{
			KeyCodes.BACKSPACE_SPRITE, KeyCodes.ENTER_SPRITE
		}, new int[]{
			KeyCodes.BACKSPACE_SELECTED_SPRITE, KeyCodes.ENTER_SELECTED_SPRITE
		}});
	}
	
	public final boolean enter(){
		originX = margin;
		// keyWidth is static, so every instance shares the last value set here.
		keyWidth = (screenWidth - 2 * margin) / 10F;
		display = TextLabel.fromString(text, TextFont.getCachedFont(16, new Color(255, 255, 255)));
		if(!addChild(display)){
			return false;
		}
		return super.enter();
	}
}
