package unnamed;

import java.util.Enumeration;

public abstract class Screen
{
    private RefCountedList components;

    public boolean touchEnabled;

    public boolean visible;

    public Screen()
	{
        this.components=new RefCountedList();
	}

    public boolean onTouch(final ProgressTracker2 touchAxis, final float n, final float n2)
	{
        return true;
    }

    public abstract CollisionWorld getRenderer();

    public abstract RigidBody getWorld();

    public abstract void advance(final float p0);

    public boolean update()
	{
    	// Clears both flags on every update; onEnter and onPause set them again.
    	this.touchEnabled=false;
    	
		this.visible=false;
		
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

    public void onDraw()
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
		
		this.touchEnabled=true;
	}

    public final void updateComponents()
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
		GameCore.setCurrentScreen((Screen)null);
		
		this.touchEnabled=false;
	}

    public abstract void onShow();

    public abstract void onHide();

    /**
     * The flag is set before onShow, and onResume calls onHide before clearing it, so the hooks
     * see visible as true.
     */
    public void onPause()
	{
		this.visible=true;
		
		this.onShow();
	}

    public void onResume()
	{
    	this.onHide();
    	
		this.visible=false;
	}

    public final void drawComponents()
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
