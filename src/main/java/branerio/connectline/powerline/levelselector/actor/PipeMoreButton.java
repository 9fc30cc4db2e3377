/*
 * A text button reading "more!" that carries the level pack it belongs to, so a click handler can
 * read the chosen pack back through getLevelPack.
 */
package branerio.connectline.powerline.levelselector.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import branerio.connectline.powerline.level.PipeLevelPack;

public class PipeMoreButton extends TextButton {

  private final PipeLevelPack levelPack;

  public PipeMoreButton(PipeLevelPack levelPack, Skin skin) {
    super("more!", skin);
    this.levelPack = levelPack;
  }

  public PipeLevelPack getLevelPack() {
    return levelPack;
  }
}
