/*
 * Starts a game for the clicked level button, passing the owning screen's pack and the button's
 * level; disabled buttons and other actors are ignored.
 */
package branerio.connectline.powerline.levelselector;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.connectline.powerline.screen.GameScreen;
import branerio.connectline.powerline.levelselector.actor.PipeLevelButton;

class PipeLevelSelectClickListener extends ClickListener {
    final PipeLevelSelectState state;

    PipeLevelSelectClickListener(final PipeLevelSelectState state) {
        super();
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor actor = event.getListenerActor();
        if ((actor instanceof PipeLevelButton)) {
            PipeLevelButton levelButton = (PipeLevelButton)actor;
            // levelPack is read straight from the state's package-visible field.
            if (!levelButton.isDisabled())
                this.state.pushState(new GameScreen(this.state.getApplication(), this.state.levelPack, levelButton.getLevel()));
        }
    }
}
