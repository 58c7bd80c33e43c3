/*
 * Declares one callback that advances by a given time step.
 */
package unnamed;

public abstract interface Updatable
{
    public abstract void update(float delta);
}
