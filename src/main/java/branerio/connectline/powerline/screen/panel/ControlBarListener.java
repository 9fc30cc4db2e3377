/*
 * One listener shared by all three control-bar buttons; it tells them apart by the listener actor
 * and ignores disabled buttons. For previous and next it checks the screen's level bounds again
 * before moving, since the disabled flags only change when updateButtons runs.
 */
package branerio.connectline.powerline.screen.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ControlBarListener extends ClickListener {
	final ControlBar bar;
	
	ControlBarListener(ControlBar bar) {
		this.bar = bar;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Actor actor = event.getListenerActor();
		if (actor == bar.prevButton && !bar.prevButton.isDisabled()) {
			if (bar.screen.hasPreviousLevel()) { 
				bar.screen.previousLevel();
			}
		}
		if (actor == bar.nextButton && !bar.nextButton.isDisabled()) {
			if (bar.screen.hasNextLevel()) {
				bar.screen.nextLevel();
			}
		}
		// Reset has no level check and reloads the current level through refresh.
		if (actor == bar.resetButton && !bar.resetButton.isDisabled()) {
			bar.screen.reload();
		}
	}
}
