/*
 * Shadow display owned by a Scene; each copyPosition places its shadow offset at the chain rig's
 * bonus ball position.
 */
package unnamed;

import javax.microedition.m3g.Group;

public final class GroupAttacher extends ShadowDisplay {

	public Scene owner;

	public GroupAttacher(Scene owner) {
		this.owner = owner;
	}

	public final boolean bind(Group group) {
		if (!super.bind(group)) {
			return false;
		}
		return true;
	}

	public final void copyPosition() {
		// Gets the chain rig through the owner, so a subclass of Scene can supply a different one.
		ChainRig chain = owner.getTiltTable();
		Vec3 position = chain.bonusBall.position2;
		shadowOffset.setXYZ(position.x, position.y, position.z);
	}
}
