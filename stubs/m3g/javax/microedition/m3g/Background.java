// Stand-in for M3G (JSR 184): a background image with its crop and repeat modes.
package javax.microedition.m3g;

import java.util.Vector;

public class Background extends Object3D
{
    private static final int BORDER = 32;
    public static final int REPEAT = 33;

    Image2D image;
    final int[] crop = new int[4];
    private int modeX = BORDER;
    private int modeY = BORDER;

    public void setImage(Image2D image)
    {
        this.image = image;
    }

    public void setCrop(int x, int y, int width, int height)
    {
        crop[0] = x;
        crop[1] = y;
        crop[2] = width;
        crop[3] = height;
    }

    /**
     * Any mode is stored; M3G throws IllegalArgumentException unless each is BORDER or REPEAT.
     */
    public void setImageMode(int modeX, int modeY)
    {
        this.modeX = modeX;
        this.modeY = modeY;
    }

    void collectReferences(Vector out)
    {
        super.collectReferences(out);
        if (image != null)
        {
            out.addElement(image);
        }
    }
}
