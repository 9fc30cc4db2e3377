/*
 * Handles the confirmed quit dialog by passing exitToMenu to the application's postRunnable
 * instead of calling it inside the callback.
 */
package branerio.connectline.powerline.screen;

import branerio.connectline.powerengine.nativeui.ActionCallback;

public class QuitConfirmListener implements ActionCallback {
	final GameScreen screen;
	
	public QuitConfirmListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onConfirmed() {
		screen.getApplication().postRunnable(new QuitPopRunnable(this));
	}
}
