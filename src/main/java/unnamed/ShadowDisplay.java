/*
 * Keeps a shadow node under the ball. bind finds the node in a loaded group, moves it into the
 * main scene and hides it. start then picks the current screen's ball and turns the node on. Each
 * update afterwards shows the node only while the ball is running, and moves it to the ball's x
 * and y at a fixed height.
 */
package unnamed;

import javax.microedition.m3g.Group;

public class ShadowDisplay
{
    /**
     * Caches the node's rendering state, so setRendering changes it only when needed.
     */
    private boolean visible;
    public Vec3 shadowOffset;
    public Group group;
    public RigidBody trackedBall;
    
    public ShadowDisplay() {
        this.shadowOffset = new Vec3();
    }
    
    public boolean bind(final Group group) {
        // Looks the node up by its M3G user ID and fails if it is absent.
        if ((this.group = (Group)group.find(717451998)) == null) {
            return false;
        }
        this.shadowOffset.z = M3gUtils.readPosition(new Vec3(), this.group).z;
        M3gUtils.reparent(this.group, SceneRenderer.getInstance().scene);
        this.group.setRenderingEnable(false);
        return true;
    }
    
    public void start() {
        this.trackedBall = GameCore.getCurrentScreen().getBall();
        // Overrides the height read in bind with a fixed value.
        this.shadowOffset.z = 0.2532197f;
        // Clearing the cached flag first makes the next call really switch rendering on, since
        // bind left the node disabled.
        this.visible = false;
        this.setRendering(true);
    }
    
    public void deactivate() {
        this.setRendering(false);
    }
    
    private void setRendering(final boolean visible) {
        if (visible == this.visible) {
            return;
        }
        this.group.setRenderingEnable(this.visible = visible);
    }
    
    public void copyPosition() {
        final Vec2 position = this.trackedBall.position;
        this.shadowOffset.x = position.x;
        this.shadowOffset.y = position.y;
    }
    
    public final void update() {
        // Shown only while the ball is running; its x and y are copied only when it is visible.
        this.setRendering(this.trackedBall.running);
        if (!this.visible) {
            return;
        }
        this.copyPosition();
        M3gUtils.applyPosition(this.group, this.shadowOffset);
    }
}
