/*
 * Shows a 3D panel that follows the bonus ball. findPanel() locates the panel group by id, moves
 * it under the renderer's scene and hides it. start() then binds the host's tilt table and that
 * table's ball, and refresh() runs each frame. Rendering is on only while the ball is running, the
 * ball is not moving and the active segment is not 4. While it is on, the panel is placed at the
 * ball's x and y, with the next segment's length as z.
 */
package unnamed;

import javax.microedition.m3g.Group;

public final class PanelView
{
    private boolean visible;
    private boolean active;
    public Vec3 pivot;
    public Group group;
    public ChainRig tiltTable;
    public Mover statePack;
    public Scene host;

    public final boolean findPanel(Group root)
    {
        // find() returns null when no object with this id is under root, and the method then
        // returns false without changing the scene.
        group = (Group) root.find(706778125);

        if(group == null)
        {
            return false;
        }

        M3gUtils.reparent(group, SceneRenderer.getInstance().scene);
        // Hidden until start() and refresh() turn it on.
        group.setRenderingEnable(false);
        return true;
    }

    public PanelView(Scene host)
    {
        this.pivot = new Vec3();
        this.host = host;
    }

    public final void start()
    {
        this.tiltTable = this.host.getTiltTable();
        this.statePack = this.tiltTable.bonusBall;
        // Both flags are cleared first, so applyState(true, true) sees a change and enables
        // rendering on start.
        this.visible = false;
        this.active = false;
        applyState(true, true);
    }

    public final void stop()
    {
        applyState(false, false);
    }

    private void applyState(boolean visible, boolean active)
    {
        // Rendering is switched only when the combined visible-and-active state changes, so
        // repeated frames in the same state do not call setRenderingEnable again.
        if((visible && active) != (this.visible && this.active))
        {
            this.group.setRenderingEnable(visible && active);
        }

        this.visible = visible;
        this.active = active;
    }

    public final void updateFrame()
    {
        if(this.tiltTable.isFinished())
        {
            return;
        }

        // Reads the segment after the active one, so activeSegment + 1 must name a segment that
        // exists.
        Swinger segment = this.tiltTable.getSegment(this.tiltTable.activeSegment + 1);
        Vec3 position = this.statePack.position2;
        this.pivot.setXYZ(position.x, position.y, segment.length);
    }

    /**
     * The panel is hidden while the ball is moving or the tilt table is at segment 4.
     */
    public final void refresh()
    {
        boolean shown = !this.statePack.moving && this.tiltTable.activeSegment != 4;

        // running becomes the visible flag and shown becomes the active flag; the panel is drawn
        // only when both are true.
        applyState(this.statePack.running, shown);

        if(this.active != false)
        {
            if(this.visible != false)
            {
                updateFrame();
                M3gUtils.applyPosition(this.group, this.pivot);
                return;
            }
        }

        return;
    }
}
