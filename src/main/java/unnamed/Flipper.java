/*
 * A two-position flipper collider, mirrored by side 0 or 1, that answers sweep queries from the
 * collision world and resolves hits. At rest (state 0) a path is raycast against a grid in the
 * flipper's rotated frame. While swinging (state 1 after press, -1 after a release from the raised
 * pose) the path is tested against a circle of radius 2.63 about the pivot, an angular sector of
 * it, and the blade segment. advance puts the state back to 0 each step. All intermediate vectors
 * live in fields that every call reuses.
 */
package unnamed;

public final class Flipper implements Collider
{
    private Integer state;
    public float angle;
    private int side;
    private GridMap sensor;
    private Vec2 pivot;
    private Vec2 upperPivot;
    private static float maxAngle;
    private static float restAngle;
    private static float tiltAngle;
    private FloatValue quadRoot1;
    private FloatValue quadRoot2;
    private Matrix2 rotation;
    private Matrix2 inverseRotation;
    private CollisionInfo collisionInfo;
    private Vec2 toPivot;
    private Vec2 tempVec;
    private Vec2 candidate;
    private Vec2 scratchA;
    private Vec2 dirBuf;
    private Vec2 scratchB;
    private Vec2 scratchC;
    private Vec2 scratchD;
    private Vec2 scratchE;
    
    /**
     * Side 1 takes mirrored pivot positions, and any other side value keeps the side-0 ones. The
     * three static angles are rewritten with the same values by every constructor.
     */
    public Flipper(int s) {
        this.state = new Integer(0);
        this.sensor = new GridMap();
        this.quadRoot1 = new FloatValue(0.0f);
        this.quadRoot2 = new FloatValue(0.0f);
        this.rotation = new Matrix2();
        this.inverseRotation = new Matrix2();
        this.collisionInfo = new CollisionInfo();
        this.toPivot = new Vec2();
        this.tempVec = new Vec2();
        this.candidate = new Vec2();
        this.scratchA = new Vec2();
        this.dirBuf = new Vec2();
        this.scratchB = new Vec2();
        this.scratchC = new Vec2();
        this.scratchD = new Vec2();
        this.scratchE = new Vec2();
        this.side = s;
        Flipper.maxAngle = (float)Math.toRadians(58.0);
        Flipper.restAngle = (float)Math.toRadians(23.0);
        Flipper.tiltAngle = (float)Math.toRadians(24.0);
        this.upperPivot = new Vec2(-2.11f, -5.2f);
        if (this.side == 1) {
            this.upperPivot.set(1.425f, -5.22f);
        }
        this.pivot = new Vec2(-2.918f, -5.18f);
        if (this.side == 1) {
            this.pivot.set(2.3f, -5.23f);
        }
    }
    
    public final boolean load() {
        // The sensor grid grows with the ball. With radius 0, s = 1.6, h ≈ 1.658 and w ≈
        // 0.582, keeping the 57:55 and 20:57 ratios.
        float s = 1.6f + GameCore.getMainTable().getBall().radius * 2.0f;
        float h = s * 57.0f / 55.0f;
        float w = h * 20.0f / 57.0f;
        if (!this.sensor.load("/flipper.raw", h, w)) {
            return false;
        }
        return true;
    }
    
    public final boolean register() {
        GameCore.getMainTable().collisionWorld.addShape(this);
        return true;
    }
    
    public final void reset() {
        this.setState(0);
        this.angle = 0.0f;
    }
    
    public final void detach() {
        // Only a swinging flipper posts a hit event, and it then drops back to rest.
        if (this.getState() != 0) {
            GameCore.getEventBus().onHit(this);
            this.setState(0);
        }
    }
    
    public final void applyCollision(final RigidBody body, final CollisionInfo collisionInfo) {
        // At rest the body gets applyImpulse with the contact normal and is moved to the contact
        // point; a swinging flipper throws the body instead.
        if (this.getState() == 0) {
            body.applyImpulse(0.0f, collisionInfo.normal, 0.3f);
            body.setPosition(collisionInfo.contactPoint);
        }
        else {
            this.collideActive(body, collisionInfo);
        }
    }
    
    /**
     * Rotates the pivot-to-body offset by an angle whose cosine is 0.7 times the distance over
     * 2.63, capped at 1. At the blade tip (distance 2.63) the cosine is 0.7, a turn of about 46°;
     * near the pivot it nears 90°. The sign flips for side 1 and again for state -1. Because the
     * rotation keeps the length, dividing by the distance leaves a unit direction, and the body
     * leaves along it at speed 20.
     */
    public final void collideActive(final RigidBody rigidBody, final CollisionInfo collisionInfo) {
        final Vec2 position = rigidBody.position;
        this.toPivot.copyFrom(position);
        this.toPivot.subtract(this.pivot);
        final float length = this.toPivot.length();
        final float min = Math.min(length * 0.7f / 2.63f, 1.0f);
        float y = (float)Math.sqrt(1.0f - min * min);
        if (this.side == 1) {
            y = -y;
        }
        if (this.getState() == -1) {
            y = -y;
        }
        this.rotation.m11 = min;
        this.rotation.m00 = min;
        this.rotation.m10 = y;
        this.rotation.m01 = -y;
        Matrix2.transform(this.tempVec, this.rotation, this.toPivot);
        this.tempVec.scale(1.0f / length);
        if (this.inRange(position)) {
            // Push the body out along the blade direction until it leaves the flipper's circle.
            final float n = 2.0f * Vec2.dot(this.tempVec, this.toPivot);
            // The roots are the distances t along direction d at which offset p meets the circle:
            // t² + 2(d·p)t + |p|² − 6.9169 = 0, where 6.9169 is 2.63 squared. The larger root plus
            // 0.05 puts the body just outside.
            final float n2 = this.toPivot.lengthSquared() - 6.9169006f;
            this.quadRoot1.value = 0.0f;
            this.quadRoot2.value = 0.0f;
            MathUtil.solveQuadratic(this.quadRoot1, this.quadRoot2, 1.0f, n, n2);
            final float n3 = Math.max(this.quadRoot1.value, this.quadRoot2.value);
            this.candidate.copyFrom(this.tempVec);
            this.candidate.scale(n3 + 0.05f);
            this.candidate.add(position);
            // If the pushed point has left the blade sector, the body is placed where its outward
            // path meets the blade line; sweepFrom writes that point even when it reports no hit.
            if (this.inRange(this.candidate)) {
                rigidBody.setPosition(this.candidate);
            }
            else {
                this.collisionInfo.contactPoint.set(0.0f, 0.0f);
                this.sweepFrom(position, this.tempVec, this.toPivot, 1.0f, this.collisionInfo);
                rigidBody.setPosition(this.collisionInfo.contactPoint);
            }
        }
        else {
            rigidBody.setPosition(collisionInfo.contactPoint);
        }
        this.tempVec.scale(20.0f);
        rigidBody.setVelocity(this.tempVec);
    }
    
    /**
     * True when the point is at least 0.85 from the pivot and within 29° (maxAngle/2) of the
     * sector's bisector. The bisector is 5° for side 0, so the sector runs from −24° to 34°, and
     * 175° for side 1, so it runs from 146° to 204°. There is no outer radius check.
     */
    private boolean inRange(final Vec2 vec2) {
        this.scratchA.copyFrom(vec2);
        this.scratchA.subtract(this.pivot);
        final float length = this.scratchA.length();
        if (length < 0.85f) {
            return false;
        }
        this.scratchA.scale(1.0f / length);
        final float n = Flipper.tiltAngle;
        final float angle = (this.side == 0) ? (-n + Flipper.maxAngle * 0.5f) : (3.141592653589793f + n - Flipper.maxAngle * 0.5f);
        this.dirBuf.set((float)Math.cos(angle), (float)Math.sin(angle));
        if (Vec2.dot(this.dirBuf, this.scratchA) > (float)Math.cos(Flipper.maxAngle * 0.5f)) {
            return true;
        }
        return false;
    }
    
    /**
     * The same test with one edge trimmed: the centre moves by n/2 and the half-angle shrinks to
     * (58° − |n|)/2. On side 0, n = 14° gives −10° to 34°, and n = −14° gives −24° to 20°.
     */
    private boolean inRange(final Vec2 vec2, final float n) {
        this.scratchA.copyFrom(vec2);
        this.scratchA.subtract(this.pivot);
        final float length = this.scratchA.length();
        if (length < 0.85f) {
            return false;
        }
        this.scratchA.scale(1.0f / length);
        final float tiltAngle = Flipper.tiltAngle;
        float n2 = (this.side == 0) ? (-tiltAngle + Flipper.maxAngle * 0.5f) : (3.141592653589793f + tiltAngle - Flipper.maxAngle * 0.5f);
        n2 += n * 0.5f;
        this.dirBuf.set((float)Math.cos(n2), (float)Math.sin(n2));
        if (Vec2.dot(this.dirBuf, this.scratchA) > (float)Math.cos((Flipper.maxAngle - Math.abs(n)) * 0.5f)) {
            return true;
        }
        return false;
    }
    
    /**
     * Scaling by n turns the direction into this step's displacement, which the helpers treat as
     * parameter 0 to 1. A swinging flipper that finds no hit is put to rest, so later queries use
     * the grid raycast.
     */
    public final boolean sweep(final Vec2 vec2, final Vec2 vec3, final float n, final CollisionInfo collisionInfo) {
        this.scratchB.copyFrom(vec3);
        this.scratchB.scale(n);
        if (this.getState() == 0) {
            return this.sweepLinear(this.scratchB, collisionInfo, vec2, n);
        }
        final boolean sweepActive = this.sweepActive(vec2, this.scratchB, n, collisionInfo);
        if (!sweepActive) {
            this.setState(0);
        }
        return sweepActive;
    }
    
    private boolean sweepActive(final Vec2 vec2, final Vec2 vec3, final float n, final CollisionInfo collisionInfo) {
        this.scratchC.copyFrom(vec2);
        this.scratchC.subtract(this.pivot);
        if (this.scratchC.lengthSquared() > 6.9169006f) {
            // Start lies outside the flipper's circle: find where the path enters it.
            final Vec2 v = this.scratchC;
            final float lengthSquared = vec3.lengthSquared();
            final float dot = Vec2.dot(vec3, v);
            final float n2 = v.lengthSquared() - 6.9169006f;
            if (lengthSquared == 0.0f) {
                return false;
            }
            // Ray/circle test with a = |d|², b = d·p and c = |p|² − 2.63²; the farther root is
            // used only when the nearer one lies behind the start. Example: p = (3, 0) and d =
            // (−1, 0) give discriminant 6.9169 and t = 0.37, so the contact is 2.63 from the
            // pivot.
            final float n3 = dot * dot - lengthSquared * n2;
            if (n3 < 0.0f) {
                return false;
            }
            final float sqrt = (float)Math.sqrt(n3);
            float n4 = (-dot - sqrt) / lengthSquared;
            if (n4 < 0.0f) {
                n4 = (-dot + sqrt) / lengthSquared;
            }
            if (n4 < 0.0f || n4 > 1.0f) {
                return false;
            }
            collisionInfo.contactPoint.copyFrom(vec3);
            collisionInfo.contactPoint.scale(n4);
            collisionInfo.contactPoint.add(vec2);
            if (!this.inRange(collisionInfo.contactPoint)) {
                return this.sweepFrom(vec2, vec3, this.scratchC, n, collisionInfo);
            }
            // The normal is perpendicular to the start offset, and the time is the path fraction
            // times n.
            collisionInfo.normal.set(-v.y, v.x);
            collisionInfo.body = this;
            collisionInfo.time = n4 * n;
            return true;
        }
        else {
            // The start is already inside the circle, so the sector test drops 14° from one end,
            // chosen by side and swing direction.
            float n5 = (float)Math.toRadians(14.0);
            if ((this.side == 0 && this.getState() == -1) || (this.side == 1 && this.getState() == 1)) {
                n5 = -n5;
            }
            if (!this.inRange(vec2, n5)) {
                // A path that crosses the blade at the other pose sends the flipper to rest and
                // falls back to the grid raycast.
                if (this.intersects(vec3, this.scratchC)) {
                    this.setState(0);
                    return this.sweepLinear(vec3, collisionInfo, vec2, n);
                }
                return this.sweepFrom(vec2, vec3, this.scratchC, n, collisionInfo);
            }
            else {
                // Inside the trimmed sector the body is already under the blade, so the hit is
                // reported at time 0.
                collisionInfo.body = this;
                collisionInfo.contactPoint.copyFrom(vec2);
                collisionInfo.normal.set(-this.scratchC.y, this.scratchC.x);
                collisionInfo.time = 0.0f;
                return true;
            }
        }
    }
    
    /**
     * Solves p + t·d = s·b for the path and a blade b of length 2.63 from the pivot. This test
     * takes the raised pose when angle is not maxAngle, the opposite of sweepFrom. The bound
     * 0.3231939 is 0.85/2.63, so crossings nearer the pivot than inRange's cutoff are ignored.
     */
    private boolean intersects(final Vec2 vec2, final Vec2 vec3) {
        if (vec2.lengthSquared() == 0.0f) {
            return false;
        }
        final float n = Flipper.tiltAngle + 0.0f;
        final float n2 = (this.angle != Flipper.maxAngle) ? ((this.side == 0) ? (-n + Flipper.maxAngle) : (3.141592653589793f + n - Flipper.maxAngle)) : ((this.side == 0) ? (-n) : (3.141592653589793f + n));
        this.scratchA.set((float)Math.cos(n2), (float)Math.sin(n2));
        this.scratchA.scale(2.63f);
        // Segment/segment intersection between the path and the flipper blade.
        final float n3 = (vec3.y * this.scratchA.x - vec3.x * this.scratchA.y) / (vec2.x * this.scratchA.y - vec2.y * this.scratchA.x);
        final float n4 = (vec3.y + n3 * vec2.y) / this.scratchA.y;
        if (n3 < 0.0f || n3 > 1.0f || n4 < 0.3231939f || n4 > 1.0f) {
            return false;
        }
        return true;
    }
    
    /**
     * The same segment test with the blade at its current pose. On a miss, the unclamped point
     * start + t·d is still written to contactPoint. On a hit, the contact is pulled back to 0.95·t
     * with a normal perpendicular to the blade.
     */
    private boolean sweepFrom(final Vec2 vec2, final Vec2 vec3, final Vec2 vec4, final float n, final CollisionInfo collisionInfo) {
        if (vec3.lengthSquared() == 0.0f) {
            return false;
        }
        final float n2 = Flipper.tiltAngle + 0.0f;
        final float n3 = (this.angle == Flipper.maxAngle) ? ((this.side == 0) ? (-n2 + Flipper.maxAngle) : (3.141592653589793f + n2 - Flipper.maxAngle)) : ((this.side == 0) ? (-n2) : (3.141592653589793f + n2));
        this.scratchA.set((float)Math.cos(n3), (float)Math.sin(n3));
        this.scratchA.scale(2.63f);
        final float n4 = (vec4.y * this.scratchA.x - vec4.x * this.scratchA.y) / (vec3.x * this.scratchA.y - vec3.y * this.scratchA.x);
        final float n5 = (vec4.y + n4 * vec3.y) / this.scratchA.y;
        if (n4 < 0.0f || n4 > 1.0f || n5 < 0.3231939f || n5 > 1.0f) {
            collisionInfo.contactPoint.copyFrom(vec3);
            collisionInfo.contactPoint.scale(n4);
            collisionInfo.contactPoint.add(vec2);
            return false;
        }
        collisionInfo.time = n4 * n;
        collisionInfo.body = this;
        collisionInfo.contactPoint.copyFrom(vec3);
        collisionInfo.contactPoint.scale(n4 * 0.95f);
        collisionInfo.contactPoint.add(vec2);
        collisionInfo.normal.set(-this.scratchA.y, this.scratchA.x);
        return true;
    }
    
    private boolean sweepLinear(final Vec2 velocity, final CollisionInfo collisionInfo, final Vec2 vec2, final float n) {
        // Move the path into the flipper's local frame and raycast it against the sensor grid.
        this.scratchD.copyFrom(vec2);
        this.scratchD.subtract(this.upperPivot);
        // This frame uses restAngle (23°) about upperPivot, with the raised pose when angle equals
        // maxAngle.
        final float n2 = (this.angle == Flipper.maxAngle) ? ((this.side == 0) ? (-Flipper.restAngle + Flipper.maxAngle) : (3.141592653589793f + Flipper.restAngle - Flipper.maxAngle)) : ((this.side == 0) ? (-Flipper.restAngle) : (3.141592653589793f + Flipper.restAngle));
        this.inverseRotation.rotate(-n2);
        Matrix2.transform(this.scratchE, this.inverseRotation, this.scratchD);
        final float n3 = 0.8f;
        final Vec2 scratchE = this.scratchE;
        // The 0.8 shift along local x moves the point into grid coordinates, and it is added back
        // to the contact after a hit.
        scratchE.x -= n3;
        Matrix2.transform(this.scratchA, this.inverseRotation, velocity);
        this.dirBuf.copyFrom(this.scratchE);
        this.dirBuf.add(this.scratchA);
        if (this.sensor.raycast(this.scratchE, this.dirBuf, collisionInfo)) {
            // Bring the hit back into world space.
            this.inverseRotation.transpose();
            final Vec2 vec3 = this.scratchA;
            Matrix2.transform(vec3, this.inverseRotation, collisionInfo.normal);
            collisionInfo.normal.copyFrom(vec3);
            final Vec2 velocity2 = collisionInfo.contactPoint;
            velocity2.x += n3;
            Matrix2.transformOffset(vec3, this.inverseRotation, this.upperPivot, collisionInfo.contactPoint);
            collisionInfo.contactPoint.copyFrom(vec3);
            collisionInfo.body = this;
            Vec2.subtractInto(vec3, collisionInfo.contactPoint, vec2);
            // The time is the travelled fraction, capped at 1, times n: a contact 0.5 along a path
            // of length 2 gives 0.25·n.
            collisionInfo.time = n * Math.min((float)Math.sqrt(vec3.lengthSquared() / velocity.lengthSquared()), 1.0f);
            return true;
        }
        return false;
    }
    
    public final void advance(final float n) {
        this.setState(0);
    }
    
    public final void press() {
        this.setState(1);
        this.angle = Flipper.maxAngle;
    }
    
    public final void letGo() {
        if (this.angle == Flipper.maxAngle) {
            this.setState(-1);
            // Only a release from the raised pose sets state -1. If the ball is on this side (x <
            // 0 counts as side 0) with squared speed under 0.1, its y velocity gains 0.2.
            int n = (GameCore.getMainTable().getBall().position.x < 0.0f) ? 0 : 1;
            if (this.side == n) {
                final Vec2 ballVelocity = GameCore.getMainTable().getBall().velocity;
                if (ballVelocity.lengthSquared() < 0.1f) {
                    ballVelocity.y += 0.2f;
                    GameCore.getMainTable().getBall().setVelocity(ballVelocity);
                }
            }
        }
        this.angle = 0.0f;
    }
    
    public final float getMaxAngle() {
        return Flipper.maxAngle;
    }
    
    public final int getState() {
        return this.state;
    }
    
    public final void setState(final int n) {
        this.state = new Integer(n);
    }
}
