/*
 * Handles the solved panel's only button: on the last level it leaves for the menu, otherwise it
 * moves on to the next level, checking isLastLevel again at click time.
 */
package branerio.connectline.powerline.screen.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SolvedPanelListener extends ClickListener {
	final SolvedPanel panel;
	
	SolvedPanelListener(SolvedPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (event.getListenerActor() == panel.actionButton) {
			if (panel.screen.isLastLevel()) {
				panel.screen.exitToMenu();
			} else {
				panel.screen.nextLevel();
			}
		}
	}
}
