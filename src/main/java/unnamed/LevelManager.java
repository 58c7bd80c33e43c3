package unnamed;

import java.util.Enumeration;

/**
 * Fans game events out to its listeners, then applies them to the current level.
 */
public final class LevelManager implements GameListener {

	public RefCountedList listeners;
	public ScriptPlayer[] levels;
	public int currentIndex;
	public int levelCount;
	public int remaining;

	public LevelManager() {
		listeners = new RefCountedList();
		// Five playable levels, plus index 5, which advance never reaches.
		levels = new ScriptPlayer[6];
	}

	public final void update() {
		ScriptPlayer level = (ScriptPlayer) current();
		level.checkTimeout();
	}

	public final boolean init() {
		levelCount = 5;

		// Each Point is one scripted step for the level's ScriptPlayer.
		Point[] level1Script = new Point[]{
				new Point(2, 0),
				new Point(3, 4),
				new Point(3, 1),
				new Point(3, 6),
				new Point(3, 7),
				new Point(3, 3),
				new Point(2, 2),
				new Point(1, 10),
				new Point(1, 9),
				new Point(2, 0)
		};
		levels[0] = new ScriptPlayer(1, level1Script);

		Point[] level2Script = new Point[]{
				new Point(2, 1),
				new Point(2, 2),
				new Point(2, 3),
				new Point(3, 7),
				new Point(1, 9),
				new Point(1, 11),
				new Point(1, 7),
				new Point(3, 4),
				new Point(3, 1),
				new Point(1, 12),
				new Point(1, 8),
				new Point(2, 0)
		};
		levels[1] = new ScriptPlayer(2, level2Script);

		Point[] level3Script = new Point[]{
				new Point(3, 6),
				new Point(1, 12),
				new Point(2, 1),
				new Point(1, 10),
				new Point(3, 7),
				new Point(2, 3),
				new Point(2, 2),
				new Point(1, 11),
				new Point(1, 7),
				new Point(2, 0),
				new Point(1, 9),
				new Point(3, 1)
		};
		levels[2] = new ScriptPlayer(3, level3Script);

		Point[] level4Script = new Point[]{
				new Point(2, 3),
				new Point(2, 2),
				new Point(3, 3),
				new Point(3, 7),
				new Point(1, 7),
				new Point(2, 4),
				new Point(1, 12),
				new Point(2, 1),
				new Point(1, 8),
				new Point(2, 0),
				new Point(2, 4),
				new Point(1, 11)
		};
		levels[3] = new ScriptPlayer(4, level4Script);

		Point[] level5Script = new Point[]{
				new Point(2, 1),
				new Point(2, 2),
				new Point(2, 3),
				new Point(2, 4),
				new Point(3, 0),
				new Point(3, 1),
				new Point(1, 14),
				new Point(3, 3),
				new Point(3, 4),
				new Point(1, 13),
				new Point(3, 7),
				new Point(3, 6)
		};
		levels[4] = new ScriptPlayer(5, level5Script);


		Point[] extraScript = new Point[]{
				new Point(0, 0)
		};
		levels[5] = new ScriptPlayer(5, extraScript);

		currentIndex = 0;
		// The run ends after one finish of an active level.
		remaining = 1;
		return true;
	}

	public final boolean isReady() {
		return true;
	}

	public final ScriptPlayer current() {
		return levels[currentIndex];
	}

	/**
	 * Wraps from the last level, index 4, back to 0.
	 */
	public final void advance() {
		if (currentIndex < levelCount - 1) {
			currentIndex++;
		} else {
			currentIndex = 0;
		}
	}

	public final ScriptPlayer levelAt(int i) {
		return levels[i];
	}

	public final void addListener(GameListener listener) {
		listeners.addItem(listener);
	}

	public final void removeListener(GameListener listener) {
		listeners.removeItem(listener);
	}

	public final void resetLevel() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.resetLevel();
		}
	}

	public final void onGameOver() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onGameOver();
		}
	}

	public final void pause() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.pause();
		}
	}

	public final void resume() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.resume();
		}
	}

	public final void advanceStage() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.advanceStage();
		}
	}

	public final void enterBonus() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.enterBonus();
		}
		ScriptPlayer level = (ScriptPlayer) current();
		level.stopMusicIfAny();
	}

	public final void pauseGame() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.pauseGame();
		}
		ScriptPlayer level = (ScriptPlayer) current();
		level.stopPlayback();
	}

	public final void onEnd() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onEnd();
		}
		ScriptPlayer level = (ScriptPlayer) current();
		level.stopMusic();
	}

	public final void onCancel() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onCancel();
		}
	}

	public final void dispatchNextRound() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.dispatchNextRound();
		}
	}

	/**
	 * Listeners are told first. Only finishing an active level counts toward remaining; any other
	 * finish resets the table's ball.
	 */
	public final void onFinish() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onFinish();
		}
		ScriptPlayer level = (ScriptPlayer) this.current();
		if (level.active) {
			remaining--;
			if (remaining == 0) {
				this.onGameOver();
				return;
			}
		}
		GameCore.getMainMenu().worldBody.reset();
	}

	public final void tick(int a, int b) {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.tick(a, b);
		}
		ScriptPlayer level = (ScriptPlayer) this.current();
		level.advanceFrame();
	}

	public final void onHit(PhysicsBody body) {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onHit(body);
		}
	}

	public final void onHit(Flipper flipper) {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onHit(flipper);
		}
	}

	public final void onHit(Bumper bumper) {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onHit(bumper);
		}
		TriggerState layout = GameCore.getMainMenuLayout();
		layout.onFirstTrigger(bumper);
	}

	public final void onHit(MovingBody body) {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onHit(body);
		}
		TriggerState layout = GameCore.getMainMenuLayout();
		layout.onSecondTrigger(body);
	}

	public final void onHit(VehicleBody vehicle) {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onHit(vehicle);
		}
		TriggerState layout = GameCore.getMainMenuLayout();
		layout.onThirdTrigger(vehicle);
	}

	/**
	 * Any subscriber event also hides the level after the listeners have been notified.
	 */
	public final void onEvent(EventSubscriber subscriber) {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onEvent(subscriber);
		}
		this.enterBonus();
	}

}
