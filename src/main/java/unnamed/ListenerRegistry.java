package unnamed;

import java.util.Vector;

/**
 * Holds the main table's part definitions, one list per kind of part; adding the same definition
 * twice keeps both copies and nothing removes them.
 */
public final class ListenerRegistry
{
    public Vector progressLightDefs;
    public Vector rolloverDefs;
    public Vector kickerDefs;
    public Vector holeDefs;
    public Vector popBumperDefs;
    
    public ListenerRegistry() {
        this.progressLightDefs = new Vector();
        this.rolloverDefs = new Vector();
        this.kickerDefs = new Vector();
        this.holeDefs = new Vector();
        this.popBumperDefs = new Vector();
    }
    
    public final void addKickerDef(final SpawnEntry definition) {
        this.kickerDefs.addElement(definition);
    }
    
    public final void addHoleDef(final SmallBall definition) {
        this.holeDefs.addElement(definition);
    }
    
    public final void addRolloverDef(final ScaledEmitter definition) {
        this.rolloverDefs.addElement(definition);
    }
    
    public final void addProgressLightDef(final LargeBall definition) {
        this.progressLightDefs.addElement(definition);
    }
    
    public final void addPopBumperDef(final PointBody definition) {
        this.popBumperDefs.addElement(definition);
    }
}
