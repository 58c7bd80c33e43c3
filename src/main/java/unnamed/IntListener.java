package unnamed;

/**
 * Callback that receives a single int index.
 */
public interface IntListener {

	void onIndex(int i);

}
