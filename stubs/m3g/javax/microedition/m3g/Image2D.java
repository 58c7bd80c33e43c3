// Stand-in for M3G (JSR 184): wraps an LCDUI image for a background.
package javax.microedition.m3g;

import javax.microedition.lcdui.Image;

public class Image2D extends Object3D
{
    public static final int RGB = 99;

    final Image image;

    /**
     * The format is ignored; M3G refuses an unknown one.
     */
    public Image2D(int format, Object image)
    {
        if (image == null)
        {
            throw new NullPointerException();
        }
        this.image = (Image)image;
    }
}
