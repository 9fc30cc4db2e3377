/*
 * A fixed header bar over a nine-patch background holding a back button, a thin separator and a
 * title label, laid out in one table row. BackClickListener reads the package-private backButton
 * and state fields when a click arrives, so both must be set before any click. draw paints the
 * patch first so the table's children render on top of it.
 */
package branerio.connectline.powerline.levelselector.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import branerio.connectline.powerline.application.ScreenState;
import branerio.connectline.powerline.ui.SeparatorActor;

public class PipeTopPanel extends Group {

  private final ClickListener clickListener = new BackClickListener(this);
  final ImageButton backButton;
  private final NinePatch patch;
  private final Label label;
  final ScreenState state;

  public PipeTopPanel(
      ScreenState state,
      String text,
      Skin skin
  ) {
    this.state = state;

    // Pinned to the top 70 units of a 480-wide area: y 730 plus height 70 reaches 800.
    setBounds(0, 730, 480, 70);

    patch = skin.getPatch("panel-top");
    backButton = new ImageButton(skin.get("back", ImageButtonStyle.class));
    label = new Label(text, skin.get("small", LabelStyle.class));

    setupActor(skin);
  }

  private void setupActor(Skin skin) {
    Table table = new Table();
    table.setBounds(0, 0, getWidth(), getHeight());
    table.top()
        .padLeft(0).padRight(0)
        .padTop(0).padBottom(0);
    table.add(backButton).width(80).height(60).left().padTop(3);
    table.add(new SeparatorActor(skin)).width(4).height(50).padTop(8);
    table.add(label).width(400).height(60).padLeft(15).padTop(3).expandX().fillX();
    table.row();
    backButton.addListener(clickListener);
    label.setAlignment(Align.center | Align.left);
    addActor(table);
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    batch.setColor(1f, 1f, 1f, parentAlpha);
    patch.draw(batch, getX(), getY(), getWidth(), getHeight());

    super.draw(batch, parentAlpha);

    // Resets the batch tint to opaque white so the parent alpha does not carry over to later
    // draws.
    batch.setColor(1f, 1f, 1f, 1f);
  }
}
