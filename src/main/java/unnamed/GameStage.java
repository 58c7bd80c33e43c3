/*
 * Runs one pinball table screen. The constructor creates every part. loadTable() loads the parts
 * and rebuilds the light, rollover, pop bumper and kicker lists from a freshly built layout.
 * registerTable() scripts the five sequences over those lists and registers the parts in a fixed
 * order, and unregisterTable() takes those registrations back down. Between onEnter() and onExit()
 * the parts are reset and shown, startPlay() and stopPlay() switch play and input together, and
 * advance() steps input, ball, flippers and plunger each frame while the screen is current and
 * playing. Sequence steps name elements by Points, which getElement() resolves against the four
 * lists.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The isCurrent and isPlaying flags read by advance() and onExit() come from Screen, and each
 * lifecycle override here calls the Screen version of the same method.
 */
public final class GameStage extends Screen
{
    /**
     * This is the size of the sequences array. registerTable() fills indices 0 to 4, so lowering it
     * breaks registerTable().
     */
    private static final int NUM_SEQUENCES = 5;
    /**
     * Each part is created once in the constructor. No method of this class reassigns these
     * references; loadTable() and registerTable() only load and wire the objects already held
     * here.
     */
    public TapDetector tapDetector = null;
    public InputHandler inputHandler = null;
    public TriggerState missionTarget = null;
    public FallingObject tableBall = null;
    public Flipper flipperLeft = null;
    public Flipper flipperRight = null;
    public Plunger plunger = null;
    /**
     * The two kick pads take part only in registerTable() and unregisterTable(). onEnter() does
     * not reset them and advance() does not step them; they react to the ball through their own
     * collision listener.
     */
    private BounceBody bumperLeft = null;
    private BounceBody bumperRight = null;
    public EventSubscriber hole = null;
    /**
     * After loadTable() these lists hold Body, Bumper, MovingBody and VehicleBody objects in that
     * order of fields. The casts in the getters, onEnter(), onExit() and registerTable() depend on
     * those types, and any other type in a list throws ClassCastException.
     */
    public Vector progressLights = null;
    public Vector rollovers = null;
    public Vector popBumpers = null;
    public Vector kickers = null;
    /**
     * Filled only by registerTable(), with six FilteredDispatcher boxes over the rollovers list,
     * and unregistered one by one in unregisterTable().
     */
    private Vector sensors = null;
    /**
     * Filled only by registerTable(), with six CompoundShape boxes, and taken out of
     * collisionWorld in unregisterTable().
     */
    private Vector triggers = null;
    private TableBonusTarget walls = null;
    public CollisionWorld collisionWorld = null;
    /**
     * Indexed 0 to 4 by startTrack(), stopTrack() and getTrack(); any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public Sequencer[] sequences = new Sequencer[NUM_SEQUENCES];
    public PatternWatcher patternWatcher = null;
    public SequenceTimer sequenceTimer = null;
    /**
     * True from enableControls() until disableControls(). It keeps input reset and input release
     * paired, one of each per switch of state.
     */
    private boolean controlsEnabled;

    /**
     * The progress reporter and its band are not used here. This only allocates; nothing is
     * registered or loaded until loadTable() and registerTable() run.
     */
    public GameStage(ProgressTracker2 progress, float progressStart, float progressEnd)
    {
        // Starting false means the first enableControls() call resets the input handler.
        controlsEnabled = false;
        tapDetector = new TapDetector();
        inputHandler = new InputHandler();
        missionTarget = new TriggerState();
        tableBall = new FallingObject();
        flipperLeft = new Flipper(0);
        flipperRight = new Flipper(1);
        plunger = new Plunger();
        // Both direction vectors have unit length: 0.9296 squared plus 0.3685 squared, and 0.7826
        // squared plus 0.6225 squared, each come to 1.0. BounceBody scales its direction by 20 and
        // keeps its sensor radius at 0.28, so a kick leaves the ball moving at speed 20.
        bumperLeft = new BounceBody(new Vec2(2.27F, 5.545F),
                                    new Vec2(-0.9296F, 0.3685F));
        bumperRight = new BounceBody(new Vec2(-3.009F, 5.227F),
                                     new Vec2(0.7826F, 0.6225F));
        hole = new EventSubscriber();
        progressLights = new Vector();
        rollovers = new Vector();
        popBumpers = new Vector();
        kickers = new Vector();
        sensors = new Vector();
        triggers = new Vector();
        walls = new TableBonusTarget();
        collisionWorld = new CollisionWorld();
        // A do-while runs its body before it tests the bound, so this loop writes slot 0 before
        // any check and needs NUM_SEQUENCES to be at least 1.
        int sequenceIndex = 0;

        do
        {
            sequences[sequenceIndex] = new Sequencer();
            ++sequenceIndex;
        }
        while(sequenceIndex < NUM_SEQUENCES);

        patternWatcher = new PatternWatcher();
        sequenceTimer = new SequenceTimer();
    }

    /**
     * n must be 0 to 4. The Sequencer keeps the steps that registerTable() added, and start() runs
     * those steps.
     */
    public final void startTrack(int n)
    {
        sequences[n].start();
    }

    public final void stopTrack(int n)
    {
        sequences[n].stop();
    }

    /**
     * Returns the shared Sequencer itself, so changes the caller makes to it affect this table.
     */
    public final Sequencer getTrack(int n)
    {
        return sequences[n];
    }

    /**
     * Releases input only when enableControls() has enabled it, so a second disableControls()
     * does nothing. The flag is cleared afterwards either way.
     */
    public final void disableControls()
    {
        if(controlsEnabled)
        {
            inputHandler.release();
        }

        controlsEnabled = false;
    }

    /**
     * Resets input only on the first call after the controls were disabled, so repeated calls do
     * not reset it twice.
     */
    public final void enableControls()
    {
        if(controlsEnabled == false)
        {
            inputHandler.reset();
        }

        controlsEnabled = true;
    }

    /**
     * Loads the parts in a fixed order and returns false at the first failure, so every part after
     * the failing one stays unloaded. The progress arguments are not read here. A new layout is
     * built on each call, and the four element lists are cleared and rebuilt from it.
     */
    public final boolean loadTable(ProgressTracker2 progress, float progressStart, float progressEnd)
    {
        // The layout's data field holds one definition Vector per element kind; the hole, light,
        // rollover, pop bumper and kicker Vectors are read below.
        DataHolder result = new LevelLayout().build();
        ListenerRegistry definitions = result.data;

        if(tableBall.load() == false)
        {
            return false;
        }
        else if(plunger.load() == false)
        {
            return false;
        }
        else if(flipperLeft.load() == false)
        {
            return false;
        }
        else if(flipperRight.load() == false)
        {
            return false;
        }
        else if(missionTarget.load() == false)
        {
            return false;
        }
        else if(hole.init((SmallBall)definitions.holeDefs.elementAt(0)) == false)
        {
            return false;
        }
        else if(buildProgressLights(definitions.progressLightDefs) == false)
        {
            return false;
        }
        else if(buildRollovers(definitions.rolloverDefs) == false)
        {
            return false;
        }
        else if(buildPopBumpers(definitions.popBumperDefs) == false)
        {
            return false;
        }
        else if(buildKickers(definitions.kickerDefs) == false)
        {
            return false;
        }
        else if(tapDetector.load() == false)
        {
            return false;
        }
        else if(walls.load("/table.raw", 9.5F, 13.0F) == false)
        {
            return false;
        }
        else if(inputHandler.load() == false)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Gives collision code the ball as a RigidBody; this is the same object as the public
     * tableBall field.
     */
    public final RigidBody getBall()
    {
        return tableBall;
    }

    /**
     * Resets the shared parts first, then switches off the kickers, pop bumpers, rollovers and
     * progress lights.
     */
    public final void onEnter()
    {
        // The base screen enters first. Then the tap detector is released and the walls, ball,
        // flippers and hole are reset before the four lists are walked in order: kickers, pop
        // bumpers, rollovers, progress lights.
        super.onEnter();
        tapDetector.release();
        walls.activate();
        tableBall.reset();
        flipperLeft.reset();
        flipperRight.reset();
        hole.reset();
        int kickerIndex = 0;

        // The bound is tested before an element is read, so an empty list is skipped without
        // touching elementAt().
        do
        {
            if(kickerIndex >= kickers.size())
            {
                break;
            }

            // A null slot here throws NullPointerException at onTableEnter(), so every list slot
            // must be filled by loadTable() before the screen is entered.
            VehicleBody kicker = (VehicleBody)kickers.elementAt(kickerIndex);
            kicker.onTableEnter();
            ++kickerIndex;
        }
        while(true);

        int popBumperIndex = 0;

        do
        {
            if(popBumperIndex >= popBumpers.size())
            {
                break;
            }

            MovingBody popBumper = (MovingBody)popBumpers.elementAt(popBumperIndex);
            popBumper.onTableEnter();
            ++popBumperIndex;
        }
        while(true);

        int rolloverIndex = 0;

        do
        {
            if(rolloverIndex >= rollovers.size())
            {
                break;
            }

            Bumper rollover = (Bumper)rollovers.elementAt(rolloverIndex);
            rollover.onTableEnter();
            ++rolloverIndex;
        }
        while(true);

        int lightIndex = 0;

        do
        {
            if(lightIndex >= progressLights.size())
            {
                break;
            }

            Body light = (Body)progressLights.elementAt(lightIndex);
            light.onTableEnter();
            ++lightIndex;
        }
        while(true);

        // Components are shown only after every element has been prepared for the table.
        showComponents();
    }

    /**
     * If the screen is still playing, play stops first so the input is released before teardown.
     */
    public final void onExit()
    {
        if(isPlaying != false)
        {
            stopPlay();
        }

        // Components are hidden and the walls deactivated before the element lists are walked, the
        // reverse of onEnter().
        hideComponents();
        walls.deactivate();
        // The ball is reset here as well as in onEnter(), so it is in its reset state both after
        // leaving and on entering.
        tableBall.reset();
        int index = 0;

        do
        {
            if(index >= kickers.size())
            {
                break;
            }

            kickers.elementAt(index);
            ++index;
        }
        while(true);

        index = 0;

        do
        {
            if(index >= popBumpers.size())
            {
                break;
            }

            MovingBody popBumper = (MovingBody)popBumpers.elementAt(index);
            popBumper.onTableExit();
            ++index;
        }
        while(true);

        index = 0;

        do
        {
            if(index >= rollovers.size())
            {
                break;
            }

            Bumper rollover = (Bumper)rollovers.elementAt(index);
            rollover.onTableExit();
            ++index;
        }
        while(true);

        index = 0;

        do
        {
            if(index >= progressLights.size())
            {
                break;
            }

            Body light = (Body)progressLights.elementAt(index);
            light.onTableExit();
            ++index;
        }
        while(true);

        // Every sequence is stopped, so none keeps stepping elements after the screen has left.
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

        // The base screen exits last, after this table's own teardown has run.
        super.onExit();
    }

    /**
     * The base class starts play first, then the controls are enabled. stopPlay() undoes these in
     * reverse order.
     */
    public final void startPlay()
    {
        super.startPlay();
        enableControls();
    }

    /**
     * Input is released first, then the base stops play, the reverse of startPlay().
     */
    public final void stopPlay()
    {
        disableControls();
        super.stopPlay();
    }

    /**
     * Sequence steps are added on every call. The tracker push at the top is followed by a pop
     * only on the path where the sequence timer starts. Any failed register() returns false at
     * once, and the parts registered before it stay registered.
     */
    public final boolean registerTable()
    {
        // A Point's x selects the list used by getElement() and its y is the index in that list.
        // Sequences 0 and 1 step through kickers 5 to 3 and 2 to 0, 500 apart, then switch them
        // back in the same order.
        sequences[0].addForward(new Point(3, 5), 0);
        sequences[0].addForward(new Point(3, 4), 500);
        sequences[0].addForward(new Point(3, 3), 1000);
        sequences[0].addBackward(new Point(3, 5), 1500);
        sequences[0].addBackward(new Point(3, 4), 2000);
        sequences[0].addBackward(new Point(3, 3), 2500);
        // Sequences 0 and 1 use the same repeat count and speed, so the two kicker groups keep the
        // same timing.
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
        // Sequence 2 switches pop bumpers 0 to 2 on together at 0 and off together at 500. Pop
        // bumper 2 gets one more backward step at 1000.
        sequences[2].addForward(new Point(2, 0), 0);
        sequences[2].addForward(new Point(2, 1), 0);
        sequences[2].addForward(new Point(2, 2), 0);
        sequences[2].addBackward(new Point(2, 0), 500);
        sequences[2].addBackward(new Point(2, 1), 500);
        sequences[2].addBackward(new Point(2, 2), 500);
        sequences[2].addBackward(new Point(2, 2), 1000);
        // Sequence 2 repeats twice as often as the others, and its speed of 5 is the lowest of the
        // five.
        sequences[2].repeatCount = 20;
        sequences[2].speed = 5.0F;
        // Sequence 3 steps through rollovers in the order 1, 4, 2, 3, with forward steps 500 apart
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
        // Sequence 4 walks the progress lights as a 4-column by 3-row grid with index column +
        // row * 4. Column 3, for example, drives lights 3, 7 and 11, forward at 1500 and backward
        // at 3500.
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

                // Worked through for column 2, row 1: the index is 2 + 1 * 4 = 6, with a forward
                // step at 1000 and a backward step at 3000. The last cell is 3 + 2 * 4 = 11, so
                // resolving it through getElement() needs at least 12 progress lights.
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

        // This closing step on light 0 at 4000 makes the cycle last until after the last column's
        // backward step at 3500.
        sequences[4].addBackward(new Point(6, 0), 4000);
        // Sequences 3 and 4 both use repeat count 10 and speed 10.
        sequences[4].repeatCount = 10;
        sequences[4].speed = 10.0F;
        // A level is pushed on the shared progress tracker before registration starts, and it is
        // popped at the timer step below.
        ProgressTracker tracker = ProgressTracker.getInstance();
        tracker.push(0);
        // Input, tap detector, mission target, walls, ball, plunger, flippers, kick pads and hole
        // must each succeed in this order before the element lists are registered.
        if(false != inputHandler.deactivate())
        {
            if(false != tapDetector.register())
            {
                if(false != missionTarget.register())
                {
                    if(false != walls.register())
                    {
                        if(false != tableBall.register())
                        {
                            if(false != plunger.register())
                            {
                                if(false != flipperLeft.register())
                                {
                                    if(false != flipperRight.register())
                                    {
                                        if(false != bumperLeft.register())
                                        {
                                            if(false != bumperRight.register())
                                            {
                                                if(false != hole.register())
                                                {
                                                    // Lights register in list order, and the method
                                                    // returns false at the first light that fails.
                                                    Enumeration lightEnum = progressLights.elements();

                                                    do
                                                    {
                                                        Body light;

                                                        if(lightEnum.hasMoreElements() == false)
                                                        {
                                                            break;
                                                        }
                                                        else
                                                        {
                                                            light = (Body)lightEnum.nextElement();

                                                            if(false == light.register())
                                                            {
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                    while(true);

                                                    // register() is called on every rollover slot, so
                                                    // each slot that buildRollovers() sized must have
                                                    // been filled; a null slot throws
                                                    // NullPointerException here.
                                                    Enumeration rolloverEnum = rollovers.elements();

                                                    do
                                                    {
                                                        Bumper rollover;

                                                        if(rolloverEnum.hasMoreElements() == false)
                                                        {
                                                            break;
                                                        }
                                                        else
                                                        {
                                                            rollover = (Bumper)rolloverEnum.nextElement();

                                                            if(false == rollover.register())
                                                            {
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                    while(true);

                                                    // Pop bumpers and kickers follow the same rule: in
                                                    // list order, stopping with false at the first
                                                    // failure.
                                                    Enumeration popBumperEnum = popBumpers.elements();

                                                    do
                                                    {
                                                        MovingBody popBumper;

                                                        if(popBumperEnum.hasMoreElements() == false)
                                                        {
                                                            break;
                                                        }
                                                        else
                                                        {
                                                            popBumper = (MovingBody)popBumperEnum.nextElement();

                                                            if(false == popBumper.register())
                                                            {
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                    while(true);

                                                    Enumeration kickerEnum = kickers.elements();

                                                    do
                                                    {
                                                        VehicleBody kicker;

                                                        if(kickerEnum.hasMoreElements() == false)
                                                        {
                                                            break;
                                                        }
                                                        else
                                                        {
                                                            kicker = (VehicleBody)kickerEnum.nextElement();

                                                            if(false == kicker.register())
                                                            {
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                    while(true);

                                                    // These six boxes, given as lower and upper corners,
                                                    // watch the rollovers list. They are appended on each
                                                    // registerTable() call.
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(-1.5F,
                                                                                                                       4.6F),
                                                                                                              new Vec2(0.6F,
                                                                                                                       6.1F)),
                                    rollovers));
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(-2.0F,
                                                                                                                       -4.9F),
                                                                                                              new Vec2(1.1F,
                                                                                                                       -2.7F)),
                                    rollovers));
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(-2.3F,
                                                                                                                       -1.9F),
                                                                                                              new Vec2(1.6F,
                                                                                                                       -0.7F)),
                                    rollovers));
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(1.8F,
                                                                                                                       -2.6F),
                                                                                                              new Vec2(3.7F,
                                                                                                                       0.9F)),
                                    rollovers));
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(-4.4F,
                                                                                                                       -2.7F),
                                                                                                              new Vec2(-2.8F,
                                                                                                                       2.0F)),
                                    rollovers));
                                                    sensors.addElement(new FilteredDispatcher(new BoundingBox(new Vec2(-3.1F,
                                                                                                                       3.6F),
                                                                                                              new Vec2(2.1F,
                                                                                                                       4.5F)),
                                    rollovers));
                                                    // Every entry in the sensors vector is registered,
                                                    // including any appended by an earlier call to this
                                                    // method.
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
                                                            // Unlike the element lists above, a sensor's
                                                            // register() result is not checked, so a sensor that
                                                            // does not register does not stop the method.
                                                            sensor.register();
                                                        }
                                                    }
                                                    while(true);

                                                    // The first two trigger boxes watch pop bumpers and the
                                                    // last four watch kickers.
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(-2.1F,
                                                                                                                   3.6F),
                                                                                                          new Vec2(1.2F,
                                                                                                                   4.8F)),
                                    popBumpers));
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(-2.4F,
                                                                                                                   -0.05F),
                                                                                                          new Vec2(1.4F,
                                                                                                                   3.2F)),
                                    popBumpers));
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(-4.5F,
                                                                                                                   -1.8F),
                                                                                                          new Vec2(-3.3F,
                                                                                                                   0.55F)),
                                    kickers));
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(-2.7F,
                                                                                                                   -1.8F),
                                                                                                          new Vec2(3.8F,
                                                                                                                   0.55F)),
                                    kickers));
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(-3.3F,
                                                                                                                   -4.3F),
                                                                                                          new Vec2(-1.9F,
                                                                                                                   -2.27F)),
                                    kickers));
                                                    triggers.addElement(new CompoundShape(new BoundingBox(new Vec2(1.3F,
                                                                                                                   -4.3F),
                                                                                                          new Vec2(2.6F,
                                                                                                                   -2.27F)),
                                    kickers));
                                                    // The trigger boxes are registered the same way,
                                                    // each one in vector order, and their results are
                                                    // not checked.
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

                                                    // The pattern watcher must register before the timer starts.
                                                    // Progress is completed only after the timer starts,
                                                    // then the base registerTable decides the result.
                                                    if(patternWatcher.register() == false)
                                                    {
                                                        // A false return here leaves the timer unstarted and
                                                        // the tracker level pushed.
                                                        return false;
                                                    }
                                                    else if(false != sequenceTimer.start())
                                                    {
                                                        // The tracker is fetched again rather than reused,
                                                        // and pop() matches the push(0) made before
                                                        // registration.
                                                        tracker = ProgressTracker.getInstance();
                                                        tracker.pop();

                                                        // The base screen registers last, after all table
                                                        // parts, sensors, triggers and the timer.
                                                        if(super.registerTable() == false)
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
     * Stops the timer and unregisters the pattern watcher, kick pads, sensors and trigger boxes
     * that registerTable() registered.
     */
    public final void unregisterTable()
    {
        // The base screen unregisters first, then the timer stops and the pattern watcher and both
        // kick pads are unregistered.
        super.unregisterTable();
        sequenceTimer.stop();
        patternWatcher.unregister();
        bumperLeft.unregister();
        bumperRight.unregister();
        Enumeration lightEnum = progressLights.elements();

        do
        {
            if(lightEnum.hasMoreElements() == false)
            {
                break;
            }
            else
            {
                lightEnum.nextElement();
            }
        }
        while(true);

        Enumeration rolloverEnum = rollovers.elements();

        do
        {
            if(rolloverEnum.hasMoreElements() == false)
            {
                break;
            }
            else
            {
                rolloverEnum.nextElement();
            }
        }
        while(true);

        Enumeration popBumperEnum = popBumpers.elements();

        do
        {
            if(popBumperEnum.hasMoreElements() == false)
            {
                break;
            }
            else
            {
                popBumperEnum.nextElement();
            }
        }
        while(true);

        Enumeration kickerEnum = kickers.elements();

        do
        {
            if(kickerEnum.hasMoreElements() == false)
            {
                break;
            }
            else
            {
                kickerEnum.nextElement();
            }
        }
        while(true);

        // Each sensor added by registerTable() is unregistered in vector order.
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
            // Trigger boxes are taken out by removing each shape from collisionWorld directly, not
            // through a call on the trigger. Both the sensors and triggers vectors keep their
            // entries after this method.
            collisionWorld.removeShape((CompoundShape)triggerEnum.nextElement());
        }
    }

    /**
     * Steps the ball and controls only while the screen is current and playing. Otherwise the
     * frame is skipped.
     */
    public final void advance(float delta)
    {
        if(isCurrent != false)
        {
            if(isPlaying != false)
            {
                // Pending input is dispatched first, then the tap detector, ball, flippers and
                // plunger step in that order with the same delta.
                inputHandler.dispatchPending();
                tapDetector.update(delta);
                tableBall.step(delta);
                flipperLeft.advance(delta);
                flipperRight.advance(delta);
                plunger.update(delta);
                int kickerIndex = 0;

                do
                {
                    if(kickerIndex >= kickers.size())
                    {
                        break;
                    }

                    kickers.elementAt(kickerIndex);
                    ++kickerIndex;
                }
                while(true);

                int popBumperIndex = 0;

                do
                {
                    if(popBumperIndex >= popBumpers.size())
                    {
                        break;
                    }

                    popBumpers.elementAt(popBumperIndex);
                    ++popBumperIndex;
                }
                while(true);

                int rolloverIndex = 0;

                do
                {
                    if(rolloverIndex >= rollovers.size())
                    {
                        break;
                    }

                    rollovers.elementAt(rolloverIndex);
                    ++rolloverIndex;
                }
                while(true);

                int lightIndex = 0;

                do
                {
                    if(lightIndex >= progressLights.size())
                    {
                        break;
                    }

                    progressLights.elementAt(lightIndex);
                    ++lightIndex;
                }
                while(true);
            }
            return;
        }

        return;
    }

    /**
     * This is the world that the trigger boxes are removed from in unregisterTable().
     */
    public final CollisionWorld getCollisionWorld()
    {
        return collisionWorld;
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size - 1,
     * and each getter below follows the same rule.
     */
    public final Body getProgressLight(int index)
    {
        return (Body)progressLights.elementAt(index);
    }

    public final Bumper getRollover(int index)
    {
        // A rollover slot that buildRollovers() left unfilled holds null, so this can return null
        // for an index that is in range.
        return (Bumper)rollovers.elementAt(index);
    }

    public final MovingBody getPopBumper(int index)
    {
        return (MovingBody)popBumpers.elementAt(index);
    }

    public final VehicleBody getKicker(int index)
    {
        return (VehicleBody)kickers.elementAt(index);
    }

    /**
     * point.x picks the list: 1 is rollovers, 2 is pop bumpers, 3 is kickers and 6 is progress
     * lights. Any other value returns null. point.y must be a valid index in that list or the
     * lookup throws.
     */
    public final ToggleState getElement(Point point)
    {
        // The case values must match the x values used in registerTable(): kickers are 3, pop
        // bumpers 2, rollovers 1 and progress lights 6.
        int kind = point.x;
        switch(kind)
        {
        case 1:
        {
            return getRollover(point.y);
        }
        case 2:
        {
            return getPopBumper(point.y);
        }
        case 3:
        {
            return getKicker(point.y);
        }
        case 6:
        {
            return getProgressLight(point.y);
        }
        default:
            return null;
        }
    }

    /**
     * Clears the old progress lights first. A failing definition returns false and leaves the
     * lights built before it in the list.
     */
    private boolean buildProgressLights(Vector defs)
    {
        progressLights.removeAllElements();
        Enumeration defEnum = defs.elements();

        while(defEnum.hasMoreElements())
        {
            // The lights are appended in definition order, so a light's list index is its
            // definition's position, the index that sequence 4 uses.
            Body light = new Body();

            if(false == light.init((LargeBall)defEnum.nextElement()))
            {
                return false;
            }

            progressLights.addElement(light);
        }

        return true;
    }

    /**
     * The list is sized to the definition count so each rollover can be stored at its own hitCount
     * slot. hitCount must be below defs.size(), or setElementAt throws. Slots that no rollover
     * claims stay null.
     */
    private boolean buildRollovers(Vector defs)
    {
        rollovers.removeAllElements();
        rollovers.setSize(defs.size());
        Enumeration defEnum = defs.elements();

        while(defEnum.hasMoreElements())
        {
            Bumper rollover = new Bumper();

            if(false == rollover.init((ScaledEmitter)defEnum.nextElement()))
            {
                return false;
            }

            // Each rollover goes to the slot given by its own hitCount, not its definition order.
            // With 5 definitions, hitCount values 0 to 4 fill every slot. If two rollovers share
            // hitCount 2, the later one overwrites the earlier and one slot stays null.
            rollovers.setElementAt(rollover, rollover.hitCount);
        }

        return true;
    }

    /**
     * The list is cleared, then pop bumpers are appended in definition order. A failing definition
     * returns false and leaves the ones before it in the list.
     */
    private boolean buildPopBumpers(Vector defs)
    {
        popBumpers.removeAllElements();
        Enumeration defEnum = defs.elements();

        while(defEnum.hasMoreElements())
        {
            MovingBody popBumper = new MovingBody();

            if(false == popBumper.init((PointBody)defEnum.nextElement()))
            {
                return false;
            }

            popBumpers.addElement(popBumper);
        }

        return true;
    }

    /**
     * Kickers are appended in definition order, so sequences 0 and 1, which use kicker indices 0
     * to 5, need at least six kicker definitions. A failing definition returns false and keeps the
     * kickers built before it.
     */
    private boolean buildKickers(Vector defs)
    {
        kickers.removeAllElements();

        for(int index = 0; index < defs.size(); index++)
        {
            VehicleBody kicker = new VehicleBody();

            if(false == kicker.init((SpawnEntry)defs.elementAt(index)))
            {
                return false;
            }

            kickers.addElement(kicker);
        }

        return true;
    }
}
