/*
 * Something that can be started, stopped and asked whether it has finished.
 */
package unnamed;

public interface Lifecycle {

    public abstract void start();

    public abstract void stop();

    public abstract boolean isFinished();
}
