/*
 * Before update() or enter() is called, bindGroup() must succeed. Each update() selects the
 * controller indexed by the obstacle stage's winning hole, orients the overlay from the stage's
 * pitch and roll, and updates the ball actor. enter() saves the renderer's current camera into
 * backCamera before switching to this scene's main camera, and exit() puts the saved camera back
 * after the base exit has run.
 */
package unnamed;

import javax.microedition.m3g.AnimationController;
import javax.microedition.m3g.Group;

/**
 * Switches among seven animation controllers to follow the stage's winning hole, and swaps to
 * an overlay camera while shown.
 */
public final class ShowAnimation extends Model3DScene
{
    /**
     * bindGroup() looks these ids up in this order, so an array position is the index that
     * selectController() takes.
     */
    private static final int[] controllerIds = {703154828, 569333823, 305661174, 966827477, 91832480, 783162517, 489326134};
    private int currentIndex;
    private AnimationController[] controllers;
    private MovingActor ballActor;
    private Animator jingle;
    private ObstacleStage tiltTable;
    public Group overlay;

    public ShowAnimation()
    {
        this.ballActor = new MovingActor();
        this.jingle = new Animator();
    }

    /**
     * Fails if any controller id, the ball actor binding or the overlay group is missing from the
     * scene.
     */
    public final boolean bindGroup(Group root)
    {
        this.tiltTable = GameCore.getObstacleStage();
        // The controller array is rebuilt on each bind; a missing id returns false and leaves the
        // array partly filled.
        this.controllers = new AnimationController[ShowAnimation.controllerIds.length];

        for(int index = 0; index < ShowAnimation.controllerIds.length; index++)
        {
            this.controllers[index] = (AnimationController) root.find(ShowAnimation.controllerIds[index]);

            if(this.controllers[index] == null)
            {
                return false;
            }
        }

        // The index is reset to 0 after all seven controllers are found, so the first
        // selectController() call first turns off controller 0.
        this.currentIndex = 0;
        if(false == this.ballActor.bind(root))
        {
            return false;
        }

        this.overlay = (Group) root.find(1071772908);

        if(this.overlay == null)
        {
            return false;
        }

        return true;
    }

    public final void selectController(int index)
    {
        // In M3G a controller with start and end times equal is always active, so the new one gets
        // (0, 0). The old one gets (-2, -1), a window that stays active only for world times from
        // -2 up to -1.
        this.controllers[this.currentIndex].setActiveInterval(-2, -1);
        this.currentIndex = index;
        this.controllers[this.currentIndex].setActiveInterval(0, 0);
    }

    public final void update()
    {
        // winningHole must be 0 to 6, or indexing the controller array throws.
        selectController(this.tiltTable.winningHole);
        Matrix3f orientation = new Matrix3f(this.tiltTable.pitch, this.tiltTable.roll, 0.0F);
        M3gUtils.setOrientationFromQuat(this.overlay, orientation);
        this.ballActor.update();
    }

    public final void enter()
    {
        this.jingle.activate();
        this.sceneLayer.sceneRoot.setRenderingEnable(true);
        // The current camera is saved before it is replaced, since exit() restores it from
        // backCamera.
        this.sceneLayer.backCamera = SceneRenderer.getInstance().scene.getActiveCamera();
        SceneRenderer.getInstance().scene.setActiveCamera(this.sceneLayer.mainCamera);
        this.ballActor.start();
        super.enter();
    }

    public final void exit()
    {
        this.jingle.deactivate();
        super.exit();
        // The saved camera is restored after the base exit, and the scene root is hidden last.
        SceneRenderer.getInstance().scene.setActiveCamera(this.sceneLayer.backCamera);
        this.ballActor.deactivate();
        this.sceneLayer.sceneRoot.setRenderingEnable(false);
    }

    public final int getGroupId()
    {
        return 718088599;
    }
}
