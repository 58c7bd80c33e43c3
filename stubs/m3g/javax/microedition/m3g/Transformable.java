// Stand-in for M3G (JSR 184): position and orientation are kept, nothing is drawn.
package javax.microedition.m3g;

public abstract class Transformable extends Object3D
{
    private final float[] translation = new float[3];
    private final float[] orientation = new float[4];

    public void setOrientation(float angle, float ax, float ay, float az)
    {
        orientation[0] = angle;
        orientation[1] = ax;
        orientation[2] = ay;
        orientation[3] = az;
    }

    public void setTranslation(float tx, float ty, float tz)
    {
        translation[0] = tx;
        translation[1] = ty;
        translation[2] = tz;
    }

    /**
     * A short array gives ArrayIndexOutOfBoundsException here; M3G throws
     * IllegalArgumentException.
     */
    public void getTranslation(float[] xyz)
    {
        System.arraycopy(translation, 0, xyz, 0, 3);
    }
}
