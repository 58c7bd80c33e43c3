// Stand-in for M3G (JSR 184): the root group with its active camera and background.
package javax.microedition.m3g;

import java.util.Vector;

public class World extends Group
{
    private Camera activeCamera;
    private Background background;

    public Camera getActiveCamera()
    {
        return activeCamera;
    }

    public void setActiveCamera(Camera camera)
    {
        if (camera == null)
        {
            throw new NullPointerException();
        }
        activeCamera = camera;
    }

    public Background getBackground()
    {
        return background;
    }

    public void setBackground(Background background)
    {
        this.background = background;
    }

    void collectReferences(Vector out)
    {
        if (background != null)
        {
            out.addElement(background);
        }
        if (activeCamera != null && activeCamera.getParent() == null)
        {
            out.addElement(activeCamera);
        }
        super.collectReferences(out);
    }
}
