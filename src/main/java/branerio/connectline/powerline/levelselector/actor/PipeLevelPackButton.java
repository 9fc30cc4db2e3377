/*
 * A pack-list button showing the pack name on the left and its status on the right, both in the
 * medium label style. The constructor reads two styles from the skin, lays the two labels out in
 * one row and then calls updateSolvedLabel. That method sets the right-hand text, the style and
 * the disabled flag from the progress store, and it can be called again to refresh them.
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

public class PipeLevelPackButton extends Button {

  private final ProgressStore progressManager;
  private final PipeLevelPack levelPack;
  private final Label nameLabel, solvedLabel;
  private final ButtonStyle defaultStyle, lockedStyle;

  public PipeLevelPackButton(PipeLevelPack levelPack, Skin skin, ProgressStore progressManager) {
    super(skin);
    defaultStyle = skin.get("default", ButtonStyle.class);
    lockedStyle = skin.get("locked", ButtonStyle.class);

    this.levelPack = levelPack;

    this.progressManager = progressManager;
    nameLabel = new Label(levelPack.getName(), skin.get("medium", LabelStyle.class));
    nameLabel.setAlignment(Align.left);

    add(nameLabel).expandX().fillX().padLeft(5);

    // Starts empty; updateSolvedLabel fills it right after layout.
    solvedLabel = new Label("", skin.get("medium", LabelStyle.class));
    solvedLabel.setAlignment(Align.right);

    add(solvedLabel).expandX().fillX().padRight(5);

    updateSolvedLabel();
  }

  public PipeLevelPack getLevelPack() {
    return levelPack;
  }

  public void updateSolvedLabel() {
    if (progressManager.isPackLocked(levelPack)) {
      solvedLabel.setText("locked");

      setStyle(lockedStyle);
      setDisabled(true);
    } else {
      // Shows the completed count over the pack's total, e.g. 3 completed of 20 levels gives "3 /
      // 20".
      solvedLabel.setText(progressManager.getCompletedCount(levelPack) + " / " + levelPack.getLevels());

      setStyle(defaultStyle);
      setDisabled(false);
    }
  }
}
