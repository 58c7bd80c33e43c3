package unnamed;

import javax.microedition.m3g.Group;

/**
 * Links one M3G group to one of the bouncer table's four targets, by index 0..3.
 */
public final class GroupToggle {

	private boolean visible;
	private Group group;
	private Blinker target;
	private int index;
	// M3G user IDs of the groups, one per index
	private static final int[] GROUP_IDS = new int[]{926636634, 443298881, 334249252, 1035686263};

	public GroupToggle(int i) {
		index = i;
	}

	/**
	 * Returns false if no node with that user ID exists. target is then left unset, so sync and
	 * apply must not be called.
	 */
	public final boolean find(Group root) {
		group = (Group) root.find(GROUP_IDS[index]);
		if (group == null) {
			return false;
		}
		target = GameCore.getBouncerTable().getTarget(index);
		visible = target.active;
		return true;
	}

	public final void sync() {
		visible = target.active;
		// Rendering is on when the target is off.
		group.setRenderingEnable(!visible);
	}

	public final void apply() {
		boolean s = target.active;
		group.setRenderingEnable(!s);
		if (s != visible) {
			GameController.getInstance().music.requestedTrack = s ? 0 : 0;
			visible = s;
		}
	}

}
