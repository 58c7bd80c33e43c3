// Stand-in for M3G (JSR 184), a renderer: binding and the checks of render are kept, but nothing of
// the scene is drawn.
package javax.microedition.m3g;

public class Graphics3D
{
    private static Graphics3D instance;

    private Object target;
    private final int[] viewport = new int[4];

    public static Graphics3D getInstance()
    {
        if (instance == null)
        {
            instance = new Graphics3D();
        }
        return instance;
    }

    public void bindTarget(Object target)
    {
        if (target == null)
        {
            throw new NullPointerException();
        }
        if (this.target != null)
        {
            throw new IllegalStateException("a target is already bound");
        }
        this.target = target;
    }

    public void releaseTarget()
    {
        target = null;
    }

    public void setViewport(int x, int y, int width, int height)
    {
        viewport[0] = x;
        viewport[1] = y;
        viewport[2] = width;
        viewport[3] = height;
    }

    public void render(World world)
    {
        if (target == null || world.getActiveCamera() == null)
        {
            throw new IllegalStateException("no target bound or no active camera");
        }
    }
}
