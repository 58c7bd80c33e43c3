package unnamed;

import javax.microedition.m3g.Group;

public final class SceneGroup extends Model3DScene
{
	private Animator animator;
	public Group group;
	private BonusTable settings;
	private MovingActor actor;
	
	public SceneGroup(){
		animator = new Animator();
		actor = new MovingActor();
	}
	
	public final void update(){
		// Only the x and y angles from settings are applied; z rotation is always 0.
		Matrix3f mat = Matrix3f.obtainFromEuler(settings.pitch, settings.roll, 0);
		M3gUtils.setOrientationFromQuat(group, mat);
		actor.update();
	}
	
	public final int getGroupId(){
		return 711845667;
	}
	
	public final boolean bindGroup(Group world)
	{
		settings = GameCore.getBonusTable();
		if(!actor.bind(world)){
			return false;
		}
		// The whole bind fails if the group id is not found in the world.
		group = (Group)world.find(1071772908);
		if(group == null){
			return false;
		}
		return true;
	}
	
	public final void enter(){
		animator.activate();
		scoreCounter.sceneRoot.setRenderingEnable(true);
		// The active camera is saved so exit can restore it; enter and exit must be paired.
		scoreCounter.backCamera = SceneRenderer.getInstance().scene.getActiveCamera();
		SceneRenderer.getInstance().scene.setActiveCamera(scoreCounter.mainCamera);
		actor.start();
		super.enter();
	}
	
	public final void exit()
	{
		// Teardown runs in roughly the reverse order of enter.
		super.exit();
		SceneRenderer.getInstance().scene.setActiveCamera(scoreCounter.backCamera);
		actor.deactivate();
		scoreCounter.sceneRoot.setRenderingEnable(false);
		animator.deactivate();
	}
}
