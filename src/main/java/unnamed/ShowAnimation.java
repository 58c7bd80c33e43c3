package unnamed;

import javax.microedition.m3g.AnimationController;
import javax.microedition.m3g.Group;

/**
 * Switches among seven animation controllers to follow the stage's winning hole, and swaps to
 * an overlay camera while shown.
 */
public final class ShowAnimation extends Model3DScene
{
    private static final int[] controllerIds = {703154828, 569333823, 305661174, 966827477, 91832480, 783162517, 489326134};
    private int currentIndex;
    private AnimationController[] controllers;
    private MovingActor playback;
    private Animator fader;
    private ObstacleStage controller;
    public Group overlay;

    public ShowAnimation()
    {
        this.playback = new MovingActor();
        this.fader = new Animator();
    }

    /**
     * Fails if any controller id, the playback binding or the overlay group is missing from the
     * scene.
     */
    public final boolean bindGroup(Group root)
    {
        this.controller = GameCore.getObstacleStage();
        this.controllers = new AnimationController[ShowAnimation.controllerIds.length];

        for(int index = 0; index < ShowAnimation.controllerIds.length; index++)
        {
            this.controllers[index] = (AnimationController) root.find(ShowAnimation.controllerIds[index]);

            if(this.controllers[index] == null)
            {
                return false;
            }
        }

        this.currentIndex = 0;
        if(false == this.playback.bind(root))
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
        // An interval that ends before 0 disables the previous controller, and (0, 0) enables the
        // new one. index must be between 0 and 6.
        this.controllers[this.currentIndex].setActiveInterval(-2, -1);
        this.currentIndex = index;
        this.controllers[this.currentIndex].setActiveInterval(0, 0);
    }

    public final void update()
    {
        selectController(this.controller.winningHole);
        Matrix3f orientation = new Matrix3f(this.controller.pitch, this.controller.roll, 0.0F);
        M3gUtils.setOrientationFromQuat(this.overlay, orientation);
        this.playback.update();
    }

    public final void enter()
    {
        this.fader.activate();
        this.scoreCounter.sceneRoot.setRenderingEnable(true);
        // The current camera is saved before switching so exit() can restore it.
        this.scoreCounter.backCamera = SceneRenderer.getInstance().scene.getActiveCamera();
        SceneRenderer.getInstance().scene.setActiveCamera(this.scoreCounter.mainCamera);
        this.playback.start();
        super.enter();
    }

    public final void exit()
    {
        this.fader.deactivate();
        super.exit();
        SceneRenderer.getInstance().scene.setActiveCamera(this.scoreCounter.backCamera);
        this.playback.deactivate();
        this.scoreCounter.sceneRoot.setRenderingEnable(false);
    }

    public final int getGroupId()
    {
        return 718088599;
    }
}
