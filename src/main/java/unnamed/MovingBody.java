package unnamed;

/**
 * Circle-shaped collider centred on the last projectile hit, whose radius is the projectile's plus
 * the table ball's.
 */
public final class MovingBody extends ToggleState implements TargetListener {

    public LineSegment segment = new LineSegment();
    public int id;
    private Vec2 tempPosition = new Vec2();
    private Vec2 tempVelocity = new Vec2();
    private Vec2 gravity = new Vec2();
    private Circle contactSolver = new Circle();

    public final void getPosition(Vec2 vel) {
        vel.copyFrom(contactSolver.center);
    }

    public final boolean init(PointBody projectile) {
        id = projectile.index;
        contactSolver.set(projectile.point, projectile.depth + GameCore.getMainTable().getBall().radius);
        return true;
    }

    public final boolean register() {
        deactivate();
        return true;
    }

    public final void onTableEnter() {
        super.onTableEnter();
    }

    public final void onTableExit() {
        super.onTableExit();
    }

    public final void detach() {
        super.toggle();
        GameCore.getEventBus().onHit(this);
    }

    /**
     * CollisionInfo.position holds the outward normal and velocity the contact point, so the body
     * slides at 8 along the normal from the contact.
     */
    public final void applyCollision(RigidBody projectile, CollisionInfo coll) {
        projectile.applyDrag(8, coll.normal);
        projectile.setPosition(coll.contactPoint);
    }

    /**
     * Sweeps the straight path position to position + velocity*timestep against the circle; a zero
     * velocity or timestep makes len1 zero and the division below yields NaN or infinity.
     */
    public final boolean sweep(Vec2 position, Vec2 velocity, float timestep, CollisionInfo res) {
        float len1, len2;
        Vec2.scaleInto(tempPosition, velocity, timestep);
        len1 = tempPosition.lengthSquared();
        tempPosition.add(position);
        segment.set(position, tempPosition);

        // On a hit tempVelocity receives the contact point; gravity is used only as a second
        // output.
        if (contactSolver.intersectSegment(segment, tempVelocity, gravity) == 0) {
            return false;
        }


        // save the penetration distance for later
        Vec2.subtractInto(tempPosition, tempVelocity, position);
        len2 = tempPosition.lengthSquared();

        // make sure that this isn't backfacing
        Vec2.subtractInto(tempPosition, tempVelocity, contactSolver.center);
        tempPosition.normalize();

        // if the outward normal at the contact point faces along the velocity, it doesn't hit
        if (Vec2.dot(tempPosition, velocity) > 0.0F) {
            return false;
        }

        // if we get here then we have collided.  Return this information
        res.body = this;

        // make the time a fraction of the starting distance
        res.time = timestep * (float) Math.sqrt(len2 / len1);
        res.contactPoint.copyFrom(tempVelocity);
        res.normal.copyFrom(tempPosition);
        return true;

    }
}
