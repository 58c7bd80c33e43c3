// Stand-in for M3G (JSR 184): a node of the scene graph with its parent and rendering flag.
package javax.microedition.m3g;

public abstract class Node extends Transformable
{
    Node parent;
    boolean renderingEnabled = true;

    public Node getParent()
    {
        return parent;
    }

    public void setRenderingEnable(boolean enable)
    {
        renderingEnabled = enable;
    }
}
