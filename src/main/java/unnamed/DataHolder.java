/*
 * Holds one public reference to a ListenerRegistry, with no behaviour of its own.
 */
package unnamed;

public final class DataHolder
{
    public ListenerRegistry data;
}
