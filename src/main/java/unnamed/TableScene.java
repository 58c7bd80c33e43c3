/*
 * A scene that takes its tilt table from the paged menu and, before the base load, moves three
 * node groups of the chain-rig scene under its own group with id 714427916. Each update it copies
 * the positions of the active segment and the next one into the matching node groups.
 */
package unnamed;

import javax.microedition.m3g.Group;

public final class TableScene extends Scene
{
    public final ChainRig getTiltTable() {
        return GameCore.getPagedMenu();
    }
    
    public final boolean loadGroup(final Group group) {
        final Group group2 = (Group)group.find(714427916);
        M3gUtils.reparent(GameController.getInstance().chainRigScene.sceneLayer.sceneRoot, group2);
        M3gUtils.reparent(GameController.getInstance().chainRigScene.groupAttacher.group, group2);
        M3gUtils.reparent(GameController.getInstance().chainRigScene.dialog.group, group2);
        return super.loadGroup(group);
    }
    
    @Override
    public final void update() {
        super.update();
        final Swinger segment;
        // Only swinging segments are moved, and the segment's length is used as the z coordinate.
        if ((segment = this.tiltTable.getSegment(this.activeIndex)).swinging) {
            final Vec2 position = segment.position;
            M3gUtils.applyPosition(this.groups[this.activeIndex], new Vec3(position.x, position.y, segment.length));
        }
        // The bound keeps the next index below 4.
        if (this.activeIndex + 1 < 4) {
            final Swinger segment2 = this.tiltTable.getSegment(this.activeIndex + 1);
            if (segment2.swinging) {
                final Vec2 position2 = segment2.position;
                M3gUtils.applyPosition(this.groups[this.activeIndex + 1], new Vec3(position2.x, position2.y, segment2.length));
            }
        }
    }
}
