/*
 * Renders an M3G World into the main canvas's graphics on each scheduler tick and strips loaded
 * scenes down when they are released. load fetches Graphics3D, loads the model through loadWorld,
 * loadWorldFrom and run, stores it as scene, and sets the viewport to the full canvas. After
 * register, onClockTick calls doRender, which animates, binds, renders, releases the target and
 * calls onFrameRendered on the listeners. Disposal first removes animation tracks and appearance
 * parts from every object the group references, then empties the group tree, and then requests
 * garbage collection.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.World;

// SceneRenderer: loads an M3G world and renders it into the main
// canvas, notifying registered listeners around each frame. Also
// strips loaded scenes of their references when they are released.
public final class SceneRenderer implements IntListener, Runnable
{
    /**
     * run takes no arguments, as Runnable requires, so loadWorldFrom passes the path to it through
     * this field.
     */
    private String modelPath;
    /**
     * Result slot written by run and read back by loadWorldFrom; the rendered world is scene.
     */
    private World world;
    private Graphics3D graphics3D;
    public World scene;
    public Pausable clock;
    /**
     * Clock time of the last rendered frame; onClockTick compares it with the clock to decide
     * whether to render while paused.
     */
    private int lastTick;
    private SlotList listeners;
    private static SceneRenderer instance = new SceneRenderer();
    public int viewX;
    public int viewY;
    public int viewWidth;
    public int viewHeight;


    public static final SceneRenderer getInstance()
    {
        return instance;
    }

    public SceneRenderer()
    {
        world = null;
        graphics3D = null;
        lastTick = 0;
        listeners = new SlotList();
        clock = GameClock.getInstance();
    }

    public final void notifyBegin(int tick)
    {
        Enumeration iter = listeners.elements();
        while (iter.hasMoreElements())
        {
            iter.nextElement();
        }
    }

    public final void notifyUpdate(int tick)
    {
        Enumeration iter = listeners.elements();
        while (iter.hasMoreElements())
        {
            ((LevelStatusScreen)iter.nextElement()).onFrameRendered(tick);
        }
    }

    public final void notifyEnd(int tick)
    {
        Enumeration iter = listeners.elements();
        while (iter.hasMoreElements())
        {
            iter.nextElement();
        }
    }

    public final void addListener(LevelStatusScreen listener)
    {
        listeners.add(listener);
    }

    public final void removeListener(LevelStatusScreen listener)
    {
        listeners.remove(listener);
    }

    public final void register()
    {
        Scheduler.getInstance().register(this);
    }

    public final void unregister()
    {
        Scheduler.getInstance().unregister(this);
    }

    public final void setViewport(int x, int y, int width, int height)
    {
        viewX = x;
        viewY = y;
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Width over height in float; e.g. 240 x 320 gives 0.75, and a zero height gives infinity or
     * NaN rather than an exception.
     */
    public final float getAspect()
    {
        float aspect = (float)viewWidth / (float)viewHeight;
        return aspect;
    }

    public final float getFov()
    {
        // The field of view in radians; this value is pi / 4.
        return 0.7853982F;
    }

    public final float getNear()
    {
        return 1.0F;
    }

    public final float getFar()
    {
        return 60F;
    }

    public final void applyCamera(Camera camera)
    {
        float projection[] = new float[4];
        camera.getProjection(projection);
        // Radians are turned into degrees for setPerspective; e.g. 0.7853982 * 180 / 3.1415927
        // gives 45 degrees.
        camera.setPerspective(getFov() * 180F / 3.1415927F, getAspect(), getNear(), getFar());
    }

    /**
     * Fetches the instance only while the field is still null.
     */
    public final void ensureGraphics()
    {
        if (graphics3D == null)
        {
            graphics3D = Graphics3D.getInstance();
        }
    }

    public final void load(String modelPath)
    {
        System.gc();
        if (graphics3D == null)
        {
            graphics3D = Graphics3D.getInstance();
        }
        graphics3D.bindTarget(MainCanvas.getInstance().graphics);
        graphics3D.releaseTarget();
        // run already catches load failures and leaves scene null, so this catch handles errors
        // raised after loading; e.g. an empty result array or a first element that is not a World
        // leaves scene unchanged.
        try
        {
            scene = loadWorld(modelPath);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // 0x100 - 256 is 0, so the viewport starts at (0, 0) and covers the whole canvas.
        setViewport(0x100 - 256, 0x100 - 256, MainCanvas.getInstance().getWidth(), MainCanvas.getInstance().getHeight());
        System.gc();
    }

    public final void dispose()
    {
        unloadScene();
    }

    /**
     * Loads modelPath and takes element 0 as the World; a failed load leaves the world null.
     */
    public final void run()
    {
        long usedMemoryBefore = Runtime.getRuntime().freeMemory();
        Object3D[] objects = null;
        try
        {
            objects = Loader.load(modelPath);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        usedMemoryBefore = Runtime.getRuntime().freeMemory();
        long usedMemoryAfter = 0L;
        // The first loaded object is taken as the World; any other type there throws
        // ClassCastException to the caller.
        world = objects == null ? null : (World)objects[0];
    }

    public final World loadWorld(String modelPath)
    {
        return loadWorldFrom(modelPath, null, 0.0F, 0.0F, 0.0F);
    }

    public final World loadWorldFrom(String modelPath, ProgressTracker2 textureHost, float crop_x, float crop_y, float crop_z)
    {
        this.modelPath = modelPath;
        // Clearing the slot first makes a failed load return null rather than the previously
        // loaded world.
        world = null;
        run();
        return world;
    }

    /**
     * Renders every tick while running. While paused, it renders only when the clock's time value
     * has changed since the last frame.
     */
    public final void onClockTick(int tick)
    {
        if (!clock.isPaused() || lastTick != clock.getTimeMs())
        {
            doRender(tick);
        }
    }

    public final void doRender(int tick)
    {
        // The time is recorded before either path, so the fallback path also updates what
        // onClockTick compares against.
        lastTick = clock.getTimeMs();
        Graphics g = MainCanvas.getInstance().graphics;
        notifyBegin(lastTick);
        // graphics3D is set only by load or ensureGraphics; until then a solid rectangle is drawn
        // in place of the scene, the scene is not animated, and only notifyUpdate runs.
        if (graphics3D == null)
        {
            int width = MainCanvas.getInstance().getWidth();
            int height = MainCanvas.getInstance().getHeight();
            MainCanvas.getInstance().graphics.setClip(0, 0, width, height);
            MainCanvas.getInstance().graphics.setColor(155, 20, 20);
            MainCanvas.getInstance().graphics.fillRect(0, 0, width - 10, height - 10);
            notifyUpdate(lastTick);
            return;
        }
        // This path needs scene to be non-null, so a successful load must come before the first 3D
        // frame.
        scene.animate(lastTick);
        graphics3D.bindTarget(g);
        // The finally block releases the target even if rendering throws; notifyUpdate then runs
        // only when no exception escaped.
        try
        {
            graphics3D.setViewport(viewX, viewY, viewWidth, viewHeight);
            graphics3D.render(scene);
            notifyEnd(lastTick);
        }
        finally
        {
            graphics3D.releaseTarget();
        }
        notifyUpdate(lastTick);
    }

    private void unloadScene()
    {
        disposeGroup(scene);
        scene = null;
        System.gc();
    }

    public final void clearWorld(World world)
    {
        // The background is detached before the group is disposed, so it is not cleared with the
        // other referenced objects.
        world.setBackground(null);
        disposeGroup(world);
    }

    public final void releaseGroup(Group group)
    {
        disposeGroup(group);
    }

    private void disposeGroup(Group group)
    {
        long usedMemoryBefore = Runtime.getRuntime().freeMemory();
        // References are released while the children are still attached, so the traversal through
        // getReferences still reaches the child nodes.
        releaseReferences(group);
        removeChildren(group);
        System.gc();
    }

    private void removeChildren(Group group)
    {
        Node n;
        // The first child is taken repeatedly, and non-empty subgroups are emptied before it is
        // detached; each pass removes one child, so the loop ends when the group is empty.
        for (; group.getChildCount() > 0; group.removeChild(n))
        {
            n = group.getChild(0);
            if (n instanceof Group)
            {
                Group g = (Group)n;
                if (g.getChildCount() > 0)
                {
                    removeChildren(g);
                }
            }
        }

    }

    private void releaseReferences(Object3D object)
    {
        int numReferences = 0;
        // The first call with null only returns the count; the second fills an array of exactly
        // that size.
        if ((numReferences = object.getReferences(null)) > 0)
        {
            Object3D references[] = new Object3D[numReferences];
            object.getReferences(references);
            for (int i = 0; i < numReferences; i++)
            {
                Object3D reference = references[i];
                // Tracks are removed one at a time from index 0 until none remain.
                while (reference.getAnimationTrackCount() > 0)
                {
                    reference.removeAnimationTrack(reference.getAnimationTrack(0));
                }
                if (reference instanceof Mesh)
                {
                    Mesh mesh = (Mesh)reference;
                    clearAppearances(mesh);
                }
                releaseReferences(reference);
            }

        }
    }

    private void clearAppearances(Mesh mesh)
    {
        Appearance appearance;
        for (int i = 0; i < mesh.getSubmeshCount(); i++)
        {
            if ((appearance = mesh.getAppearance(i)) != null)
            {
                // Only texture unit 0 is cleared, together with the other appearance parts; the
                // submesh's appearance slot is then set to null whether or not one was present.
                appearance.setTexture(0, null);
                appearance.setMaterial(null);
                appearance.setPolygonMode(null);
                appearance.setFog(null);
                appearance.setCompositingMode(null);
            }
            mesh.setAppearance(i, null);
        }

    }

}
