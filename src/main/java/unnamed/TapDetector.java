/*
 * Turns repeated tap requests into nudge and tilt events, driven by update each frame. A pending
 * tap is handled only while inactive; the third counted tap starts a tilt that lasts 3000 ms, and
 * while inactive the count resets after 2000 ms without a tap.
 */
package unnamed;

public final class TapDetector{

	public boolean active = false;
	private boolean pending;
	private int startTime;
	private int count;
	private int lastTime;

	public final boolean register(){
		return true;
	}

	public final boolean load(){
		return true;
	}

	public final void release(){
		reset();
	}

	public final void requestTap(){
		pending = true;
	}

	/**
	 * Pending taps wait while a tilt is active, and reset clears them when it ends.
	 */
	public final void update(float dt)
	{
		if(active){
			checkTimeout();
		}else if(pending){
			pending = false;
			tap();
		}else{
			checkRelease();
		}
	}

	private void reset(){
		active = false;
		pending = false;
		count = 0;
	}

	private void checkTimeout()
	{
		if(GameClock2.getInstance().getTimeMs() - startTime > 3000)
			reset();
	}

	private void activate()
	{
		active = true;
		startTime = GameClock2.getInstance().getTimeMs();
		GameController.getInstance().tableView.nudgeShake.activate();
		GameCore.getEventBus().onTilt();
	}

	private void tap()
	{
		// taps closer than 500 ms to the previous one are ignored
		if(count > 0 && GameClock2.getInstance().getTimeMs() - lastTime < 500)
		{
			return;
		}else{
			GameController.getInstance().tableView.nudgeShake.activate();
			GameCore.getEventBus().onNudge();
			count++;
			lastTime = GameClock2.getInstance().getTimeMs();
		}

		if(count >= 3)
		{
			activate();
		}
		return;
	}

	private void checkRelease()
	{
		if(count > 0 && GameClock2.getInstance().getTimeMs() - lastTime > 2000)
		{
			reset();
		}
	}
}
