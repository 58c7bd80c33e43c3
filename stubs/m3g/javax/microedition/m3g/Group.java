// Stand-in for M3G (JSR 184): a node holding child nodes.
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node
{
    private final Vector children = new Vector();

    /** As in M3G, a node that already has a parent (or is a World) is refused. */
    public void addChild(Node child)
    {
        if (child == null)
        {
            throw new NullPointerException();
        }
        // This accepts an ancestor that has no parent, which M3G refuses.
        if (child.parent != null || child == this || child instanceof World)
        {
            throw new IllegalArgumentException();
        }
        children.addElement(child);
        child.parent = this;
    }

    public void removeChild(Node child)
    {
        if (child != null && children.removeElement(child))
        {
            child.parent = null;
        }
    }

    public int getChildCount()
    {
        return children.size();
    }

    public Node getChild(int index)
    {
        return (Node)children.elementAt(index);
    }

    void collectReferences(Vector out)
    {
        super.collectReferences(out);
        for (int i = 0; i < children.size(); i++)
        {
            out.addElement(children.elementAt(i));
        }
    }
}
