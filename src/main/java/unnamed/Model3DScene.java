package unnamed;

import javax.microedition.m3g.Group;

public abstract class Model3DScene extends StateBase
{
    public SceneLayer sceneLayer;
    
    public Model3DScene() {
        this.sceneLayer = new SceneLayer();
    }
    
    public boolean loadGroup(final Group group) {
        final Group group2;
        // Fails when the group id is not in the scene. Otherwise it resets the background sprite and
        // binds the subgroup before attaching it.
        if ((group2 = (Group)group.find(this.getGroupId())) == null) {
            return false;
        }
        this.sceneLayer.backgroundSpriteId = KeyCodes.DEFAULT;
        this.bindGroup(group2);
        if (!this.sceneLayer.attachScene(group2)) {
            return false;
        }
        return true;
    }
    
    public abstract int getGroupId();
    
    public abstract boolean bindGroup(final Group p0);
    
    @Override
    public void enter() {
        // The viewport and camera are set before the state registers as the active view, then the
        // renderer is synced to the clock.
        SceneRenderer.getInstance().setViewport(0, 19, 176, 168);
        SceneRenderer.getInstance().applyCamera(this.sceneLayer.mainCamera);
        this.sceneLayer.applyBackground();
        super.enter();
        SceneRenderer.getInstance().onClockTick(GameClock2.getInstance().getTimeMs());
    }
    
    @Override
    public void exit() {
        super.exit();
        this.sceneLayer.updateScene();
    }
}
