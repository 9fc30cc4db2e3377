/*
 * Bridges a confirmation callback to a screen refresh: when confirmed it posts a RefreshRunnable
 * to the owning TopBar's application, and that runnable's run calls the screen's refresh.
 */
package branerio.connectline.powerline.screen.panel;

import branerio.connectline.powerengine.nativeui.ActionCallback;

class RefreshAction implements ActionCallback
{
    /**
     * Owner.
     */
    final TopBar owner;
    
    /**
     * Create the refresh action.
     * @param owner The owner.
     */
    RefreshAction(final TopBar owner)
    {
        this.owner = owner;
    }
    
    /** {@inheritDoc} */
    @Override
    public void onConfirmed()
    {
        owner.screen.getApplication().postRunnable(new RefreshRunnable(this));
    }
}
