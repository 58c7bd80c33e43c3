/*
 * Scene bound to a 3D group that mirrors the chain rig. bindGroup finds three animation
 * controllers, a camera animation and four sub-groups by ID. While the rig has not finished, each
 * update runs only the controller for its active segment and rotates that segment's group to the
 * rig's pitch and roll. It then refreshes the attached shadow, the dialog and the jingle. enter
 * poses and switches the camera, starts the helpers and forces a first update; exit stops the
 * active controller, restores the saved camera and stops the helpers.
 */
package unnamed;

import javax.microedition.m3g.AnimationController;
import javax.microedition.m3g.Group;

public class Scene extends Model3DScene {

	/**
	 * Object IDs looked up in the bound group: keys gives the controllers for indices 1 to 3, and
	 * values gives the four sub-groups.
	 */
	private int[] keys = {0, 737870876, 615850547, 895830146};
	private int[] values = {317849773, 417230000, 516610227, 615990454};
	public int activeIndex;
	public Group[] groups = new Group[4];
	public AnimationController[] controllers = new AnimationController[4];
	private AnimationController cameraAnim = new AnimationController();
	public ChainRig tiltTable;
	public Animator jingle = new Animator();
	public GroupAttacher groupAttacher = new GroupAttacher(this);
	public PanelView dialog = new PanelView(this);

	public ChainRig getTiltTable() {
		return GameCore.getChainRig();
	}

	// Index 0 has no animation controller of its own.
	private void setActive(int index) {
		if (activeIndex == index) {
			return;
		}
		if (activeIndex != 0) {
			// In M3G an interval that has already ended disables the controller, so the old
			// segment stops animating.
			controllers[activeIndex].setActiveInterval(-2, -1);
		}
		activeIndex = index;
		if (activeIndex == 0) {
			return;
		}
		AnimationController ctrl = controllers[activeIndex];
		// In M3G equal start and end times make the controller always active.
		ctrl.setActiveInterval(0, 0);
		// Anchors sequence time 0 at the current world time, so the segment's animation plays from
		// its start.
		ctrl.setPosition(0.0f, GameClock2.getInstance().getTimeMs());
	}

	public final int getGroupId() {
		return 714427916;
	}

	public void update() {
		if (!tiltTable.isFinished()) {
			setActive(tiltTable.activeSegment);
			Matrix3f orientation = new Matrix3f(tiltTable.pitch, tiltTable.roll, 0.0f);
			M3gUtils.setOrientationFromQuat(groups[activeIndex], orientation);
		}
		groupAttacher.update();
		dialog.refresh();
		jingle.checkBallLanded();
	}

	public final boolean bindGroup(Group group) {
		tiltTable = getTiltTable();
		if (!groupAttacher.bind(group)) {
			return false;
		}
		if (!dialog.findPanel(group)) {
			return false;
		}
		// Starts at 1, so controllers[0] stays null.
		for (int i = 1; i < keys.length; i++) {
			controllers[i] = (AnimationController) group.find(keys[i]);
			if (controllers[i] == null) {
				return false;
			}
		}
		cameraAnim = (AnimationController) group.find(714750854);
		for (int i = 0; i < values.length; i++) {
			groups[i] = (Group) group.find(values[i]);
			if (groups[i] == null) {
				return false;
			}
		}
		return true;
	}

	public final void enter() {
		jingle.activate();
		sceneLayer.sceneRoot.setRenderingEnable(true);
		// Saves the current camera so exit can restore it.
		sceneLayer.backCamera = SceneRenderer.getInstance().scene.getActiveCamera();
		// Enables the camera animation just long enough to pose the scene 100 ms into it, then
		// disables it again.
		cameraAnim.setActiveInterval(0, 0);
		cameraAnim.setPosition(0.0f, GameClock2.getInstance().getTimeMs() - 100);
		sceneLayer.sceneRoot.animate(GameClock2.getInstance().getTimeMs());
		cameraAnim.setActiveInterval(-2, -1);
		SceneRenderer.getInstance().scene.setActiveCamera(sceneLayer.mainCamera);
		groupAttacher.start();
		dialog.start();
		// Reset before update, so the first setActive call starts the rig's current segment
		// afresh.
		activeIndex = 0;
		super.enter();
		update();
	}

	public final void exit() {
		super.exit();
		if (activeIndex != 0) {
			controllers[activeIndex].setActiveInterval(-2, -1);
		}
		SceneRenderer.getInstance().scene.setActiveCamera(sceneLayer.backCamera);
		groupAttacher.deactivate();
		dialog.stop();
		sceneLayer.sceneRoot.setRenderingEnable(false);
		jingle.deactivate();
	}
}
