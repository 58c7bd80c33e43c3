/*
 * Records each game event it receives as a string in an ordered list, so a test can register it on
 * the event bus and then ask whether an event arrived. Java picks an onHit overload by the
 * argument's declared type at compile time, and each overload appends its own fixed label rather
 * than the method name.
 */
package unnamed;

import java.util.Vector;

/**
 * Listens on the event bus and keeps the names of the events it hears, in order.
 */
final class Events implements GameListener
{
    /**
     * Keeps arrival order and duplicates, and nothing here ever clears it.
     */
    final Vector heard = new Vector();

    /**
     * True if the name was recorded at least once, whatever the count or order.
     */
    boolean heard(String event)
    {
        return heard.contains(event);
    }

    public void onMissionStart() { heard.addElement("onMissionStart"); }
    public void onGameOver() { heard.addElement("onGameOver"); }
    public void onBonusStart() { heard.addElement("onBonusStart"); }
    public void onObjectiveComplete() { heard.addElement("onObjectiveComplete"); }
    public void onHoleTimeout() { heard.addElement("onHoleTimeout"); }
    public void onBallInHole() { heard.addElement("onBallInHole"); }
    public void onBonusWon() { heard.addElement("onBonusWon"); }
    public void onBonusLost() { heard.addElement("onBonusLost"); }
    public void onTilt() { heard.addElement("onTilt"); }
    public void onNudge() { heard.addElement("onNudge"); }
    public void onBallLost() { heard.addElement("onBallLost"); }
    public void onTargetHit(int kind, int value) { heard.addElement("onTargetHit"); }
    public void onHit(PhysicsBody body) { heard.addElement("hole"); }
    public void onHit(Flipper flipper) { heard.addElement("flipper"); }
    public void onHit(Bumper bumper) { heard.addElement("rollover"); }
    public void onHit(MovingBody body) { heard.addElement("bumper"); }
    public void onHit(VehicleBody vehicle) { heard.addElement("kicker"); }
    public void onHit(EventSubscriber subscriber) { heard.addElement("bonusHole"); }
}
