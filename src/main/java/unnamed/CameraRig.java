/*
 * Draws a reticle sprite over a tracked rigid body by projecting its clamped table position to
 * screen pixels. init builds a fixed tilted view: a rotation about the x axis and an eye position,
 * which is run through the transposed matrix and negated so that position holds the translation
 * projectToScreen pairs with the matrix. Each tick copies target.running into dirty and recomputes
 * screenPos only while it is true. loadSprite must succeed before updatePosition or draw, since
 * both read sprite.
 */
package unnamed;

public final class CameraRig
{
	private boolean dirty;
	public RigidBody target;
	public Point2i screenPos;
	private Matrix3f matrix;
	private Vec3 position;
	private SpriteRegion sprite;
	
	/**
	 * Returns false when the resource bank has no reticle sprite.
	 */
	public final boolean loadSprite(){
		sprite = ResourceBank.current().getSprite(KeyCodes.RETICLE_SPRITE);
		if(sprite == null){
			return false;
		}
		return true;
	}
	
	public CameraRig()
	{
		screenPos = new Point2i();
		matrix = new Matrix3f();
		position = new Vec3();
	}
	
	public final void init()
	{
		target = GameCore.getCurrentScreen().getBall();
		dirty = true;
		
		float mat[] = {
			1.0F, 0.0F, 0.0F, 
			0.0F, 0.909962F, -0.414692F, 
			0.0F, 0.414692F, 0.909962F};
		matrix.setFromArray(mat);
		position.setXYZ(0.0F, -9.1f, 19.0f);
		matrix.transpose();
		Vec3 vec3 = Vec3.obtainZero();
		Matrix3f.transformDirection(vec3, matrix, position);
		vec3.negate();
		position.set(vec3);
		setDirty(false);
	}
	
	public final void refresh()
	{
		setDirty(false);
	}
	
	private void setDirty(boolean flag1)
	{
		if(flag1 == dirty)
			return;
		dirty = flag1;
	}
	
	public final void updatePosition(){
		Vec2 pos = target.position;
		// The clamp bounds shrink by the target's radius, keeping the reticle inside the +/-4.75
		// by +/-6.5 area.
		float clampX = 4.75f - target.radius;
		float clampY = 6.5f - target.radius;
		// Example: a radius of 0.25 gives bounds of +/-4.5 in x, so a target at x = 6 is placed at
		// 4.5.
		clampX = MathUtil.clampFloat(-clampX, clampX, pos.x);
		clampY = MathUtil.clampFloat(-clampY, clampY, pos.y);
		Vec3 spot = Vec3.obtain(clampX, clampY, 0.2f);
		screenPos = projectToScreen(spot);
		
		// draw at the top left of the sprite, not the center
		screenPos.x -= sprite.width / 2;
		screenPos.y -= sprite.height / 2;
	}
	
	public final void tick()
	{
		setDirty(target.running);
		if(!dirty)
			return;
		updatePosition();
	}
	
	public final void draw()
	{
		MainCanvas.getInstance().drawItem(sprite, screenPos.x, screenPos.y);
	}
	
	public final Point2i projectToScreen(Vec3 t)
	{
		//Transform from world space to focal space
		Vec3 point = Vec3.obtainZero();
		Matrix3f.transformPoint(point, matrix, position, t);
		//Project onto the near plane
		point.x = SceneRenderer.getInstance().getNear() * point.x / -point.z;
		point.y = SceneRenderer.getInstance().getNear() * point.y / -point.z;
		point.z = SceneRenderer.getInstance().getNear();
		
		// compute field of view
		
		float fieldOfView = 0.61086524F;
		float halfFieldOfView = fieldOfView / 2.0F;
		float nearHalfHeight = (float)(SceneRenderer.getInstance().getNear() * Math.tan(halfFieldOfView));
		// screen aspect ratio
		float aspect = aspectRatio();
		float nearHalfWidth = nearHalfHeight * aspect;
		
		// scale by the size of the visible area at the near plane
		point.x /= nearHalfWidth * 2.0F;
		point.y /= nearHalfHeight * 2.0F;
		return toScreen(point.x, point.y);
	}
	
	private float aspectRatio()
	{
		return physicalWidth() / physicalHeight();
	}	
	
	private float physicalHeight(){
		return 182.80519F;
	}
	
	private float physicalWidth(){
		return 158.96104F;
	}
	
	/**
	 * Scales the -0.5..0.5 coordinates by the physical width and negated height and offsets them
	 * by half of each, so y grows down the screen. The result is then centred in the clip width
	 * and moved up by scoreboardHeight.
	 */
	public final Point2i toScreen(float f, float f1)
	{
		float f2 = physicalWidth();
		float f3 = physicalHeight();
		Matrix2 matrix = Matrix2.obtain();
		matrix.m01 = 0.0F;
		matrix.m00 = 1.0F * f2;
		matrix.m11 = -1F * f3;
		matrix.m10 = 0.0F;
		Vec2 v0 = Vec2.obtain(f2 / 2.0F, f3 / 2.0F);
		Vec2 v1 = Vec2.obtain(f, f1);
		Vec2 outVec = Vec2.obtainZero();
		Matrix2.transformOffset(outVec, matrix, v0, v1);
		float scoreboardHeight = 182.80519F;
		int offsetY = GameController.getInstance().tableView.viewport.height + 19;
		scoreboardHeight -= offsetY;
		scoreboardHeight -= 4.6363635F;
		float screenX = outVec.x + (MainCanvas.getInstance().graphics.getClipWidth() - 158.96104F) / 2.0F;
		float screenY = outVec.y - scoreboardHeight;
		// floor(v + 0.5) rounds halves upward: 12.5 gives 13 and -2.5 gives -2.
		return Point2i.obtain((int)Math.floor(screenX + 0.5F), (int)Math.floor(screenY + 0.5F));
	}
}
