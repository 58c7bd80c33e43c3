// Stand-in for M3G (JSR 184), a renderer: binding and the checks of render are kept, and render
// clears the viewport to the world's background image (from its crop's top-left corner) or to
// black, but draws no mesh.
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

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

    /**
     * Any non-null object binds, unlike M3G, which throws IllegalArgumentException for anything
     * but Graphics or Image2D; render casts to Graphics.
     */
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

    /**
     * Unchecked, unlike M3G, which rejects a nonpositive width or height.
     */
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
        Graphics g = (Graphics)target;
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.setClip(viewport[0], viewport[1], viewport[2], viewport[3]);
        Background background = world.getBackground();
        if (background != null && background.image != null)
        {
            g.drawImage(background.image.image, viewport[0] - background.crop[0], viewport[1] - background.crop[1], Graphics.TOP | Graphics.LEFT);
        }
        else
        {
            g.setColor(0);
            g.fillRect(viewport[0], viewport[1], viewport[2], viewport[3]);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}
