package unnamed;

// PagedMenu: chain whose segments swing one after another; when a
// segment finishes, the next one (up to four) is activated.
public final class PagedMenu extends ChainRig
{

    public final Mover createBall()
    {
        return new ScrollingSprite(this);
    }

    public final void onEnter()
    {
        super.onEnter();
        // Starts the segment after the active one swinging.
        Swinger segment = getSegment(activeSegment + 1);
        segment.setSwinging(true);
    }

    /**
     * Updates the active segment while it swings. Once it stops, the next one is updated instead,
     * if the index stays below 4.
     */
    public final void advance(float delta)
    {
        if (isCurrent && isPlaying)
        {
            super.advance(delta);
            Swinger segment = getSegment(activeSegment);
            // Not-swinging active segment => advance to the
            // next one if one exists.
            if (segment.swinging)
            {
                segment.update(delta);
                return;
            }
            if (activeSegment + 1 < 4)
            {
                segment = getSegment(activeSegment + 1);
            }
            segment.update(delta);
            return;
        }
    }

    /**
     * Stops the active segment unless it is index 4, then starts the next one while that index
     * stays below 4.
     */
    public final void onFinished()
    {
        if (activeSegment != 4)
        {
            Swinger segment = getSegment(activeSegment);
            segment.setSwinging(false);
        }
        if (activeSegment + 1 < 4)
        {
            Swinger segment = getSegment(activeSegment + 1);
            segment.setSwinging(true);
        }
    }
}
