/*
 * Listens for clicks on the top panel's back button. A click whose listener actor is that button
 * pops one entry off the panel's screen state.
 */
package branerio.connectline.powerline.levelselector.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackClickListener extends ClickListener {

  final PipeTopPanel panel;

  BackClickListener(PipeTopPanel panel) {
    this.panel = panel;
  }

  @Override
  public void clicked(InputEvent e, float x, float y) {
    if (e.getListenerActor() == panel.backButton) {
      panel.state.popState();
    }
  }
}
