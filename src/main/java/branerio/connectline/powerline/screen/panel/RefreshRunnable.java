/*
 * Runnable posted by RefreshAction; when run it follows action to the owning TopBar's screen and
 * refreshes it, so the screen is read only at run time.
 */
package branerio.connectline.powerline.screen.panel;

class RefreshRunnable implements Runnable
{
    /**
     * Action.
     */
    final RefreshAction action;
    
    /**
     * Create the refresh runnable.
     * @param action The action.
     */
    RefreshRunnable(final RefreshAction action)
    {
        this.action = action;
    }
    
    /** {@inheritDoc} */
    @Override
    public void run()
    {
        action.owner.screen.refresh();
    }
}
