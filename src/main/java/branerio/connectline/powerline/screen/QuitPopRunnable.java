/*
 * Runnable posted by QuitConfirmListener that leaves the game screen through exitToMenu when run.
 */
package branerio.connectline.powerline.screen;

class QuitPopRunnable implements Runnable {
	final QuitConfirmListener listener;
	
	QuitPopRunnable(QuitConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.screen.exitToMenu();
	}
}
