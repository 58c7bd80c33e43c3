/*
 * Drives one of five animated scene pieces for a timed mode. bind() looks up five groups in an M3G
 * world and caches each group's bump-volume node and animation controller. start() rewinds and
 * enables the chosen piece and registers with the Scheduler, stop() undoes that, and onClockTick()
 * calls the listener's finishMode() once the subclass timeout has passed. Times come from
 * GameClock2, so paused time does not count toward the timeout.
 */
package unnamed;

import javax.microedition.m3g.AnimationController;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

public abstract class AnimatedPiece
        implements IntListener {

    /**
     * Slot i of this array and of bumpVolumes belongs to the i-th group ID looked up in bind().
     */
    private AnimationController animator[] = {
        null, null, null, null, null
    };
    private Node bumpVolumes[] = {
        null, null, null, null, null
    };
    private int startTime;
    private boolean active;
    public ModeScreen listener;
    private int index;

    public AnimatedPiece() {
    }

    public final boolean bind(World world) {
        // User IDs of the groups in the scene graph
        int ai[] = {
            711845667, 1070620358, 718088599, 714427916, 714427916
        };
        // The first missing group, node or controller makes bind() return false at once, and the
        // slots already filled stay filled.
        for (int i = 0; i < ai.length; i++) {
            Group group = (Group) world.find(ai[i]);
            if (group == null) {
                return false;
            }
            bumpVolumes[i] = (Node) group.find(569307723);
            if (bumpVolumes[i] == null) {
                return false;
            }
            animator[i] = (AnimationController) group.find(getAnimationId());
            if (animator[i] == null) {
                return false;
            }
        }

        return true;
    }

    public final void clear() {
        animator = null;
        bumpVolumes = null;
    }

    public abstract int getAnimationId();

    public abstract int getTimeoutMillis();

    /**
     * bind() must have succeeded and clear() must not have run, or the arrays are null; i must be
     * 0 to 4.
     */
    public final void start(int i) {
        active = true;
        index = i;
        startTime = GameClock2.getInstance().getTimeMs();
        animator[index].setPosition(0.0F, startTime);
        // In M3G, an interval whose start equals its end keeps the controller always active, while
        // stop() sets (-2, -1) so it is active only before world time -1.
        animator[index].setActiveInterval(0, 0);
        bumpVolumes[index].setRenderingEnable(true);
        Scheduler.getInstance().register(this);
    }

    public final void stop() {
        Scheduler.getInstance().unregister(this);
        bumpVolumes[index].setRenderingEnable(false);
        active = false;
        animator[index].setActiveInterval(-2, -1);
    }

    public final void onClockTick(int i) {
        if (!active) {
            return;
        }
        int j = GameClock2.getInstance().getTimeMs();
        // Example: with timeout 5000 and startTime 1000, a tick at 6000 gives 5000 >= 5000 and
        // finishes the mode. Clearing active first stops later ticks from calling finishMode()
        // again, though the piece stays registered until stop().
        if (j - startTime >= getTimeoutMillis()) {
            active = false;
            listener.finishMode();
        }
    }
}
