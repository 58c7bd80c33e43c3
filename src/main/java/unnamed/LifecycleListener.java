/*
 * Callbacks for the back, select and clear keys.
 */
package unnamed;

public interface LifecycleListener {

    void onBackKey();

    void onSelectKey();

    void onClearKey();
}
