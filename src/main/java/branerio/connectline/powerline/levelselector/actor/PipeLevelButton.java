/*
 * A level-grid button, labelled with its level number, whose style and enabled flag follow stored
 * progress. The constructor fetches three button styles from the skin, builds the centered number
 * label and then calls updateSolvedLabel once. That method is public, so it can be called again to
 * refresh the button after progress changes.
 */
package branerio.connectline.powerline.levelselector.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import branerio.connectline.powerline.progress.ProgressStore;
import branerio.connectline.powerline.level.PipeLevelPack;

public class PipeLevelButton extends Button {

  private final int level;
  private final Label nameLabel;

  private final ProgressStore progressManager;
  private final PipeLevelPack levelPack;
  private final ButtonStyle defaultStyle, lockedStyle, finishedStyle;

  public PipeLevelButton(
      PipeLevelPack levelPack,
      int level,
      Skin skin,
      ProgressStore progressManager
  ) {
    super(skin);
    defaultStyle = skin.get("default", ButtonStyle.class);
    lockedStyle = skin.get("locked", ButtonStyle.class);
    finishedStyle = skin.get("finished", ButtonStyle.class);

    this.levelPack = levelPack;
    this.level = level;

    this.progressManager = progressManager;
    // The label text is the raw level number, e.g. level 7 shows "7".
    nameLabel = new Label(String.valueOf(level), skin.get("small", LabelStyle.class));
    nameLabel.setAlignment(Align.center);

    add(nameLabel).expandX().fillX();

    updateSolvedLabel();
  }

  public int getLevel() {
    return level;
  }

  /**
   * Completion is checked before the lock, so a completed level gets the finished style and stays
   * clickable even if the store also reports it locked. Only an uncompleted locked level is
   * disabled.
   */
  public void updateSolvedLabel() {
    if (progressManager.isCompleted(levelPack, level)) {
      setStyle(finishedStyle);
      setDisabled(false);
    } else if (progressManager.isLevelLocked(levelPack, level)) {
      setStyle(lockedStyle);
      setDisabled(true);
    } else {
      setStyle(defaultStyle);
      setDisabled(false);
    }
  }
}
