package unnamed;

import java.util.Vector;

import javax.microedition.m3g.Group;

/**
 * Scene layer that orients the root group from the camera configuration and drives four group
 * toggles.
 */
public final class SceneLayer2 extends Model3DScene {
    private Vector elements;
    private MovingActor controller;
    private BouncerTable cameraConfig;
    public Animator effects;
    public Group rootGroup;

    public SceneLayer2() {
        this.elements = new Vector<>();
        this.controller = new BounceEffect();
        this.effects = new Animator();
    }

    public final void update() {
        // Allocates a new matrix every update.
        Matrix3f orient = new Matrix3f(this.cameraConfig.pitch, this.cameraConfig.roll, 0.0f);
        M3gUtils.setOrientationFromQuat(this.rootGroup, orient);
        this.controller.update();
        for (int i = 0; i < this.elements.size(); ++i) {
            GroupToggle elem = (GroupToggle)this.elements.elementAt(i);
            elem.apply();
        }
    }
    private boolean buildElements(Group group) {
        this.elements.removeAllElements();
        int unused = 0;
        // Exactly four toggles are built; the first one not found aborts the bind, leaving the
        // earlier ones in the list.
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
     * getCatalog must return the configuration before update runs; the bind fails if any node is
     * missing.
     */
    public final boolean bindGroup(Group group) {
        this.cameraConfig = GameCore.getBouncerTable();
        if (!this.controller.bind(group)) {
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
        this.effects.activate();
        scoreCounter.sceneRoot.setRenderingEnable(true);
        // The current camera is saved before being swapped, and exit restores it, so enter and
        // exit must stay paired.
        scoreCounter.backCamera = SceneRenderer.getInstance().scene.getActiveCamera();
        SceneRenderer.getInstance().scene.setActiveCamera(scoreCounter.mainCamera);
        this.controller.start();
        for (int i = 0; i < this.elements.size(); ++i) {
            GroupToggle elem = (GroupToggle)this.elements.elementAt(i);
            elem.sync();
        }
        super.enter();
    }

    public final void exit() {
        // Tear-down runs in reverse order of enter, and the base class goes first here.
        super.exit();
        SceneRenderer.getInstance().scene.setActiveCamera(scoreCounter.backCamera);
        this.controller.deactivate();
        scoreCounter.sceneRoot.setRenderingEnable(false);
        this.effects.deactivate();
    }

    public final int getGroupId() {
        return 1070620358;
    }
}
