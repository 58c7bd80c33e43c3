/*
 * Drives a 3D scene group that tilts with the bonus table and carries a ball actor. bindGroup must
 * run before update, as it sets tiltTable and finds group. enter saves the scene's active camera
 * and switches to the layer's main camera; exit undoes these steps in reverse order.
 */
package unnamed;

import javax.microedition.m3g.Group;

public final class SceneGroup extends Model3DScene
{
	private Animator jingle;
	public Group group;
	private BonusTable tiltTable;
	private MovingActor ballActor;
	
	public SceneGroup(){
		jingle = new Animator();
		ballActor = new MovingActor();
	}
	
	public final void update(){
		// Only the x and y angles from tiltTable are applied; z rotation is always 0.
		Matrix3f mat = Matrix3f.obtainFromEuler(tiltTable.pitch, tiltTable.roll, 0);
		M3gUtils.setOrientationFromQuat(group, mat);
		ballActor.update();
	}
	
	public final int getGroupId(){
		return 711845667;
	}
	
	/**
	 * tiltTable is set even when binding then fails; failure comes from the ball actor or from no
	 * node with the given id.
	 */
	public final boolean bindGroup(Group world)
	{
		tiltTable = GameCore.getBonusTable();
		if(!ballActor.bind(world)){
			return false;
		}
		group = (Group)world.find(1071772908);
		if(group == null){
			return false;
		}
		return true;
	}
	
	public final void enter(){
		jingle.activate();
		sceneLayer.sceneRoot.setRenderingEnable(true);
		// Saved before switching so exit can restore the camera that was active before.
		sceneLayer.backCamera = SceneRenderer.getInstance().scene.getActiveCamera();
		SceneRenderer.getInstance().scene.setActiveCamera(sceneLayer.mainCamera);
		ballActor.start();
		super.enter();
	}
	
	public final void exit()
	{
		super.exit();
		SceneRenderer.getInstance().scene.setActiveCamera(sceneLayer.backCamera);
		ballActor.deactivate();
		sceneLayer.sceneRoot.setRenderingEnable(false);
		jingle.deactivate();
	}
}
