/*
 * Handles clicks on the pack screen. An enabled pack button pushes that pack's level list, and a
 * more button raises the pack's saved level count and rebuilds the table.
 */
package branerio.connectline.powerline.levelselector;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.connectline.powerline.level.PipeLevelPack;
import branerio.connectline.powerline.levelselector.actor.PipeLevelPackButton;
import branerio.connectline.powerline.levelselector.actor.PipeMoreButton;

class PipeLevelPackSelectClickListener extends ClickListener {
    final PipeLevelPackSelectState state;

    PipeLevelPackSelectClickListener(final PipeLevelPackSelectState state) {
        super();
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor actor = event.getListenerActor();

        if ((actor instanceof PipeLevelPackButton)) {
            PipeLevelPackButton levelPackButton = (PipeLevelPackButton) actor;
            if (!levelPackButton.isDisabled()) {
                this.state.pushState(new PipeLevelSelectState(this.state.getApplication(), levelPackButton.getLevelPack()));
            }
        }

        if ((actor instanceof PipeMoreButton)) {
            PipeLevelPack levelPack = ((PipeMoreButton) actor).getLevelPack();
            // Saves the current count plus 100 under the pack name, so a pack at 200 levels
            // becomes 300. The pack itself only picks this up when rebuildTable reloads counts
            // from settings.
            this.state.getApplication().getSettings().setLevelCount(levelPack.getName(), levelPack.getLevels() + 100);
            this.state.rebuildTable();
        }
    }

}
