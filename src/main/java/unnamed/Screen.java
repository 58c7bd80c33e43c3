package unnamed;

import java.util.Enumeration;

public abstract class Screen
{
    private RefCountedList components;

    public boolean isCurrent;

    public boolean isPlaying;

    public Screen()
	{
        this.components=new RefCountedList();
	}

    public boolean loadTable(final ProgressTracker2 progress, final float progressStart, final float progressEnd)
	{
        return true;
    }

    public abstract CollisionWorld getCollisionWorld();

    public abstract RigidBody getBall();

    public abstract void advance(final float p0);

    public boolean registerTable()
	{
    	// Clears both flags on every registerTable; onEnter and startPlay set them again.
    	this.isCurrent=false;
    	
		this.isPlaying=false;
		
		boolean b=true;
		
		final Enumeration iterate=this.components.iterate();
		
		while ( iterate.hasMoreElements() )
		{
			final StateBase entity2=(StateBase)iterate.nextElement();
			
			// A non-short-circuit OR, so every component is asked isActive; the result starts true,
			// so this always returns true.
			b=(b|entity2.isActive());
		}
		
		return b;
	}

    public void unregisterTable()
	{
    	final Enumeration iterate=this.components.iterate();
    	
    	while ( iterate.hasMoreElements() )
		{
			iterate.nextElement();
		}
	}

    public void onEnter()
	{
		// Only one screen is current; onExit sets it back to null.
		GameCore.setCurrentScreen(this);
		
		this.isCurrent=true;
	}

    public final void showComponents()
	{
		final Enumeration iterate=this.components.iterate();
		
		while ( iterate.hasMoreElements() )
		{
			final StateBase entity2=(StateBase)iterate.nextElement();
			
			entity2.onShow();
		}
	}

    public void onExit()
	{
		GameCore.setCurrentScreen(null);
		
		this.isCurrent=false;
	}

    public abstract void enableControls();

    public abstract void disableControls();

    /**
     * The flag is set before enableControls, and stopPlay calls disableControls before clearing
     * it, so the hooks see isPlaying as true.
     */
    public void startPlay()
	{
		this.isPlaying=true;
		
		this.enableControls();
	}

    public void stopPlay()
	{
    	this.disableControls();
    	
		this.isPlaying=false;
	}

    public final void hideComponents()
	{
		final Enumeration iterate=this.components.iterate();
		
		while ( iterate.hasMoreElements() )
		{
			final StateBase entity2=(StateBase)iterate.nextElement();
			
			entity2.onHide();
		}
	}

    public final void addComponent(final StateBase ent)
	{
		this.components.addItem(ent);
	}

    public final void removeComponent(final StateBase ent)
	{
		this.components.removeItem(ent);
	}
}
