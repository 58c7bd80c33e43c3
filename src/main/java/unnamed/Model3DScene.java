package unnamed;

import javax.microedition.m3g.Group;

public abstract class Model3DScene extends StateBase
{
    public SceneLayer scoreCounter;
    
    public Model3DScene() {
        this.scoreCounter = new SceneLayer();
    }
    
    public boolean loadGroup(final Group group) {
        final Group group2;
        // Fails when the group id is not in the scene. Otherwise it resets the level index and
        // binds the subgroup before attaching it.
        if ((group2 = (Group)group.find(this.getGroupId())) == null) {
            return false;
        }
        this.scoreCounter.levelIndex = KeyCodes.DEFAULT;
        this.bindGroup(group2);
        if (!this.scoreCounter.attachScene(group2)) {
            return false;
        }
        return true;
    }
    
    public abstract int getGroupId();
    
    public abstract boolean bindGroup(final Group p0);
    
    @Override
    public void enter() {
        // The viewport and camera are set before the state registers as the level, then the
        // renderer is synced to the clock.
        SceneRenderer.getInstance().setViewport(0, 19, 176, 168);
        SceneRenderer.getInstance().applyCamera(this.scoreCounter.mainCamera);
        this.scoreCounter.applyBackground();
        super.enter();
        SceneRenderer.getInstance().onIndex(GameClock2.getInstance().getPauseState());
    }
    
    @Override
    public void exit() {
        super.exit();
        this.scoreCounter.updateScene();
    }
}
