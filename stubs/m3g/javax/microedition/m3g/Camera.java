// Stand-in for M3G (JSR 184): keeps the perspective it is given.
package javax.microedition.m3g;

public class Camera extends Node
{
    private static final int GENERIC = 48;
    private static final int PERSPECTIVE = 50;

    private final float[] params = new float[4];
    private int projection = GENERIC;

    /**
     * Unchecked here; M3G rejects nonpositive arguments or fovy at least 180.
     */
    public void setPerspective(float fovy, float aspectRatio, float near, float far)
    {
        projection = PERSPECTIVE;
        params[0] = fovy;
        params[1] = aspectRatio;
        params[2] = near;
        params[3] = far;
    }

    public int getProjection(float[] params)
    {
        if (params != null)
        {
            System.arraycopy(this.params, 0, params, 0, 4);
        }
        return projection;
    }
}
