package unnamed;

import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.World;

/**
 * Binds one scene group and camera from a loaded M3G tree into the shared scene, with a background
 * image.
 */
public class SceneLayer {

    /**
     * Main group used by the current scene.
     */
    public Group sceneRoot;
    

    public Camera mainCamera;


    public Camera backCamera;


    /**
     * Sprite id used by attachScene to build the background image.
     */
    public int backgroundSpriteId = KeyCodes.keyB;


    public Image2D backgroundImage;


    private boolean bindScene(Group otherRoot) {
        // find the scene group and its camera by user id
        this.sceneRoot = (Group) otherRoot.find(728244546);
        if (sceneRoot == null) {
            return false;
        }

        this.mainCamera = (Camera) sceneRoot.find(778511261);
        if (mainCamera == null) {
            return false;
        }

        // The group is moved into the shared scene before rendering is turned off.
        M3gUtils.reparent(sceneRoot, SceneRenderer.getInstance().scene);

        // initially disable rendering of the group
        sceneRoot.setRenderingEnable(false);

        return true;
    }

    public final World loadWorld(String worldPath) {
        return SceneRenderer.getInstance().loadWorld(worldPath);
    }


    /**
     * Binds the scene group and camera and creates the background image.
     *
     * @param group data source
     * @return whether setup was successful.
     */
    public final boolean attachScene(Group group) {

        if (group == null) {
            return false;
        }

        // The background image is created even when binding fails; the return value reports only
        // the binding.
        boolean changed = bindScene(group);

        // Throws if the sprite for backgroundSpriteId has no image.
        backgroundImage = new Image2D(
                javax.microedition.m3g.Image2D.RGB,
                ResourceBank.current().
                getSprite(backgroundSpriteId).image);
        return changed;
    }


    /**
     * Releases the scene group and drops all references.
     */
    public void release() {
        // The group is released before references are cleared; after release it is null until the
        // next attach.
        Group scene = sceneRoot;
        SceneRenderer.getInstance().releaseGroup(
                scene);

        this.sceneRoot = null;
        this.mainCamera = null;

        backgroundImage = null;
        backCamera = null;
    }


    public void applyBackground() {
        // Initialize background
        Background bg = SceneRenderer.getInstance().scene.getBackground();
        bg.setImage(backgroundImage);

        // The crop follows the renderer's current view rectangle, so call this again after the
        // view changes.
        bg.setCrop(SceneRenderer.getInstance().viewX, SceneRenderer.getInstance().viewY,
                SceneRenderer.getInstance().viewWidth, SceneRenderer.getInstance().viewHeight);              

                
        bg.setImageMode(Background.REPEAT,
                        Background.REPEAT);

        // Registration comes last, after the background is fully set up.
        SceneRenderer.getInstance().register();
    } // applyBackground()


    /**
     * Unregisters from the scene renderer.
     */
    public void updateScene() {
        SceneRenderer.getInstance().unregister();
    }
}
