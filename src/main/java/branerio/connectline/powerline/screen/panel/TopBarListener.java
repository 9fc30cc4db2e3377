/*
 * Opens the quit dialog when the back button is clicked, but only while the screen has no pending
 * pop or next state, so a click during a transition is ignored.
 */
package branerio.connectline.powerline.screen.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TopBarListener extends ClickListener {
	final TopBar bar;
	
	TopBarListener(TopBar bar) {
		this.bar = bar;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Actor actor = event.getListenerActor();
		
		if (!bar.screen.isChangingState()) {
			if (actor == bar.backButton) {
				bar.confirmQuit();
			}
		}
	}
}
