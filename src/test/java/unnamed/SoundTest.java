/*
 * Checks which music track the game asks for in menus, in play and after a mission target, and
 * counts vibrate calls through a proxy wrapped round the emulator's device. The tests share one
 * emulator and run in name order, so a2 and a3 continue from the menus and settings a1 leaves
 * behind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/**
 * Music follows the menu state and the sound setting; vibration follows its setting.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SoundTest
{
    private static final int[] vibrations = new int[1];

    @BeforeClass
    public static void start()
    {
        Emulator.start(Emulator.JAD);
        final Device device = DeviceFactory.getDevice();
        // The proxy passes every Device call on unchanged and only counts the calls named vibrate.
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class[] { Device.class }, (proxy, method, args) -> {
            if (method.getName().equals("vibrate"))
            {
                vibrations[0]++;
            }
            return method.invoke(device, args);
        }));
    }

    /** The track the music player last took up. */
    private static int track() throws Exception
    {
        // lastTrack is private, so reflection reads it from the controller's music player.
        Field last = MusicController.class.getDeclaredField("lastTrack");
        last.setAccessible(true);
        return last.getInt(GameController.getInstance().music);
    }

    @Test
    public void a1PlayAsksForTheGameTrackAMissionTargetForTheJingleAndTheMenusForTheMenuTrack() throws Exception
    {
        assertEquals(1, track());
        Emulator.startGame(false);
        assertEquals(2, track());
        // Pop bumper 0 is the first mission target, so hitting it asks for the jingle, track 0.
        Emulator.onGameThread(() -> GameCore.getMainTable().getPopBumper(0).detach());
        Emulator.pause(200);
        assertEquals(0, track());
        // The right soft key pauses (30), and down twice then select ends the game at the best
        // scores (18), where the menu track 1 is back.
        Emulator.press(-7);
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == 30, 3000);
        Emulator.press(-2);
        Emulator.press(-2);
        Emulator.press(-5);
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == 18, 3000);
        assertEquals(1, track());
        Emulator.press(-7);
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == 38, 3000);
        Emulator.press(-7);
        Emulator.waitFor(() -> MenuScreen3.getMenu().peek() == 1, 3000);
    }

    @Test
    public void a2WithTheSoundOffNoTrackIsTakenUp() throws Exception
    {
        GameSession.getInstance().setSoundMode(3);
        Emulator.startGame(false);
        // With sound mode 3, starting a game leaves the menu track 1 in place.
        assertEquals(1, track());
    }

    @Test
    public void a3ANudgeVibratesOnlyWithVibrationOn()
    {
        GameSession.getInstance().setVibrationMode(4);
        vibrations[0] = 0;
        Emulator.press(-1);
        Emulator.waitFor(() -> vibrations[0] == 1, 3000);
        GameSession.getInstance().setVibrationMode(3);
        Emulator.pause(600);
        // A second nudge with vibration off must leave the count at 1.
        Emulator.press(-1);
        Emulator.pause(500);
        assertEquals(1, vibrations[0]);
    }
}
