// Stand-in for M3G (JSR 184): holds the rendering attributes it is given.
package javax.microedition.m3g;

import java.util.Vector;

public class Appearance extends Object3D
{
    private Texture2D texture;
    private Material material;
    private PolygonMode polygonMode;
    private Fog fog;
    private CompositingMode compositingMode;

    /**
     * setTexture ignores its index and keeps one texture, unlike M3G, which keeps one per unit and
     * rejects invalid indices.
     */
    public void setTexture(int index, Texture2D texture)
    {
        this.texture = texture;
    }

    public void setMaterial(Material material)
    {
        this.material = material;
    }

    public void setPolygonMode(PolygonMode polygonMode)
    {
        this.polygonMode = polygonMode;
    }

    public void setFog(Fog fog)
    {
        this.fog = fog;
    }

    public void setCompositingMode(CompositingMode compositingMode)
    {
        this.compositingMode = compositingMode;
    }

    void collectReferences(Vector out)
    {
        super.collectReferences(out);
        Object3D[] parts = { texture, material, polygonMode, fog, compositingMode };
        for (int i = 0; i < parts.length; i++)
        {
            if (parts[i] != null)
            {
                out.addElement(parts[i]);
            }
        }
    }
}
