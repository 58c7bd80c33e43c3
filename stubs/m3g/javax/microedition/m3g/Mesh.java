// Stand-in for M3G (JSR 184): a node with one appearance slot per submesh and no geometry.
package javax.microedition.m3g;

import java.util.Vector;

public class Mesh extends Node
{
    private final Appearance[] appearances;

    Mesh(int submeshCount)
    {
        appearances = new Appearance[submeshCount];
        for (int i = 0; i < submeshCount; i++)
        {
            // Slots start with new Appearances; M3G slots hold the constructor's appearances,
            // which may be null.
            appearances[i] = new Appearance();
        }
    }

    public int getSubmeshCount()
    {
        return appearances.length;
    }

    public Appearance getAppearance(int index)
    {
        return appearances[index];
    }

    public void setAppearance(int index, Appearance appearance)
    {
        appearances[index] = appearance;
    }

    void collectReferences(Vector out)
    {
        super.collectReferences(out);
        for (int i = 0; i < appearances.length; i++)
        {
            if (appearances[i] != null)
            {
                out.addElement(appearances[i]);
            }
        }
    }
}
