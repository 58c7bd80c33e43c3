/*
 * Callback that receives a scored target as an index, a status and a code.
 */
package unnamed;

public interface Callback3 {

	void onTargetScored(int index, int status, int code);
}
