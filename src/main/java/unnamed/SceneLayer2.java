/*
 * Shows a 3D scene whose root group tilts to the bouncer table's pitch and roll on each update,
 * together with a ball actor and four GroupToggle elements found in the bound M3G group. bindGroup
 * must succeed before enter or update, since both use the nodes it finds. enter turns rendering
 * and the jingle on, and exit undoes the steps in reverse order.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.m3g.Group;

public final class SceneLayer2 extends Model3DScene {
    private Vector elements;
    private MovingActor ballActor;
    private BouncerTable tiltTable;
    public Animator jingle;
    public Group rootGroup;

    public SceneLayer2() {
        this.elements = new Vector<>();
        this.ballActor = new BounceEffect();
        this.jingle = new Animator();
    }

    public final void update() {
        // A new orientation matrix is built from the table's pitch and roll on each call, before
        // the ball actor and toggles are updated.
        Matrix3f orient = new Matrix3f(this.tiltTable.pitch, this.tiltTable.roll, 0.0f);
        M3gUtils.setOrientationFromQuat(this.rootGroup, orient);
        this.ballActor.update();
        for (int i = 0; i < this.elements.size(); ++i) {
            GroupToggle elem = (GroupToggle)this.elements.elementAt(i);
            elem.apply();
        }
    }
    private boolean buildElements(Group group) {
        // The list is cleared first so a rebind does not duplicate elements. The method returns
        // false at the first of the four not found, leaving the earlier ones in the list.
        this.elements.removeAllElements();
        for (int i = 0; i < 4; ++i) {
            GroupToggle elem = new GroupToggle(i);
            this.elements.addElement(elem);
            if (!elem.find(group)) {
                return false;
            }
        }
        return true;
    }

    /**
     * getBouncerTable must return the table before update runs; the bind fails if any node is
     * missing.
     */
    public final boolean bindGroup(Group group) {
        this.tiltTable = GameCore.getBouncerTable();
        if (!this.ballActor.bind(group)) {
            return false;
        }
        if (!buildElements(group)) {
            return false;
        }
        this.rootGroup = (Group)group.find(1071772908);
        if (this.rootGroup == null) {
            return false;
        }
        return true;
    }

    public final void enter() {
        this.jingle.activate();
        sceneLayer.sceneRoot.setRenderingEnable(true);
        // The scene's active camera is saved before switching to the main camera, so exit can
        // restore it.
        sceneLayer.backCamera = SceneRenderer.getInstance().scene.getActiveCamera();
        SceneRenderer.getInstance().scene.setActiveCamera(sceneLayer.mainCamera);
        this.ballActor.start();
        for (int i = 0; i < this.elements.size(); ++i) {
            GroupToggle elem = (GroupToggle)this.elements.elementAt(i);
            elem.sync();
        }
        super.enter();
    }

    public final void exit() {
        super.exit();
        SceneRenderer.getInstance().scene.setActiveCamera(sceneLayer.backCamera);
        this.ballActor.deactivate();
        sceneLayer.sceneRoot.setRenderingEnable(false);
        this.jingle.deactivate();
    }

    public final int getGroupId() {
        return 1070620358;
    }
}
