package unnamed;

/**
 * Callbacks for an object that is shown, hidden and disposed.
 */
public interface LifecycleListener {

    void show();

    void hide();

    void dispose();
}
