/*
 * Dismisses the unused-wires panel: Ok sets the board back to PLAYING and hides the panel.
 * GameScreen's paused flag stays set, so the panel won't come back until refresh clears it.
 */
package branerio.connectline.powerline.screen.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.connectline.powerline.model.PlayState;

class UnusedWiresOkListener extends ClickListener {
	final UnusedWiresPanel panel;
	
	UnusedWiresOkListener(UnusedWiresPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (event.getListenerActor() == panel.okButton) {
			panel.screen.getBoard().setStatus(PlayState.PLAYING);
			panel.hide();
		}
	}
}
