package unnamed;

import java.util.Vector;

/**
 * Listens on the event bus and keeps the names of the events it hears, in order.
 */
final class Events implements GameListener
{
    final Vector heard = new Vector();

    boolean heard(String event)
    {
        return heard.contains(event);
    }

    public void resetLevel() { heard.addElement("resetLevel"); }
    public void onGameOver() { heard.addElement("onGameOver"); }
    public void pause() { heard.addElement("pause"); }
    public void resume() { heard.addElement("resume"); }
    public void advanceStage() { heard.addElement("advanceStage"); }
    public void enterBonus() { heard.addElement("enterBonus"); }
    public void pauseGame() { heard.addElement("pauseGame"); }
    public void onEnd() { heard.addElement("onEnd"); }
    public void onCancel() { heard.addElement("onCancel"); }
    public void dispatchNextRound() { heard.addElement("dispatchNextRound"); }
    public void onFinish() { heard.addElement("onFinish"); }
    public void tick(int kind, int value) { heard.addElement("tick"); }
    public void onHit(PhysicsBody body) { heard.addElement("hole"); }
    public void onHit(Flipper flipper) { heard.addElement("flipper"); }
    public void onHit(Bumper bumper) { heard.addElement("pickup"); }
    public void onHit(MovingBody body) { heard.addElement("bumper"); }
    public void onHit(VehicleBody vehicle) { heard.addElement("kicker"); }
    public void onEvent(EventSubscriber subscriber) { heard.addElement("bonusHole"); }
}
