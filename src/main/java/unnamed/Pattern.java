/*
 * Holds a group of table cells and the track id they trigger.
 */
package unnamed;

import java.util.Vector;

public class Pattern
{
    public Vector cells;
    public int id;
    
    public Pattern(final Vector cells, final int id) {
        this.cells = cells;
        this.id = id;
    }
}
