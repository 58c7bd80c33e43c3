/*
 * A rotated box obstacle built from a spawn entry and padded by the ball's diameter. init places
 * its four edges in world space and moves one edge to index 3, which sweep never tests. sweep runs
 * the motion path against the other three edges, keeps the hit nearest the start and fills
 * CollisionInfo. applyCollision then drags the ball along the normal and moves it to the contact
 * point. detach toggles the state and reports the hit on the event bus.
 */
package unnamed;

public final class VehicleBody extends ToggleState implements TargetListener
{
    /**
     * Scratch space: sweep stores each edge's hit point here by index.
     */
    private Vec2[] corners;

    /**
     * Scratch space: sweep stores each edge's normal here by index.
     */
    private Vec2[] cornersWorld;

    private LineSegment[] edges;

    public int id;

    private float width;

    private float height;

    private Vec2 position;

    private Matrix2 rotation;

    /**
     * Holds the displacement motion * time during sweep, and tmpVel holds the path's end point.
     */
    private Vec2 velocity;

    private Vec2 tmpVel;

    private LineSegment edge;

    private Vec2 tmpPoint;

    public final void getPosition(final Vec2 dest)
    {
        dest.copyFrom(this.position);
    }

    public VehicleBody() {
        this.corners = new Vec2[] { new Vec2(), new Vec2(), new Vec2(), new Vec2() };
        this.cornersWorld = new Vec2[] { new Vec2(), new Vec2(), new Vec2(), new Vec2() };
        this.edges = new LineSegment[] { new LineSegment(), new LineSegment(), new LineSegment(), new LineSegment() };
        this.position = new Vec2();
        this.rotation = new Matrix2();
        this.velocity = new Vec2();
        this.tmpVel = new Vec2();
        this.edge = new LineSegment();
        this.tmpPoint = new Vec2();
    }

    // Scales unit box coordinates to the box's half extents
    private void localToBox(final float x, final float y, final Vec2 point) {
        // Corner (1, 1) maps to (width / 2, height / 2).
        point.x = x * this.width / 2.0f;
        point.y = y * this.height / 2.0f;
    }

    /**
     * Rotates by the box's matrix, then adds its position.
     */
    private void boxToWorld(final Vec2 point)
    {
        final float x = point.x;
        final float y = point.y;
        point.x = this.position.x + (this.rotation.m00 * x + this.rotation.m01 * y);
        point.y = this.position.y + (this.rotation.m10 * x + this.rotation.m11 * y);
    }

    // Builds the four edges; the edge moved to index 3 is skipped by sweep
    public final boolean init(final SpawnEntry spawnEntry) {
        this.id = spawnEntry.id;
        this.position.copyFrom(spawnEntry.position);
        this.rotation.set(spawnEntry.orientation);
        // The width grows with sizeX and the height with sizeY, and both are padded
        // by the ball's diameter.
        this.width = GameCore.getMainTable().getBall().radius * 2.0f + 1.1f * spawnEntry.sizeX;
        // Only the width scales its size by 1.1: for sizeX 2 and sizeY 1 the box is 2r + 2.2 by 2r
        // + 1, where r is the ball's radius.
        this.height = GameCore.getMainTable().getBall().radius * 2.0f + spawnEntry.sizeY;
        final Vec2 leftBottom = new Vec2();
        final Vec2 leftTop = new Vec2();
        final Vec2 rightBottom = new Vec2();
        final Vec2 rightTop = new Vec2();
        this.localToBox(-1.0f, -1.0f, leftBottom);
        this.localToBox(-1.0f, 1.0f, leftTop);
        this.localToBox(1.0f, -1.0f, rightBottom);
        this.localToBox(1.0f, 1.0f, rightTop);
        this.boxToWorld(leftBottom);
        this.boxToWorld(leftTop);
        this.boxToWorld(rightBottom);
        this.boxToWorld(rightTop);
        this.edges[0].set(leftBottom, leftTop);
        this.edges[1].set(rightBottom, rightTop);
        this.edges[2].set(leftBottom, rightBottom);
        this.edges[3].set(leftTop, rightTop);
        // The two edges lying along the box's longer size are compared; equal sizes take the else
        // branch.
        if (spawnEntry.sizeX > spawnEntry.sizeY) {
            final Vec2 bottomNormal = new Vec2();
            final Vec2 topNormal = new Vec2();
            bottomNormal.set(this.edges[2].normalX, this.edges[2].normalY);
            bottomNormal.normalize();
            topNormal.set(this.edges[3].normalX, this.edges[3].normalY);
            topNormal.normalize();
            // |dot(corner, unit normal)| is computed for both edges, and the edge with the smaller
            // value moves to index 3.
            final float abs = Math.abs(Vec2.dot(leftBottom, bottomNormal));

            if (Math.abs(Vec2.dot(leftTop, topNormal)) < abs)
			{
                final LineSegment swap = this.edges[2];
                this.edges[2] = this.edges[3];
                this.edges[3] = swap;
            }
        } else {
            final Vec2 leftNormal = new Vec2();
            final Vec2 rightNormal = new Vec2();
            leftNormal.set(this.edges[0].normalX, this.edges[0].normalY);
            leftNormal.normalize();
            rightNormal.set(this.edges[1].normalX, this.edges[1].normalY);
            rightNormal.normalize();
            final float abs2 = Math.abs(Vec2.dot(leftBottom, leftNormal));

            // The smaller side swaps with the top edge, so the top edge moves to slot 0 or 1 and
            // stays in the tested set.
            if (Math.abs(Vec2.dot(rightBottom, rightNormal)) < abs2)
			{
                final LineSegment swap = this.edges[0];
                this.edges[0] = this.edges[3];
                this.edges[3] = swap;
            } else {
                final LineSegment swap = this.edges[1];
                this.edges[1] = this.edges[3];
                this.edges[3] = swap;
            }
        }
        return true;
    }

    
    public final boolean register() {
        // Registering leaves the body deactivated and always succeeds.
        deactivate();
        return true;
    }

    public final void onTableEnter() {
        super.onTableEnter();
    }

    public final void onTableExit() {
    }

    public final void detach() {
        // The state is toggled before the event bus hears of the hit.
        super.toggle();
        final LevelManager eventBus = GameCore.getEventBus();
        eventBus.onHit(this);
    }

    public final void applyCollision(final RigidBody rigidBody, final CollisionInfo collisionInfo) {
        rigidBody.applyDrag(10.0f, collisionInfo.normal);
        rigidBody.setPosition(collisionInfo.contactPoint);
    }

    // Tests the path against one edge and returns the hit point and the edge normal
    public final boolean collideEdge(final LineSegment side, final LineSegment path, final Vec2 hit, final Vec2 normal) {
        // The edge counts only if separatesPoints reports the centre and the path end as apart,
        // but not the centre and the path start.
        if (!side.separatesPoints(this.position, path.end)) {
            return false;
        }
        if (side.separatesPoints(this.position, path.start)) {
            return false;
        }
        if (!side.intersect(path, hit)) {
            return false;
        }
        // reflectOff writes a normal from the box position and it is then negated; sweep rejects a
        // hit whose normal has a positive dot with the motion.
        side.reflectOff(normal, this.position);
        normal.negate();
        return true;
    }

    // Finds the nearest edge hit along the motion
    public final boolean sweep(final Vec2 origin, final Vec2 motion, final float time, final CollisionInfo collisionInfo) {
        Vec2.scaleInto(this.velocity, motion, time);
        Vec2.addInto(this.tmpVel, origin, this.velocity);
        this.edge.set(origin, this.tmpVel);
        int nearest = -1;
        // Stops before the last index, so edge 3 is never tested.
        for (int i = 0; i < this.edges.length - 1; ++i) {
            // The first hit found is kept unless isCloserToStart prefers a later one.
            if (this.collideEdge(this.edges[i], this.edge, this.corners[i], this.cornersWorld[i]) && (nearest == -1 || this.edge.isCloserToStart(this.corners[i], this.corners[nearest]))) {
                nearest = i;
            }
        }
        if (nearest == -1) {
            return false;
        }
        final Vec2 hitPoint = this.corners[nearest];
        final Vec2 hitNormal = this.cornersWorld[nearest];
        Vec2.subtractInto(this.tmpPoint, hitPoint, origin);
        // A normal facing along the motion means the path is leaving through that edge, so it is
        // not a hit.
        if (Vec2.dot(hitNormal, motion) > 0.0f) {
            return false;
        }
        collisionInfo.body = this;
        // Scales time by the share of the path covered: with time 1 and motion (2, 0), a hit 0.5
        // from the origin gives 1 * 0.5 / 2 = 0.25.
        collisionInfo.time = time * this.tmpPoint.length() / this.velocity.length();
        collisionInfo.contactPoint.copyFrom(hitPoint);
        collisionInfo.normal.copyFrom(hitNormal);
        return true;
    }
}
