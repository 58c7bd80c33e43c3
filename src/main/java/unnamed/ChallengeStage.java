/*
 * A menu screen with two items, 7 and 12: choosing 7 pushes menu 18 and choosing 12 pops the
 * current menu state.
 */
package unnamed;

public final class ChallengeStage extends MenuScreen2
{
    public final static Entity create() {
        return new ChallengeStage();
    }

    @Override
	public final boolean enter() {
    	 // Short-circuit order: item 7 is added only after the base enter succeeds, and item 12
    	 // only after item 7; any failure returns false.
    	 if ( ( super.enter() ) && ( this.addItem(7) ) && ( this.addItem(12) ) ) {
    	      return true;
    	     }
    	     return false;
    }

    @Override
	public final void onItemChosen(final int item) {
        switch (item) {
            case 7: {
                MenuScreen3.getMenu().push(18);
                return;
            }
            case 12: {
                MenuScreen3.getMenu().popState();
                break;
            }
            default: {}
        }
    }
}
