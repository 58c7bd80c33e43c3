package unnamed;

/**
 * Any objects capable of being turned on and off implement this interface.
 */
public interface Activatable {

	/**
	 * Move the object to the active state, as defined by implemenation.
	 */
	public void activate();

	/**
	 * Move the object to the idle state.
	 */
	public void deactivate();
}
