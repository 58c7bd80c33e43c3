/*
 * Holds a list of colliders and answers swept-circle queries against all of them, reporting only
 * the earliest hit.
 */
package unnamed;

import java.util.Vector;

public final class CollisionWorld
{
	private CollisionInfo bestHit;
	private CollisionInfo tempHit;
	private Vector shapes;
	
	public CollisionWorld(){
		bestHit = new CollisionInfo();
		tempHit = new CollisionInfo();
		shapes = new Vector();
	}
	
	/**
	 * On equal times the earlier-added shape wins, since only a strictly smaller time replaces
	 * bestHit. hitInfo is left untouched when nothing is hit.
	 */
	public final boolean intersect(Vec2 start, Vec2 end, float radius, CollisionInfo hitInfo){
		
		boolean hasHit = false;
		
		for(int i = 0; i < shapes.size(); i++){
			Collider collider = (Collider)shapes.elementAt(i);
			if(collider.sweep(start, end, radius, tempHit)){
				if(!hasHit || tempHit.time < bestHit.time){
					hasHit = true;
					bestHit.copyFrom(tempHit);
				}
			}
		}
		
		if(hasHit){
			hitInfo.copyFrom(bestHit);
		}
		
		return hasHit;
	}
	
	public final void addShape(Collider shape)
	{
		shapes.addElement(shape);
	}
	
	public final void removeShape(Collider shape)
	{
		shapes.removeElement(shape);
	}
}
