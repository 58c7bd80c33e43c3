package unnamed;

import javax.microedition.m3g.Group;

/**
 * Links one M3G group to a catalog sprite by index 0..3.
 */
public final class GroupToggle {

	private boolean visible;
	private Group group;
	private Blinker state;
	private int index;
	// M3G user IDs of the groups, one per index
	private static final int[] HASH_IDS = new int[]{926636634, 443298881, 334249252, 1035686263};

	public GroupToggle(int i) {
		index = i;
	}

	/**
	 * Returns false if no node with that user ID exists. state is then left unset, so sync and
	 * apply must not be called.
	 */
	public final boolean find(Group root) {
		group = (Group) root.find(HASH_IDS[index]);
		if (group == null) {
			return false;
		}
		state = GameCore.getBouncerTable().getTarget(index);
		visible = state.active;
		return true;
	}

	public final void sync() {
		visible = state.active;
		// Rendering is on when the sprite is off.
		group.setRenderingEnable(!visible);
	}

	public final void apply() {
		boolean s = state.active;
		group.setRenderingEnable(!s);
		if (s != visible) {
			GameController.getInstance().music.requestedTrack = s ? 0 : 0;
			visible = s;
		}
	}

}
