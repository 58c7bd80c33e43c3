/*
 * Holds the mission list and the ball count, and passes game events on to the registered
 * GameListeners. init builds six ScriptPlayers from Point scripts. It must run before current,
 * update or any event that touches the current mission, because missions starts with every slot
 * null. Each event method first notifies every listener from RefCountedList.iterate. For some
 * events it then acts on the current ScriptPlayer or on the mission target from GameCore.
 * currentIndex selects the current mission, and advance cycles it through the first levelCount
 * entries.
 */
package unnamed;

import java.util.Enumeration;

public final class LevelManager implements GameListener {

	public RefCountedList listeners;
	public ScriptPlayer[] missions;
	/**
	 * Index that current() reads. init and advance keep it within 0..levelCount-1.
	 */
	public int currentIndex;
	/**
	 * Number of missions that advance cycles through. init sets it to 5, one fewer than the array
	 * length.
	 */
	public int levelCount;
	/**
	 * Balls remaining. init sets it to 1, so the first ball lost during an active mission ends the
	 * game.
	 */
	public int ballsLeft;

	public LevelManager() {
		listeners = new RefCountedList();
		// Five playable missions, plus index 5, which advance never reaches.
		missions = new ScriptPlayer[6];
	}

	public final void update() {
		ScriptPlayer mission = current();
		// Needs init first, because before that current() returns null.
		mission.checkTimeout();
	}

	public final boolean init() {
		levelCount = 5;

		// Each script is a Point list handed to ScriptPlayer as it stands, and each ScriptPlayer
		// takes its level number, 1 to 5, as its first argument.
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
		missions[0] = new ScriptPlayer(1, level1Script);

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
		missions[1] = new ScriptPlayer(2, level2Script);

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
		missions[2] = new ScriptPlayer(3, level3Script);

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
		missions[3] = new ScriptPlayer(4, level4Script);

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
		missions[4] = new ScriptPlayer(5, level5Script);


		Point[] extraScript = new Point[]{
				new Point(0, 0)
		};
		// This entry reuses level number 5 with a one-point script. Only levelAt(5) reaches it,
		// because advance wraps after index 4.
		missions[5] = new ScriptPlayer(5, extraScript);

		currentIndex = 0;
		ballsLeft = 1;
		return true;
	}

	public final boolean isReady() {
		return true;
	}

	public final ScriptPlayer current() {
		return missions[currentIndex];
	}

	public final void advance() {
		// Worked example with levelCount 5: index 3 moves to 4, and index 4 wraps to 0.
		if (currentIndex < levelCount - 1) {
			currentIndex++;
		} else {
			currentIndex = 0;
		}
	}

	/**
	 * There is no range check: i must be within 0..5, or the array access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final ScriptPlayer levelAt(int i) {
		return missions[i];
	}

	public final void addListener(GameListener listener) {
		listeners.addItem(listener);
	}

	public final void removeListener(GameListener listener) {
		listeners.removeItem(listener);
	}

	public final void onMissionStart() {
		// Every event method repeats this loop with no guard. An exception in one listener stops
		// the remaining listeners and skips any mission step after the loop.
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onMissionStart();
		}
	}

	/**
	 * Only notifies listeners. It resets neither currentIndex nor ballsLeft.
	 */
	public final void onGameOver() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onGameOver();
		}
	}

	public final void onBonusStart() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onBonusStart();
		}
	}

	public final void onObjectiveComplete() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onObjectiveComplete();
		}
	}

	public final void onHoleTimeout() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onHoleTimeout();
		}
	}

	public final void onBallInHole() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onBallInHole();
		}
		// Listeners hear the event before the current mission's play is stopped.
		ScriptPlayer mission = current();
		mission.stopPlayIfAny();
	}

	public final void onBonusWon() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onBonusWon();
		}
		ScriptPlayer mission = current();
		// This event calls stopPlayback, while onBallInHole calls stopPlayIfAny and onBonusLost
		// calls stopPlay. Keep each event paired with its own method.
		mission.stopPlayback();
	}

	public final void onBonusLost() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onBonusLost();
		}
		ScriptPlayer mission = current();
		mission.stopPlay();
	}

	public final void onTilt() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onTilt();
		}
	}

	public final void onNudge() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onNudge();
		}
	}

	/**
	 * Listeners are told first. Only a ball lost in an active mission counts toward ballsLeft; any
	 * other loss only puts the table's ball back.
	 */
	public final void onBallLost() {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onBallLost();
		}
		ScriptPlayer mission = this.current();
		if (mission.active) {
			// With ballsLeft at 1 from init, the decrement gives 0, so onGameOver fires and the
			// ball is not reset.
			ballsLeft--;
			if (ballsLeft == 0) {
				this.onGameOver();
				return;
			}
		}
		// Reached when no mission is active or when balls remain.
		GameCore.getMainTable().tableBall.reset();
	}

	public final void onTargetHit(int a, int b) {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onTargetHit(a, b);
		}
		ScriptPlayer mission = this.current();
		// Each target hit moves the current mission on to its next target, after the listeners
		// have been told.
		mission.nextTarget();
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
		// The mission target checks hits only for Bumper, MovingBody and VehicleBody. PhysicsBody
		// and Flipper hits only reach listeners.
		TriggerState layout = GameCore.getMissionTarget();
		layout.checkHit(bumper);
	}

	public final void onHit(MovingBody body) {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onHit(body);
		}
		TriggerState layout = GameCore.getMissionTarget();
		layout.checkHit(body);
	}

	public final void onHit(VehicleBody vehicle) {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onHit(vehicle);
		}
		TriggerState layout = GameCore.getMissionTarget();
		layout.checkHit(vehicle);
	}

	/**
	 * A ball in the hole also sends onBallInHole after the listeners have been notified.
	 */
	public final void onHit(EventSubscriber subscriber) {
		Enumeration e = listeners.iterate();
		while (e.hasMoreElements()) {
			GameListener listener = (GameListener) e.nextElement();
			listener.onHit(subscriber);
		}
		this.onBallInHole();
	}

}
