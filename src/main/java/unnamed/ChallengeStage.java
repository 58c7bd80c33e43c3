package unnamed;

public final class ChallengeStage extends MenuScreen2
{
    public final static Entity create() {
        return new ChallengeStage();
    }

    @Override
	public final boolean enter() {
    	 // Both menu items must be added, and the first failure skips the rest.
    	 if ( ( super.enter() ) && ( this.addMenuItem(7) ) && ( this.addMenuItem(12) ) ) {
    	      return true;
    	     }
    	     return false;
    }

    @Override
	public final void onItemChosen(final int item) {
        switch (item) {
            case 7: {
                // Returns at once instead of breaking; neither path runs more code after the
                // switch.
                ScreenManager.getInstance().show(18);
                return;
            }
            case 12: {
                ScreenManager.getInstance().back();
                break;
            }
            default: {}
        }
    }
}
