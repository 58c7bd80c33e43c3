/*
 * Tracks load progress from 0 to 1 as nested stages. push() opens a stage keyed by an int, and
 * setProgress() reports a fraction of that stage's step size as a pending delta. pop() then
 * commits the full step to the running total. reset(), finish(), pop() and setProgress() each send
 * current plus delta to every Updatable, and subclasses map keys to step sizes.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

public abstract class ProgressTracker2 {

    private float current;
    private float delta;
    private Stack stack;
    private Vector listeners;

    public ProgressTracker2() {
        stack = new Stack();
        listeners = new Vector();
    }

    public final void addListener(Updatable updatable) {
        listeners.addElement(updatable);
    }

    public final void removeListener(Updatable updatable) {
        listeners.removeElement(updatable);
    }

    public abstract float getStepSize(int i);

    public final float getValue() {
        return current + delta;
    }

    public final void reset() {
        current = 0.0F;
        delta = 0.0F;
        notifyListeners();
    }

    public final void finish() {
        current = 1.0F;
        delta = 0.0F;
        notifyListeners();
    }

    public final void push(int i) {
        delta = 0.0F;
        stack.push(new Integer(i));
    }

    /**
     * The step size is read before the pop, so the closing stage's own key sets it.
     */
    public final void pop() {
        current += getStepSize(peekKey());
        stack.pop();
        delta = 0.0F;
        notifyListeners();
    }

    public final void setProgress(float f) {
        // With step size 0.25, setProgress(0.5) adds 0.125 until pop() commits the full 0.25.
        delta = getStepSize(peekKey()) * f;
        notifyListeners();
    }

    public final int peekKey() {
        // With an empty stack, key 0 is used.
        if (stack.size() > 0) {
            return ((Integer) stack.peek()).intValue();
        } else {
            return 0;
        }
    }

    private void notifyListeners() {
        // Yielding here gives other threads a chance to run between progress updates during a long
        // load.
        Thread.yield();
        Enumeration enumeration = listeners.elements();
        for (; enumeration.hasMoreElements(); ((Updatable) enumeration.nextElement()).update(getValue()));
    }
}
