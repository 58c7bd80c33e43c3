// Stand-in for M3G (JSR 184): binds an animated object to its controller; holds no keyframes.
package javax.microedition.m3g;

import java.util.Vector;

public class AnimationTrack extends Object3D
{
    private final AnimationController controller;

    /**
     * M3G builds a track from a KeyframeSequence and property, not a controller.
     */
    AnimationTrack(AnimationController controller)
    {
        this.controller = controller;
    }

    void collectReferences(Vector out)
    {
        super.collectReferences(out);
        out.addElement(controller);
    }

    public int animate(int worldTime)
    {
        return controller.validity(worldTime);
    }
}
