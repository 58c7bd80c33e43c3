// Stand-in for M3G (JSR 184): reads the game's placeholder worlds, a plain text format, not the
// binary M3G format. One object a line, '#' starts a comment that runs to the end of the line:
//   Type userID parent controller...
// Type is World, Group, Camera, Mesh, Background or AnimationController; parent is the line number
// (from 0, counting object lines only) of an earlier World or Group, or '-' for none; each
// controller is the line number of an AnimationController that animates this object (one track
// each). A Background under the World is its background, a Camera directly under it its active
// camera. load returns the objects without a parent, in file order.
package javax.microedition.m3g;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class Loader
{
    public static Object3D[] load(String name) throws IOException
    {
        InputStream in = Loader.class.getResourceAsStream(name);
        if (in == null)
        {
            throw new IOException("not found: " + name);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0;)
        {
            bytes.write(buffer, 0, n);
        }
        in.close();
        Vector objects = new Vector();
        Vector roots = new Vector();
        String[] lines = new String(bytes.toByteArray(), "UTF-8").split("\n");
        try
        {
            for (int i = 0; i < lines.length; i++)
            {
                String line = lines[i];
                if (line.indexOf('#') >= 0)
                {
                    line = line.substring(0, line.indexOf('#'));
                }
                line = line.trim();
                if (line.length() == 0)
                {
                    continue;
                }
                String[] f = line.split("\\s+");
                Object3D object = create(f[0]);
                object.setUserID(Integer.parseInt(f[1]));
                if (f.length < 3 || f[2].equals("-"))
                {
                    roots.addElement(object);
                }
                else
                {
                    attach(object, (Group)objects.elementAt(Integer.parseInt(f[2])));
                }
                for (int k = 3; k < f.length; k++)
                {
                    object.addAnimationTrack(new AnimationTrack((AnimationController)objects.elementAt(Integer.parseInt(f[k]))));
                }
                objects.addElement(object);
            }
        }
        catch (RuntimeException ex)
        {
            throw new IOException("bad placeholder world " + name + ": " + ex);
        }
        Object3D[] result = new Object3D[roots.size()];
        roots.copyInto(result);
        return result;
    }

    private static Object3D create(String type) throws IOException
    {
        if (type.equals("World"))
        {
            return new World();
        }
        if (type.equals("Group"))
        {
            return new Group();
        }
        if (type.equals("Camera"))
        {
            return new Camera();
        }
        if (type.equals("Mesh"))
        {
            return new Mesh(1);
        }
        if (type.equals("Background"))
        {
            return new Background();
        }
        if (type.equals("AnimationController"))
        {
            return new AnimationController();
        }
        throw new IOException("unknown type " + type);
    }

    private static void attach(Object3D object, Group parent)
    {
        if (object instanceof Background)
        {
            ((World)parent).setBackground((Background)object);
            return;
        }
        parent.addChild((Node)object);
        if (object instanceof Camera && parent instanceof World)
        {
            ((World)parent).setActiveCamera((Camera)object);
        }
    }
}
