/*
 * Builds the in-game pause menu with three items (38, 71, 40). start pauses the game clock and
 * stops play if not already paused; item 38 and the back key resume through saveAndExit, while
 * item 40 and the clear key end the game, recording a positive score. Item 71 pushes one of two
 * menu states, picked by the state on top.
 */
package unnamed;

public final class GameMenu extends MenuScreen2
{
	
	private GameMenu(){}
	
	public static final Entity create(){
		return new GameMenu();
	}
	
	public final boolean enter(){
		// Short-circuits, so the first failed addItem stops the rest and fails enter.
		return super.enter() && addItem(38) && addItem(71) && addItem(40);
	}
		
	public final void start(){
		if(!GameClock2.getInstance().isPaused()){
			GameClock2.getInstance().pause();
			GameCore.getCurrentScreen().stopPlay();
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
				// Pushes 28 when the current top state is 30, otherwise 29.
				MenuScreen3.getMenu().push(MenuScreen3.getMenu().peek() == 30 ? 28 : 29);
				break;
			case 38:
				saveAndExit();
				MenuScreen3.getMenu().popState();
				return;
			case 40:
				// Only a positive score is recorded and its best scores shown; otherwise the menus
				// are just popped.
				if(GameCore.getScoreTracker().score > 0)
				{
					GameSession.getInstance().recordScore(GameCore.getScoreTracker().score);
					MenuScreen3.getMenu().popState();
					MenuScreen3.getMenu().popAndRefresh(18);
				}
				else
				{
					MenuScreen3.getMenu().popState();
					MenuScreen3.getMenu().popState();
				}
				return;
		}
	}
	
	public final void paintAt(int px, int py){
		super.paintAt(px, py);
	}
	
	public final void onBackKey(){
		saveAndExit();
		super.onBackKey();
	}
	
	public final void onClearKey(){
		onItemChosen(40);
	}
	
	/**
	 * Resumes only if paused, so calling it twice is harmless. scrolling is raised only around the
	 * background redraw and update, which cover the whole menu area so the table shows again under
	 * it.
	 */
	private void saveAndExit(){
		if(GameClock2.getInstance().isPaused()){
			GameClock2.getInstance().resume();
			GameCore.getCurrentScreen().startPlay();
		}
		KeyManager.getInstance().reset();
		MenuScreen3.getMenu().markDirty();
		GameController.getInstance().tableView.scrolling = true;
		Rect rect = Rect.obtain(0, 0, MenuScreen3.getMenu().maxWidth, MenuScreen3.getMenu().maxHeight);
		GameController.getInstance().tableView.drawTiledBackground(rect);
		GameController.getInstance().tableView.update();
		GameController.getInstance().tableView.scrolling = false;
	}
}
