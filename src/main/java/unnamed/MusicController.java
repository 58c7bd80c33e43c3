package unnamed;

/**
 * Plays one queued track per call to play(); a request of -1 means nothing is queued.
 */
public final class MusicController
{
    // Music resource and whether it is played looping.
    private static final class Track
    {
        public String path;
        public boolean looping;

        Track(String path, boolean looping)
        {
            this.path = path;
            this.looping = looping;
        }
    }

    // Audio track table
    private Track[] audioTracks;

    private int lastTrack;
    public int requestedTrack;
    public SoundPlayer player;


    /**
     * Resets both track indices to -1 so the first request always loads. Re-enters the session's
     * current mode only when the player starts.
     */
    public final boolean init()
    {
        lastTrack = -1;
        requestedTrack = -1;
        player = new SoundPlayer();
        if (player.start())
        {
            GameSession session = GameSession.getInstance();
            session.setSoundMode(session.soundMode);
            return true;
        }
        return false;
    }

    public final void stop()
    {
        player.release();
    }

    /**
     * A new index loads the file, and looping is set only if the load succeeds. A repeated index
     * just reapplies looping. With the sound off nothing is played. The request is cleared either
     * way.
     */
    public final void play()
    {
        if (requestedTrack != -1 && GameSession.getInstance().soundMode == 4)
        {
            if (lastTrack != requestedTrack)
            {
                if (player.load(audioTracks[requestedTrack].path))
                {
                    player.setLooping(audioTracks[requestedTrack].looping);
                }

            }
            else
            {
                player.setLooping(audioTracks[requestedTrack].looping);
            }
            // Recorded even when the load fails, so the same request is not retried.
            lastTrack = requestedTrack;
        }
        requestedTrack = -1;
    }

    public MusicController()
    {
        audioTracks = new Track[] {
            new Track("/flipper.mid", false),
            new Track("/menu.mid", true),
            new Track("/game.mid", true)
        };
    }
}
