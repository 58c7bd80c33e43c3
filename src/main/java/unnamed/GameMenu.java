package unnamed;

public final class GameMenu extends MenuScreen2
{
	
	private GameMenu(){}
	
	public static final Entity create(){
		return new GameMenu();
	}
	
	public final boolean enter(){
		// Short-circuits: an item that fails to add stops the remaining items from being added.
		return super.enter() && addItem(38) && addItem(71) && addItem(40);
	}
		
	public final void start(){
		if(!GameClock2.getInstance().isRunning()){
			GameClock2.getInstance().start();
			GameCore.getCurrentScreen().startMusic();
		}
		
		super.start();
	}
	
	public final void stop(){
		super.stop();
	}
	
	public final void onItemChosen(int item)
	{
		switch(item){
			default:
				break;
			case 71:
				// Toggles between cursor 28 and 29 depending on whether the current cursor is 30.
				MenuScreen3.getInstance3().setCursor(MenuScreen3.getInstance3().getCursor() == 30 ? 28 : 29);
				break;
			case 38:
				saveAndExit();
				MenuScreen3.getInstance3().clearSelection();
				return;
			case 40:
				// Only a positive level index is restarted; otherwise the selection is just
				// cleared.
				if(GameCore.getResourceCache().levelIndex > 0)
				{
					GameSession.getInstance().startLevel(GameCore.getResourceCache().levelIndex);
					MenuScreen3.getInstance3().clearSelection();
					MenuScreen3.getInstance3().showPage(18);
				}
				else
				{
					MenuScreen3.getInstance3().clearSelection();
					MenuScreen3.getInstance3().clearSelection();
				}
				return;
		}
	}
	
	public final void onEvent(int px, int py){
		super.onEvent(px, py);
	}
	
	public final void show(){
		saveAndExit();
		super.show();
	}
	
	public final void dispose(){
		// Disposing acts like choosing item 40.
		onItemChosen(40);
	}
	
	private void saveAndExit(){
		if(GameClock2.getInstance().isRunning()){
			GameClock2.getInstance().stop();
			GameCore.getCurrentScreen().stopMusic();
		}
		KeyManager.getInstance().reset();
		MenuScreen3.getInstance3().updateSelection();
		// scrolling stays true only while the tiles are redrawn, then is cleared again.
		GameController.getInstance().scoreboard.scrolling = true;
		Rect rect = Rect.obtain(0, 0, MenuScreen3.getInstance3().menuWidth, ((MenuScreen3)MenuScreen3.getInstance3()).menuHeight);
		GameController.getInstance().scoreboard.drawTiles(rect);
		GameController.getInstance().scoreboard.update();
		GameController.getInstance().scoreboard.scrolling = false;
	}
}
