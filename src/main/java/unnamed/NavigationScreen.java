/*
 * Keeps a stack of integer state ids and rebuilds its children from the top id through the
 * abstract applyState. push, popState and popAndRefresh change the stack and then rebuild, while
 * pushRaw and pop change it without rebuilding. rebuild clears the children, applies the state,
 * starts any child not yet started, tells the state-change listeners the old and new ids, and
 * marks the screen dirty. The next onClockTick that sees the dirty flag calls refresh, which
 * paints and clears the flag. Soft-key listeners are notified separately through the three notify
 * methods.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public abstract class NavigationScreen extends Container implements IntListener
{
    // Stack of state ids; the top entry is the current state.
    private final class StateStack extends Vector
    {
    }

    private boolean dirty;
    private StateStack stack;
    public MenuScreen.Flag transitionFlag;
    private Registry bindings;
    /**
     * Set by the constructor, so it refers to the most recently constructed screen and is null
     * before any exists.
     */
    private static NavigationScreen instance;
    private int currentIndex;
    private RefCountedList softKeyListeners;
    private RefCountedList stateChangeListeners;


    public static final NavigationScreen getInstance()
    {
        return instance;
    }

    public abstract boolean applyState(int state);

    public final void addSoftKeyListener(LifecycleListener listener)
    {
        softKeyListeners.addItem(listener);
    }

    public final void removeSoftKeyListener(LifecycleListener listener)
    {
        softKeyListeners.removeItem(listener);
    }

    public final void addStateChangeListener(InputListener listener)
    {
        stateChangeListeners.addItem(listener);
    }

    public final void removeStateChangeListener(InputListener listener)
    {
        stateChangeListeners.removeItem(listener);
    }

    /**
     * Calls onBackKey() on each listener after it is fetched, in the for-loop update clause.
     */
    public final void notifyBack()
    {
        LifecycleListener listener;
        for (Enumeration iter = softKeyListeners.iterate(); iter.hasMoreElements(); listener.onBackKey())
        {
            listener = (LifecycleListener)iter.nextElement();
        }

    }

    public final void notifySelect()
    {
        LifecycleListener listener;
        for (Enumeration iter = softKeyListeners.iterate(); iter.hasMoreElements(); listener.onSelectKey())
        {
            listener = (LifecycleListener)iter.nextElement();
        }

    }

    public final void notifyClearKey()
    {
        LifecycleListener listener;
        for (Enumeration iter = softKeyListeners.iterate(); iter.hasMoreElements(); listener.onClearKey())
        {
            listener = (LifecycleListener)iter.nextElement();
        }

    }

    public final void markDirty()
    {
        dirty = true;
    }

    public final void popAndRefresh(int state)
    {
        pop(state);
        rebuild();
    }

    /**
     * Replaces the top entry without rebuilding; e.g. stack [1, 2] with pop(5) becomes [1, 5], and
     * on an empty stack the state is simply pushed.
     */
    public final void pop(int state)
    {
        if (stack.size() != 0)
        {
            stack.removeElementAt(stack.size() - 1);
        }
        pushRaw(state);
    }

    public final int peek()
    {
        // An empty stack reads as state 0, so a rebuild on an empty stack applies state 0.
        if (stack.size() == 0)
        {
            return 0;
        } else
        {
            return ((Integer)stack.elementAt(stack.size() - 1)).intValue();
        }
    }

    public final void push(int state)
    {
        pushRaw(state);
        rebuild();
    }

    public final void pushRaw(int state)
    {
        stack.addElement(new Integer(state));
        // Every push clears the flag, so it is true only after popState has removed an entry and
        // nothing has been pushed since.
        transitionFlag.value = false;
    }

    public final void popState()
    {
        // Popping an empty stack changes nothing and does not rebuild.
        if (stack.size() == 0)
        {
            transitionFlag.value = false;
            return;
        } else
        {
            stack.removeElementAt(stack.size() - 1);
            transitionFlag.value = true;
            rebuild();
            return;
        }
    }

    public final void onClockTick(int index)
    {
        if (dirty)
        {
            refresh();
        }
    }

    public void refresh()
    {
        resize(0, 0);
    }

    /**
     * The two arguments go to Container.paintAt as a position, so refresh paints at (0, 0);
     * clearing dirty stops onClockTick from repainting until markDirty is called again.
     */
    public final void resize(int width, int height)
    {
        super.paintAt(width, height);
        dirty = false;
    }

    public final void rebuild()
    {
        // The old id is captured before currentIndex is overwritten, so listeners receive both the
        // old and the new state.
        int previousIndex = currentIndex;
        int newIndex = peek();
        // The children are emptied first, so applyState must add every child the new state needs;
        // children that report themselves already started are not started again.
        children.removeAllElements();
        applyState(peek());
        for (int i = 0; i < children.size(); i++)
        {
            Entity entity = (Entity)children.elementAt(i);
            if (!entity.isStarted())
            {
                entity.start();
            }
        }

        InputListener listener;
        for (Enumeration iter = stateChangeListeners.iterate(); iter.hasMoreElements(); listener.onStateChange(previousIndex, newIndex))
        {
            listener = (InputListener)iter.nextElement();
        }

        // currentIndex changes only after all listeners have run, so during the callbacks it still
        // holds the previous state.
        currentIndex = newIndex;
        markDirty();
    }

    public NavigationScreen()
    {
        stack = new StateStack();
        transitionFlag = new MenuScreen.Flag();
        bindings = new Registry();
        instance = this;
        bindings = new Registry();
        currentIndex = 0;
        softKeyListeners = new RefCountedList();
        stateChangeListeners = new RefCountedList();
    }
}
