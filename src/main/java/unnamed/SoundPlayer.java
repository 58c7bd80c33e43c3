/*
 * Wraps one MMAPI Player for a single sound resource and keeps it playing only while three flags
 * allow it. Every state change goes through applyState, which stores wantsPlay, paused and stopped
 * and then either starts the player, creating it again if needed, or closes it, so a sound that
 * cannot play holds no Player. start resets the flags and registers this object as a MainCanvas
 * listener; release unregisters it and frees the player.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer implements Activatable {

	private Player player;
	private String resourceName;
	private boolean looping;
	private boolean stopped;
	private boolean wantsPlay;
	private boolean paused;

	public final boolean start() {
		stopped = false;
		wantsPlay = false;
		paused = false;
		looping = true;

		// If the game screen is not shown, the sound starts out paused.
		if (!GameScreen2.getGameScreen().isShown()) {
			activate();
		}
		MainCanvas.getInstance().addListener(this);
		return true;
	}

	public final void release() {
		MainCanvas.getInstance().removeListener(this);
		if (player != null) {
			player.close();
			player = null;
		}
	}

	public final void setPaused(boolean p) {
		if (!p) {
			// The argument goes into stopped, not paused. Clearing it restarts only a looping
			// sound; setting it closes the player but keeps wantsPlay.
			applyState(wantsPlay && looping, paused, p);
		} else {
			applyState(wantsPlay, paused, p);
		}
	}

	public final boolean load(String resourceName) {
		if (player != null) {
			player.close();
			player = null;
		}
		player = this.createPlayer(resourceName);
		this.resourceName = resourceName;
		if (player == null) {
			return false;
		}
		return true;
	}

	private Player createPlayer(String resource) {
		Player p = null;
		try {
			InputStream is = this.getClass().getResourceAsStream(resource);
			// The extension picks the MIME type. .wav and .mid in any case are mapped, any other
			// extension passes null, and a name with no dot gives no player.
			int dotIndex = resource.lastIndexOf('.');
			if (dotIndex == -1) {
				return null;
			}

			String mimeType = null;
			if (resource.substring(dotIndex).equalsIgnoreCase(".wav")) {
				mimeType = "audio/x-wav";
			} else if (resource.substring(dotIndex).equalsIgnoreCase(".mid")) {
				mimeType = "audio/midi";
			}
			p = Manager.createPlayer(is, mimeType);
			// Any exception here is printed, and p stays null if createPlayer itself failed. load
			// then reports false.
			p.prefetch();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return p;
	}

	public final void setLooping(boolean looping) {
		this.looping = looping;
		// This also requests play, because wantsPlay becomes true. This is the call that starts
		// the sound when neither paused nor stopped is set.
		applyState(true, paused, stopped);
	}

	public final void stop() {
		applyState(false, paused, stopped);
	}

	private static boolean canPlay(boolean wp, boolean p, boolean s) {
		if (p) return false;
		if (s) return false;
		return wp;
	}

	public final void activate() {
		// Sets paused, so canPlay is false and any player is closed.
		applyState(wantsPlay, true, stopped);
	}

	public final void deactivate() {
		// Clears paused. Play resumes only if it is still wanted and looping is on, so a one-shot
		// sound is not restarted.
		applyState(wantsPlay && looping, false, stopped);
	}

	private synchronized void applyState(boolean wp, boolean p, boolean s) {
		// canPlay is computed from the new arguments, so the flags stored next always match the
		// action taken below.
		boolean canPlay = canPlay(wp, p, s);
		wantsPlay = wp;
		paused = p;
		stopped = s;

		try {
			if (canPlay) {
				if (player == null) {
					player = createPlayer(resourceName);
				}
				// In MMAPI a loop count of -1 repeats until stopped, and 1 plays once.
				player.setLoopCount(looping ? -1 : 1);
				player.start();
			} else if (player != null) {
				player.close();
				player = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
