package unnamed;

import java.util.Vector;

/**
 * Holds separate listener lists for each event type; adding the same listener twice keeps both
 * copies and nothing removes them.
 */
public final class ListenerRegistry
{
    public Vector stateListeners;
    public Vector hitListeners;
    public Vector frameListeners;
    public Vector goalListeners;
    public Vector ballListeners;
    
    public ListenerRegistry() {
        this.stateListeners = new Vector();
        this.hitListeners = new Vector();
        this.frameListeners = new Vector();
        this.goalListeners = new Vector();
        new Vector();
        this.ballListeners = new Vector();
    }
    
    public final void addFrameListener(final SpawnEntry frameListener) {
        this.frameListeners.addElement(frameListener);
    }
    
    public final void addGoalListener(final SmallBall goalListener) {
        this.goalListeners.addElement(goalListener);
    }
    
    public final void addHitListener(final ScaledEmitter hitListener) {
        this.hitListeners.addElement(hitListener);
    }
    
    public final void addStateListener(final LargeBall stateListener) {
        this.stateListeners.addElement(stateListener);
    }
    
    public final void addBallListener(final PointBody ballListener) {
        this.ballListeners.addElement(ballListener);
    }
}
