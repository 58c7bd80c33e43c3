/*
 * Accumulates points from game events received through the event bus once subscribed. Each scoring
 * handler funnels into addPoints; point values come from tiered lookups on hit counts and the
 * bus's currentIndex.
 */
package unnamed;

/**
 * score keeps the running total; pendingScore is the part added since the last onBonusStart or
 * onBonusLost.
 */
public final class ScoreTracker implements GameListener{
	
	public int score;
	private int pendingScore;
	public Callback3 listener;
	
	public ScoreTracker(){
		listener = null;
	}
	
	/**
	 * Clears the listener whatever callback is passed.
	 */
	public final void detachListener(Callback3 callback){
		listener = null;
	}
	
	public final void reset(){
		score = pendingScore = 0;
	}
	
	public final boolean resetState(){
		score = pendingScore = 0;
		return true;
	}
	
	public final boolean subscribe(){
		GameCore.getEventBus().addListener(this);
		return true;
	}
	
	public final void unsubscribe(){
		GameCore.getEventBus().removeListener(this);
	}
	
	public final void onBonusStart(){
		pendingScore = 0;
	}
	
	public final void onBonusLost(){
		pendingScore = 0;
	}
	
	public final void onHit(MovingBody coin){
		addPoints(50);
	}
	
	public final void onHit(VehicleBody gem){
		addPoints(50);
	}
	
	public final void onObjectiveComplete(){
		// currentIndex 0 to 3 gives 2000, 3000, 5000 or 10000; any other value, negative included,
		// gives 50000.
		addPoints(timeBonusFor(GameCore.getEventBus().currentIndex));
	}
	
	public final void onBonusWon(){
		addPoints(comboBonusFor(GameCore.getEventBus().currentIndex));
	}
	
	public final void onHit(EventSubscriber big){
		addPoints(1000);
	}
	
	public final void onHit(Bumper bumping){
		addPoints(pointsFor(bumping.hitCount));
	}
	
	public final void addPoints(int points){
		pendingScore += points;
		score += points;
	}
	
	public final void onHit(PhysicsBody body){}
	public final void onHit(Flipper flipper){}
	public final void onHoleTimeout(){}		
	public final void onBallInHole(){}
	public final void onTilt(){}
	public final void onBallLost(){}
	public final void onNudge(){}
	public final void onMissionStart(){}
	public final void onGameOver(){}
	
	/**
	 * 200 only when s1 is 1 and s2 is at least 17; every other case gives 100.
	 */
	private int scoreFor(int s1, int s2){
		if(s1 == 1){
			if(tierOf(s2) == 0){
				return 200;
			}
		}
		
		return 100;
	}
	
	/**
	 * Example: hit counts of 17 or more give 100, 7 to 16 give 50, and fewer give 30.
	 */
	private int pointsFor(int tier)
	{
		switch(tierOf(tier))
		{
			default:
				return 30;
			case 1:
				return 50;
			case 0:
				return 100;
		}
	}
	
	private int tierOf(int score){
		if(score >= 17){
			return 0;
		}else if(score >= 7){
			return 1;
		}else{
			return 2;
		}
	}
	
	private int timeBonusFor(int index){
		
		switch(index){
			default:
				return 50000;
			case 0:
				return 2000;
			case 1:
				return 3000;
			case 2:
				return 5000;
			case 3:
				return 10000;
		}
	}
	
	/**
	 * currentIndex 0 to 3 gives 5000 to 20000 in steps of 5000; any other value gives 50000.
	 */
	public final int comboBonusFor(int index)
	{
		switch(index){
			default:
				return 50000;
			case 0:
				return 5000;
			case 1:
				return 10000;
			case 2:
				return 15000;
			case 3:
				return 20000;
		}
	}
	
	/**
	 * Requires listener to be set, as it is called without a null check.
	 */
	public final void onTargetHit(int x, int y){
		int score = scoreFor(x, y);
		addPoints(score);
		listener.onTargetScored(x, y, score);
	}

}
