/*
 * A composite entity that keeps its children in a Vector, sizes itself to the widest and tallest
 * child added, and forwards enter, start, stop and paint to them. Children are painted at offsets
 * relative to this container's own position.
 */
package unnamed;

import java.util.Vector;

public class Container extends Entity
{
    public Vector children;
    public short maxWidth;
    public short maxHeight;
    
    public Container() {
        this.children = new Vector();
        this.setSize(0, 0);
    }
    
    public static Container create() {
        return new Container();
    }
    
    public final boolean addChild(final Entity entity) {
        if (entity == null) {
            return false;
        }
        // The size only grows here, to the largest width and height seen; removing children never
        // shrinks it, and values beyond the short range wrap when cast.
        if (this.maxWidth < entity.getWidth()) {
            this.maxWidth = (short)entity.getWidth();
        }
        if (this.maxHeight < entity.getHeight2()) {
            this.maxHeight = (short)entity.getHeight2();
        }
        this.children.addElement(entity);
        // A child added to a container that is already running is started at once, so it runs in
        // step with its parent.
        if (this.isStarted() && !entity.isStarted()) {
            entity.start();
        }
        return true;
    }
    
    public final boolean removeChildAt(final int n) {
        final int size = this.children.size();
        this.children.removeElementAt(n);
        if (this.children.size() < size) {
            return true;
        }
        return false;
    }
    
    public final void removeAll() {
        this.children.removeAllElements();
    }
    
    public final int getWidth() {
        return this.maxWidth;
    }
    
    public final int getHeight2() {
        return this.maxHeight;
    }
    
    public final void setSize(final int n, final int n2) {
        this.maxWidth = (short)n;
        this.maxHeight = (short)n2;
    }
    
    public final int sumChildWidths() {
        int n = 0;
        for (int i = 0; i < this.children.size(); ++i) {
            n += ((Entity)this.children.elementAt(i)).getWidth();
        }
        return n;
    }
    
    public boolean enter() {
        if (!super.enter()) {
            return false;
        }
        // Children enter in order, and the first failure ends the loop, so later children are not
        // entered.
        for (int i = 0; i < this.children.size(); ++i) {
            if (!((Entity)this.children.elementAt(i)).enter()) {
                return false;
            }
        }
        return true;
    }
    
    public void start() {
        super.start();
        for (int i = 0; i < this.children.size(); ++i) {
            ((Entity)this.children.elementAt(i)).start();
        }
    }
    
    public void stop() {
        // Children are stopped before the container itself, and only the ones that report being
        // started.
        for (int i = 0; i < this.children.size(); ++i) {
            final Entity entity = (Entity)this.children.elementAt(i);
            if (entity.isStarted()) {
                entity.stop();
            }
        }
        super.stop();
    }
    
    public void paintAt(final int n, final int n2) {
        for (int i = 0; i < this.children.size(); ++i) {
            final Entity entity = (Entity)this.children.elementAt(i);
            if (entity.isStarted()) {
                // Passing the accumulated origin plus this container's position lets nested
                // containers add up their offsets.
                entity.paintAt(this.posX + n, this.posY + n2);
            }
        }
    }
}
