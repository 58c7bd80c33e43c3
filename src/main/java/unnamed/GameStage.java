package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The main table screen. It owns the flippers, plunger, bumpers and the four element lists, and it
 * drives their start, stop and per-frame calls.
 */
public final class GameStage extends Screen
{
    /**
     * This is the size of the sequences array. update() fills indices 0 to 4, so lowering it
     * breaks update().
     */
    private static final int NUM_SEQUENCES = 5;
    public TapDetector focusOverlay = null;
    public InputHandler inputBus = null;
    public TriggerState dispatcher = null;
    public FallingObject worldBody = null;
    public Flipper flipperLeft = null;
    public Flipper flipperRight = null;
    public Plunger plunger = null;
    private BounceBody bumperLeft = null;
    private BounceBody bumperRight = null;
    public EventSubscriber registry = null;
    public Vector bodies = null;
    public Vector pickups = null;
    public Vector hazards = null;
    public Vector obstacles = null;
    private Vector sensors = null;
    private Vector triggers = null;
    private TableBonusTarget dataTable = null;
    public CollisionWorld pauseOverlay = null;
    /**
     * Every slot is filled in the constructor, so callers can index any of the five without a null
     * check.
     */
    public Sequencer[] sequences = new Sequencer[NUM_SEQUENCES];
    public PatternWatcher hud = null;
    public SequenceTimer sequenceTimer = null;
    private boolean paused;

    /**
     * The touch event and coordinates are not used here. This only allocates; nothing is
     * registered or loaded until onTouch() and update() run.
     */
    public GameStage(ProgressTracker2 event, float x, float y)
    {
        paused = false;
        focusOverlay = new TapDetector();
        inputBus = new InputHandler();
        dispatcher = new TriggerState();
        worldBody = new FallingObject();
        flipperLeft = new Flipper(0);
        flipperRight = new Flipper(1);
        plunger = new Plunger();
        // The first vector is the bumper's centre and the second is the direction it pushes along.
        // Each direction is close to unit length, so the push speed stays near the factor used in
        // BounceBody.
        bumperLeft = new BounceBody(new Vec2(2.27F, 5.545F),
                                    new Vec2(-0.9296F, 0.3685F));
        bumperRight = new BounceBody(new Vec2(-3.009F, 5.227F),
                                     new Vec2(0.7826F, 0.6225F));
        registry = new EventSubscriber();
        bodies = new Vector();
        pickups = new Vector();
        hazards = new Vector();
        obstacles = new Vector();
        sensors = new Vector();
        triggers = new Vector();
        dataTable = new TableBonusTarget();
        pauseOverlay = new CollisionWorld();
        int sequenceIndex = 0;

        // Fills all NUM_SEQUENCES slots before any track call can reach them.
        do
        {
            sequences[sequenceIndex] = new Sequencer();
            ++sequenceIndex;
        }
        while(sequenceIndex < NUM_SEQUENCES);

        hud = new PatternWatcher();
        sequenceTimer = new SequenceTimer();
    }

    /**
     * n must be between 0 and NUM_SEQUENCES - 1, or the array access throws.
     */
    public final void startTrack(int n)
    {
        sequences[n].start();
    }

    public final void stopTrack(int n)
    {
        sequences[n].stop();
    }

    public final Sequencer getTrack(int n)
    {
        return sequences[n];
    }

    /**
     * Releases input only when onShow() has marked the screen paused, so a second onHide() does
     * nothing. The flag is cleared afterwards either way.
     */
    public final void onHide()
    {
        if(paused)
        {
            inputBus.release();
        }

        paused = false;
    }

    /**
     * Resets input only on the first call after a resume, so repeated pause notifications do not
     * reset it twice.
     */
    public final void onShow()
    {
        if(paused == false)
        {
            inputBus.reset();
        }

        paused = true;
    }

    /**
     * Builds a fresh level layout on every call and checks each part in a fixed order. Evaluation
     * stops at the first part that reports false, so later parts are not built.
     */
    public final boolean onTouch(ProgressTracker2 event, float x, float y)
    {
        DataHolder result = new LevelLayout().build();
        ListenerRegistry listeners = result.data;

        if(worldBody.checkSleep() == false)
        {
            return false;
        }
        else if(plunger.isEnabled() == false)
        {
            return false;
        }
        else if(flipperLeft.isPressedSensor() == false)
        {
            return false;
        }
        else if(flipperRight.isPressedSensor() == false)
        {
            return false;
        }
        else if(dispatcher.isReady() == false)
        {
            return false;
        }
        else if(registry.onEvent((SmallBall)listeners.goalListeners.elementAt(0)) == false)
        {
            return false;
        }
        else if(buildBodies(listeners.stateListeners) == false)
        {
            return false;
        }
        else if(buildPickups(listeners.hitListeners) == false)
        {
            return false;
        }
        else if(buildHazards(listeners.ballListeners) == false)
        {
            return false;
        }
        else if(buildObstacles(listeners.frameListeners) == false)
        {
            return false;
        }
        else if(focusOverlay.isEnabled() == false)
        {
            return false;
        }
        else if(dataTable.load("/table.raw", 9.5F, 13.0F) == false)
        {
            return false;
        }
        else if(inputBus.isActive() == false)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public final RigidBody getWorld()
    {
        return worldBody;
    }

    /**
     * Resets the shared parts first, then ends obstacles and hazards, then starts pickups and
     * bodies.
     */
    public final void onEnter()
    {
        super.onEnter();
        focusOverlay.release();
        dataTable.activate();
        worldBody.reset();
        flipperLeft.reset();
        flipperRight.reset();
        registry.reset();
        int obstacleIndex = 0;

        do
        {
            if(obstacleIndex >= obstacles.size())
            {
                break;
            }

            VehicleBody obstacle = (VehicleBody)obstacles.elementAt(obstacleIndex);
            obstacle.onEnd();
            ++obstacleIndex;
        }
        while(true);

        int hazardIndex = 0;

        do
        {
            if(hazardIndex >= hazards.size())
            {
                break;
            }

            MovingBody hazard = (MovingBody)hazards.elementAt(hazardIndex);
            hazard.onEnd();
            ++hazardIndex;
        }
        while(true);

        int pickupIndex = 0;

        do
        {
            if(pickupIndex >= pickups.size())
            {
                break;
            }

            Bumper pickup = (Bumper)pickups.elementAt(pickupIndex);
            pickup.onEnd();
            ++pickupIndex;
        }
        while(true);

        int bodyIndex = 0;

        do
        {
            if(bodyIndex >= bodies.size())
            {
                break;
            }

            Body body = (Body)bodies.elementAt(bodyIndex);
            body.onEnd();
            ++bodyIndex;
        }
        while(true);

        updateComponents();
    }

    /**
     * If the screen is still visible, it resumes first so the input pause state is released before
     * teardown.
     */
    public final void onExit()
    {
        if(visible != false)
        {
            onResume();
        }

        drawComponents();
        dataTable.deactivate();
        worldBody.reset();
        int index = 0;

        do
        {
            if(index >= obstacles.size())
            {
                break;
            }

            obstacles.elementAt(index);
            ++index;
        }
        while(true);

        index = 0;

        do
        {
            if(index >= hazards.size())
            {
                break;
            }

            MovingBody hazard = (MovingBody)hazards.elementAt(index);
            hazard.onCancel();
            ++index;
        }
        while(true);

        index = 0;

        do
        {
            if(index >= pickups.size())
            {
                break;
            }

            Bumper pickup = (Bumper)pickups.elementAt(index);
            pickup.onCancel();
            ++index;
        }
        while(true);

        index = 0;

        do
        {
            if(index >= bodies.size())
            {
                break;
            }

            Body body = (Body)bodies.elementAt(index);
            body.onCancel();
            ++index;
        }
        while(true);

        // Stops all five sequences so none keeps running after the screen leaves.
        index = 0;

        do
        {
            if(index >= sequences.length)
            {
                break;
            }

            sequences[index].stop();
            ++index;
        }
        while(true);

        super.onExit();
    }

    /**
     * The base pause runs first, then the local input pause. onResume() undoes these in reverse
     * order.
     */
    public final void onPause()
    {
        super.onPause();
        onShow();
    }

    public final void onResume()
    {
        onHide();
        super.onResume();
    }

    /**
     * Sets up the five light sequences, then activates and registers every part in a fixed order,
     * and returns false at the first failure. Steps are appended on every call, so each sequence
     * gains another copy of its steps if this runs again.
     */
    public final boolean update()
    {
        // A Point's x selects the list used by getElement() and its y is the index in that list.
        // Sequences 0 and 1 step through obstacles 5 to 3 and 2 to 0, 500 apart, then switch them
        // back in the same order.
        sequences[0].addForward(new Point(3, 5), 0);
        sequences[0].addForward(new Point(3, 4), 500);
        sequences[0].addForward(new Point(3, 3), 1000);
        sequences[0].addBackward(new Point(3, 5), 1500);
        sequences[0].addBackward(new Point(3, 4), 2000);
        sequences[0].addBackward(new Point(3, 3), 2500);
        sequences[0].repeatCount = 10;
        sequences[0].speed = 6.0F;
        sequences[1].addForward(new Point(3, 2), 0);
        sequences[1].addForward(new Point(3, 1), 500);
        sequences[1].addForward(new Point(3, 0), 1000);
        sequences[1].addBackward(new Point(3, 2), 1500);
        sequences[1].addBackward(new Point(3, 1), 2000);
        sequences[1].addBackward(new Point(3, 0), 2500);
        sequences[1].repeatCount = 10;
        sequences[1].speed = 6.0F;
        // Sequence 2 switches hazards 0 to 2 on together at 0 and off together at 500. Hazard 2
        // gets one more backward step at 1000.
        sequences[2].addForward(new Point(2, 0), 0);
        sequences[2].addForward(new Point(2, 1), 0);
        sequences[2].addForward(new Point(2, 2), 0);
        sequences[2].addBackward(new Point(2, 0), 500);
        sequences[2].addBackward(new Point(2, 1), 500);
        sequences[2].addBackward(new Point(2, 2), 500);
        sequences[2].addBackward(new Point(2, 2), 1000);
        sequences[2].repeatCount = 20;
        sequences[2].speed = 5.0F;
        // Sequence 3 steps through pickups in the order 1, 4, 2, 3, with forward steps 500 apart
        // from 0 and backward steps 500 apart from 2000.
        sequences[3].addForward(new Point(1, 1), 0);
        sequences[3].addForward(new Point(1, 4), 500);
        sequences[3].addForward(new Point(1, 2), 1000);
        sequences[3].addForward(new Point(1, 3), 1500);
        sequences[3].addBackward(new Point(1, 1), 2000);
        sequences[3].addBackward(new Point(1, 4), 2500);
        sequences[3].addBackward(new Point(1, 2), 3000);
        sequences[3].addBackward(new Point(1, 3), 3500);
        sequences[3].addBackward(new Point(1, 3), 4000);
        sequences[3].repeatCount = 10;
        sequences[3].speed = 10.0F;
        // Sequence 4 walks the bodies as a 4-column by 3-row grid with index column + row * 4.
        // Column 3, for example, drives bodies 3, 7 and 11, forward at 1500 and backward at 3500.
        int column = 0;

        do
        {
            int row;
            if(column >= 4)
            {
                break;
            }

            row = 0;

            do
            {
                if(row >= 3)
                {
                    break;
                }

                sequences[4].addForward(new Point(6, column + row * 4),
                                        column * 500);
                sequences[4].addBackward(new Point(6, column + row * 4),
                                         column * 500 + 2000);
                ++row;
            }
            while(true);

            ++column;
        }
        while(true);

        // This closing step on body 0 at 4000 makes the cycle last until after the last column's
        // backward step at 3500.
        sequences[4].addBackward(new Point(6, 0), 4000);
        sequences[4].repeatCount = 10;
        sequences[4].speed = 10.0F;
        // Progress is reset to 0 before loading and marked complete only after the sequence timer
        // starts.
        ProgressTracker tracker = ProgressTracker.getInstance();
        tracker.push(0);
        // Input, overlay, dispatcher, table, world, plunger, flippers, bumpers and registry must
        // each succeed in this order before the element lists are loaded.
        if(false != inputBus.deactivate())
        {
            if(false != focusOverlay.isReady())
            {
                if(false != dispatcher.resetAndSucceed())
                {
                    if(false != dataTable.isEnabled())
                    {
                        if(false != worldBody.isActive())
                        {
                            if(false != plunger.attach())
                            {
                                if(false != flipperLeft.registerWithEngine())
                                {
                                    if(false != flipperRight.registerWithEngine())
                                    {
                                        if(false != bumperLeft.register())
                                        {
                                            if(false != bumperRight.register())
                                            {
                                                if(false != registry.activate2())
                                                {
                                                    // Each list stops at its first element that fails to
                                                    // load and returns false without trying the rest.
                                                    Enumeration bodyEnum = bodies.elements();

                                                    do
                                                    {
                                                        Body body;

                                                        if(bodyEnum.hasMoreElements() == false)
                                                        {
                                                            break;
                                                        }
                                                        else
                                                        {
                                                            body = (Body)bodyEnum.nextElement();

                                                            if(false == body.load())
                                                            {
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                    while(true);

                                                    Enumeration pickupEnum = pickups.elements();

                                                    do
                                                    {
                                                        Bumper pickup;

                                                        if(pickupEnum.hasMoreElements() == false)
                                                        {
                                                            break;
                                                        }
                                                        else
                                                        {
                                                            pickup = (Bumper)pickupEnum.nextElement();

                                                            if(false == pickup.canCollide())
                                                            {
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                    while(true);

                                                    Enumeration hazardEnum = hazards.elements();

                                                    do
                                                    {
                                                        MovingBody hazard;

                                                        if(hazardEnum.hasMoreElements() == false)
                                                        {
                                                            break;
                                                        }
                                                        else
                                                        {
                                                            hazard = (MovingBody)hazardEnum.nextElement();

                                                            if(false == hazard.onTimeout())
                                                            {
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                    while(true);

                                                    Enumeration obstacleEnum = obstacles.elements();

                                                    do
                                                    {
                                                        VehicleBody obstacle;

                                                        if(obstacleEnum.hasMoreElements() == false)
                                                        {
                                                            break;
                                                        }
                                                        else
                                                        {
                                                            obstacle = (VehicleBody)obstacleEnum.nextElement();

                                                            if(false == obstacle.checkCollision())
                                                            {
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                    while(true);

                                                    // These six boxes, given as lower and upper corners,
                                                    // watch the pickups list. They are appended on each
                                                    // update() call.
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(-1.5F,
                                                                                                                       4.6F),
                                                                                                              new Vec2(0.6F,
                                                                                                                       6.1F)),
                                    pickups));
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(-2.0F,
                                                                                                                       -4.9F),
                                                                                                              new Vec2(1.1F,
                                                                                                                       -2.7F)),
                                    pickups));
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(-2.3F,
                                                                                                                       -1.9F),
                                                                                                              new Vec2(1.6F,
                                                                                                                       -0.7F)),
                                    pickups));
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(1.8F,
                                                                                                                       -2.6F),
                                                                                                              new Vec2(3.7F,
                                                                                                                       0.9F)),
                                    pickups));
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(-4.4F,
                                                                                                                       -2.7F),
                                                                                                              new Vec2(-2.8F,
                                                                                                                       2.0F)),
                                    pickups));
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(-3.1F,
                                                                                                                       3.6F),
                                                                                                              new Vec2(2.1F,
                                                                                                                       4.5F)),
                                    pickups));
                                                    Enumeration sensorEnum = sensors.elements();

                                                    do
                                                    {
                                                        FilteredDispatcher sensor;

                                                        if(sensorEnum.hasMoreElements() == false)
                                                        {
                                                            break;
                                                        }
                                                        else
                                                        {
                                                            sensor = (FilteredDispatcher)sensorEnum.nextElement();
                                                            sensor.register();
                                                        }
                                                    }
                                                    while(true);

                                                    // The first two trigger boxes watch hazards and the
                                                    // last four watch obstacles.
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(-2.1F,
                                                                                                                   3.6F),
                                                                                                          new Vec2(1.2F,
                                                                                                                   4.8F)),
                                    hazards));
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(-2.4F,
                                                                                                                   -0.05F),
                                                                                                          new Vec2(1.4F,
                                                                                                                   3.2F)),
                                    hazards));
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(-4.5F,
                                                                                                                   -1.8F),
                                                                                                          new Vec2(-3.3F,
                                                                                                                   0.55F)),
                                    obstacles));
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(-2.7F,
                                                                                                                   -1.8F),
                                                                                                          new Vec2(3.8F,
                                                                                                                   0.55F)),
                                    obstacles));
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(-3.3F,
                                                                                                                   -4.3F),
                                                                                                          new Vec2(-1.9F,
                                                                                                                   -2.27F)),
                                    obstacles));
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(1.3F,
                                                                                                                   -4.3F),
                                                                                                          new Vec2(2.6F,
                                                                                                                   -2.27F)),
                                    obstacles));
                                                    Enumeration triggerEnum = triggers.elements();

                                                    do
                                                    {
                                                        CompoundShape trigger;

                                                        if(triggerEnum.hasMoreElements() == false)
                                                        {
                                                            break;
                                                        }
                                                        else
                                                        {
                                                            trigger = (CompoundShape)triggerEnum.nextElement();
                                                            trigger.register();
                                                        }
                                                    }
                                                    while(true);

                                                    // The hud must register before the timer starts.
                                                    // Progress is completed only after the timer starts,
                                                    // then the base update decides the result.
                                                    if(hud.register() == false)
                                                    {
                                                        return false;
                                                    }
                                                    else if(false != sequenceTimer.start())
                                                    {
                                                        tracker = ProgressTracker.getInstance();
                                                        tracker.pop();

                                                        if(super.update() == false)
                                                        {
                                                            return false;
                                                        }
                                                        else
                                                        {
                                                            return true;
                                                        }
                                                    }
                                                    else
                                                    {
                                                        return false;
                                                    }
                                                }
                                                else
                                                {
                                                    return false;
                                                }
                                            }
                                            else
                                            {
                                                return false;
                                            }
                                        }
                                        else
                                        {
                                            return false;
                                        }
                                    }
                                    else
                                    {
                                        return false;
                                    }
                                }
                                else
                                {
                                    return false;
                                }
                            }
                            else
                            {
                                return false;
                            }
                        }
                        else
                        {
                            return false;
                        }
                    }
                    else
                    {
                        return false;
                    }
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Stops the timer and unregisters the hud, bumpers, sensors and trigger boxes that update()
     * registered.
     */
    public final void onDraw()
    {
        super.onDraw();
        sequenceTimer.stop();
        hud.unregister();
        bumperLeft.unregister();
        bumperRight.unregister();
        Enumeration bodyEnum = bodies.elements();

        do
        {
            if(bodyEnum.hasMoreElements() == false)
            {
                break;
            }
            else
            {
                bodyEnum.nextElement();
            }
        }
        while(true);

        Enumeration pickupEnum = pickups.elements();

        do
        {
            if(pickupEnum.hasMoreElements() == false)
            {
                break;
            }
            else
            {
                pickupEnum.nextElement();
            }
        }
        while(true);

        Enumeration hazardEnum = hazards.elements();

        do
        {
            if(hazardEnum.hasMoreElements() == false)
            {
                break;
            }
            else
            {
                hazardEnum.nextElement();
            }
        }
        while(true);

        Enumeration obstacleEnum = obstacles.elements();

        do
        {
            if(obstacleEnum.hasMoreElements() == false)
            {
                break;
            }
            else
            {
                obstacleEnum.nextElement();
            }
        }
        while(true);

        Enumeration sensorEnum = sensors.elements();

        do
        {
            FilteredDispatcher sensor;

            if(sensorEnum.hasMoreElements() == false)
            {
                break;
            }
            else
            {
                sensor = (FilteredDispatcher)sensorEnum.nextElement();
                sensor.unregister();
            }
        }
        while(true);

        Enumeration triggerEnum = triggers.elements();

        while(triggerEnum.hasMoreElements())
        {
            pauseOverlay.removeShape((CompoundShape)triggerEnum.nextElement());
        }
    }

    /**
     * Steps the world and controls only while touch is enabled and the screen is visible.
     * Otherwise the frame is skipped.
     */
    public final void advance(float delta)
    {
        if(touchEnabled != false)
        {
            if(visible != false)
            {
                inputBus.dispatchPending();
                focusOverlay.update(delta);
                worldBody.step(delta);
                flipperLeft.advance(delta);
                flipperRight.advance(delta);
                plunger.update(delta);
                int obstacleIndex = 0;

                do
                {
                    if(obstacleIndex >= obstacles.size())
                    {
                        break;
                    }

                    obstacles.elementAt(obstacleIndex);
                    ++obstacleIndex;
                }
                while(true);

                int hazardIndex = 0;

                do
                {
                    if(hazardIndex >= hazards.size())
                    {
                        break;
                    }

                    hazards.elementAt(hazardIndex);
                    ++hazardIndex;
                }
                while(true);

                int pickupIndex = 0;

                do
                {
                    if(pickupIndex >= pickups.size())
                    {
                        break;
                    }

                    pickups.elementAt(pickupIndex);
                    ++pickupIndex;
                }
                while(true);

                int bodyIndex = 0;

                do
                {
                    if(bodyIndex >= bodies.size())
                    {
                        break;
                    }

                    bodies.elementAt(bodyIndex);
                    ++bodyIndex;
                }
                while(true);
            }
            return;
        }

        return;
    }

    public final CollisionWorld getRenderer()
    {
        return pauseOverlay;
    }

    public final Body getBody(int index)
    {
        return (Body)bodies.elementAt(index);
    }

    public final Bumper getPickup(int index)
    {
        return (Bumper)pickups.elementAt(index);
    }

    public final MovingBody getHazard(int index)
    {
        return (MovingBody)hazards.elementAt(index);
    }

    public final VehicleBody getObstacle(int index)
    {
        return (VehicleBody)obstacles.elementAt(index);
    }

    /**
     * point.x picks the list: 1 is pickups, 2 is hazards, 3 is obstacles and 6 is bodies. Any
     * other value returns null. point.y must be a valid index in that list or the lookup throws.
     */
    public final ToggleState getElement(Point point)
    {
        int kind = point.x;
        switch(kind)
        {
        case 1:
        {
            return getPickup(point.y);
        }
        case 2:
        {
            return getHazard(point.y);
        }
        case 3:
        {
            return getObstacle(point.y);
        }
        case 6:
        {
            return getBody(point.y);
        }
        default:
            return null;
        }
    }

    /**
     * Clears the old bodies first. A failing definition returns false and leaves the bodies built
     * before it in the list.
     */
    private boolean buildBodies(Vector defs)
    {
        bodies.removeAllElements();
        Enumeration defEnum = defs.elements();

        while(defEnum.hasMoreElements())
        {
            Body body = new Body();

            if(false == body.init((LargeBall)defEnum.nextElement()))
            {
                return false;
            }

            bodies.addElement(body);
        }

        return true;
    }

    /**
     * The list is sized to the definition count so each pickup can be stored at its own hitCount
     * slot. hitCount must be below defs.size(), or setElementAt throws. Slots that no pickup
     * claims stay null.
     */
    private boolean buildPickups(Vector defs)
    {
        pickups.removeAllElements();
        pickups.setSize(defs.size());
        Enumeration defEnum = defs.elements();

        while(defEnum.hasMoreElements())
        {
            Bumper pickup = new Bumper();

            if(false == pickup.applyEmitter((ScaledEmitter)defEnum.nextElement()))
            {
                return false;
            }

            pickups.setElementAt(pickup, pickup.hitCount);
        }

        return true;
    }

    /**
     * Hazards keep the order of their definitions. A failure leaves the earlier ones in the list.
     */
    private boolean buildHazards(Vector defs)
    {
        hazards.removeAllElements();
        Enumeration defEnum = defs.elements();

        while(defEnum.hasMoreElements())
        {
            MovingBody hazard = new MovingBody();

            if(false == hazard.onHit((PointBody)defEnum.nextElement()))
            {
                return false;
            }

            hazards.addElement(hazard);
        }

        return true;
    }

    /**
     * Obstacles keep the definition order, which is the index that getObstacle() and the sequences
     * use.
     */
    private boolean buildObstacles(Vector defs)
    {
        obstacles.removeAllElements();

        for(int index = 0; index < defs.size(); index++)
        {
            VehicleBody obstacle = new VehicleBody();

            if(false == obstacle.setState((SpawnEntry)defs.elementAt(index)))
            {
                return false;
            }

            obstacles.addElement(obstacle);
        }

        return true;
    }
}
