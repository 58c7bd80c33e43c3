/*
 * Reports whether something is paused and its current time in milliseconds.
 */
package unnamed;

public interface Pausable
{
    boolean isPaused();

    int getTimeMs();
}
