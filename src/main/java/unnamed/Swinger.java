/*
 * Moves a point side to side around an anchor. While swinging, each update advances a phase by the
 * step it is given and sets x to the anchor's x plus 2·sin(phase). y is never changed by update.
 */
package unnamed;

public final class Swinger
{
    public Vec2 position;
    public Vec2 anchor;
    public float length;
    public float phase;
    public boolean swinging;
    
    public Swinger() {
        this.position = new Vec2();
        this.anchor = new Vec2();
        this.swinging = false;
    }
    
    /**
     * Puts both the anchor and the position at the given point and restarts the phase.
     */
    public final void reset(final Vec2 vec2, final float length) {
        this.anchor.copyFrom(vec2);
        this.position.copyFrom(vec2);
        this.length = length;
        this.phase = 0.0f;
    }
    
    public final void snapToAnchor() {
        this.position.copyFrom(this.anchor);
    }
    
    /**
     * Checks only the given vector, not this swinger's state: both components must lie within
     * ±1.5.
     */
    public final boolean isInRange(final Vec2 vec2) {
        return Math.abs(vec2.x) <= 1.5f && Math.abs(vec2.y) <= 1.5f;
    }
    
    public final void update(final float n) {
        if (this.swinging) {
            this.phase += n;
            // For example, a phase of π/2 puts x at anchor.x + 2, and a phase of π puts it back at
            // the anchor.
            this.position.x = this.anchor.x + 2.0f * (float)Math.sin(this.phase);
        }
    }
    
    /**
     * Turning the swing on restarts it from phase 0; turning it off leaves the position wherever
     * it last was.
     */
    public final void setSwinging(final boolean swinging) {
        this.swinging = swinging;
        if (this.swinging) {
            this.phase = 0.0f;
        }
    }
}
