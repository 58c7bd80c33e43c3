package unnamed;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transformable;

/**
 * Helpers for moving and turning M3G nodes from the game's 2D and 3D math types.
 */
public final class M3gUtils
{
    /**
     * Frames per second of the animations in the M3G files.
     */
    private static final float FRAME_RATE = 30.0f;

    /**
     * Turns the node so that it carries the rotation m (column vectors, v' = m v), given to M3G as
     * the axis and angle of the matching quaternion.
     */
    public static final void setOrientationFromQuat(Transformable node, Matrix3f m)
    {
        // Each component's size comes from the diagonal; max(0, ...) stops rounding from taking
        // the root of a small negative.
        float w = (float) Math.sqrt(Math.max(0.0f, 1.0f + m.m00 + m.m11 + m.m22)) / 2.0f;
        // The off-diagonal differences give the signs of x, y and z; w is always non-negative.
        float x = sign(m.m21 - m.m12) * (float) Math.sqrt(Math.max(0.0f, 1.0f + m.m00 - m.m11 - m.m22)) / 2.0f;
        float y = sign(m.m02 - m.m20) * (float) Math.sqrt(Math.max(0.0f, 1.0f - m.m00 + m.m11 - m.m22)) / 2.0f;
        float z = sign(m.m10 - m.m01) * (float) Math.sqrt(Math.max(0.0f, 1.0f - m.m00 - m.m11 + m.m22)) / 2.0f;
        // M3G takes the angle in degrees; min(1, w) keeps acos in range. The identity gives w = 1
        // and angle 0.
        float angle = (float) Math.toDegrees(2.0 * Math.acos(Math.min(1.0f, w)));
        // A zero rotation has no axis; z = 1 hands M3G a nonzero one.
        if (x == 0.0f && y == 0.0f && z == 0.0f)
        {
            z = 1.0f;
        }
        node.setOrientation(angle, x, y, z);
    }

    private static float sign(float f)
    {
        // Zero counts as positive.
        return f < 0.0f ? -1.0f : 1.0f;
    }

    /**
     * Moves the node under a new parent; M3G refuses a node that still has one.
     */
    public static final void reparent(Node node, Group parent)
    {
        if (node.getParent() != null)
        {
            ((Group) node.getParent()).removeChild(node);
        }
        parent.addChild(node);
    }

    public static final void applyPosition(Transformable node, Vec3 position)
    {
        node.setTranslation(position.x, position.y, position.z);
    }

    public static final Vec3 readPosition(Vec3 out, Transformable node)
    {
        float[] xyz = new float[3];
        node.getTranslation(xyz);
        out.setXYZ(xyz[0], xyz[1], xyz[2]);
        return out;
    }

    public static final float framesToMillis(float frames)
    {
        // 60 frames at 30 per second give 2000 ms.
        return frames * 1000.0f / FRAME_RATE;
    }
}
