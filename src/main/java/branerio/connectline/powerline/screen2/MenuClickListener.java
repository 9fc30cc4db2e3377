/*
 * Routes clicks from the main menu buttons: Play opens level pack selection, Privacy Policy asks
 * the native UI to show the policy, and Exit pops the menu.
 */
package branerio.connectline.powerline.screen2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.connectline.powerline.levelselector.PipeLevelPackSelectState;

class MenuClickListener extends ClickListener {

	final MainMenuState owner;
	
	MenuClickListener(MainMenuState owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent e, float x, float y) {

		Actor actor = e.getListenerActor();
	
		// Clicks during a transition are ignored, so a double tap cannot start two state changes.
		if (!owner.isChangingState()) {
			if (actor == owner.playButton)
				owner.moveToNextState(new PipeLevelPackSelectState(
						owner.getApplication()));
			
			if (actor == owner.privacyButton)
				owner.getApplication().getNativeUi().openPrivacyPolicy();
			
			if (actor == owner.exitButton)
			    owner.popState();		
		}
	}

}
