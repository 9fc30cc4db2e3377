/*
 * Bottom bar with previous, reset and next buttons in one table row, drawn over a nine-patch
 * panel. One shared ControlBarListener handles all three buttons. updateButtons must be called
 * after the level changes, since the enabled state and dimming of previous and next come from
 * GameScreen's level checks at that moment.
 */
package branerio.connectline.powerline.screen.panel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.connectline.powerline.screen.GameScreen;
import branerio.connectline.powerline.ui.SeparatorActor;

public class ControlBar extends Group {
	/**
	 * Field initializers run before the constructor body, so the listener gets this bar before
	 * screen is set; it only stores the reference.
	 */
	private final ClickListener listener = createListener();
	
	final GameScreen screen;
	private final NinePatch background;
	final ImageButton prevButton;
	final ImageButton resetButton;
	final ImageButton nextButton;

	public ControlBar(GameScreen screen) {
		this.screen = screen;

		// Same bounds as SolvedPanel (y 120, 70 high), so the two share one spot and GameScreen
		// swaps them with hide and show.
		setBounds(0.0f, 120.0f, 480.0f, 70.0f);
		Skin skin = screen.getAssetManager().getSkin();
				background = skin.getPatch("panel");
		prevButton = new ImageButton(skin.get("prev", ImageButtonStyle.class));
		resetButton = new ImageButton(skin.get("reset", ImageButtonStyle.class));
		nextButton = new ImageButton(skin.get("next", ImageButtonStyle.class));
		
		layout(skin);
	}

	private void layout(Skin skin) {
		Table table = new Table();
		table.setBounds(0.0f, 0.0f, getWidth(), getHeight());
		table.top().padLeft(0.0f).padRight(0.0f).padTop(0.0f).padBottom(0.0f);
		
		// Row widths add up: 150 + 4 + 150 + 4 + 150 = 458 for the cells, plus pads of 5, 5 and
		// 10, gives 478 of the 480-wide bar.
		table.add(prevButton).width(150.0f).height(60.0f).left().padLeft(5.0f).padTop(3.0f);
		table.add(new SeparatorActor(skin)).width(4.0f).height(50.0f).padTop(8.0f);
		table.add(resetButton).width(150.0f).height(60.0f).left().padLeft(5.0f).padTop(3.0f);
		table.add(new SeparatorActor(skin)).width(4.0f).height(50.0f).padTop(8.0f);
		table.add(nextButton).width(150.0f).height(60.0f).padRight(10.0f).padTop(3.0f).right();
		table.row();
		
		// Previous starts disabled until updateButtons decides from the current level index.
		prevButton.setDisabled(true);
		prevButton.addListener(listener);
		resetButton.addListener(listener);
		nextButton.addListener(listener);
		
		addActor(table);
	}

	private ClickListener createListener() {
		return new ControlBarListener(this);
	}
	
	/**
	 * Reset is always enabled; previous and next are enabled at full alpha or disabled and dimmed
	 * to alpha 0.1.
	 */
	public void updateButtons() {
		resetButton.setDisabled(false);
		resetButton.getImage().setColor(1.0f, 1.0f, 1.0f, 1.0f);

		if (screen.hasPreviousLevel()) {
			prevButton.setDisabled(false);
			prevButton.getImage().setColor(1.0f, 1.0f, 1.0f, 1.0f);
		} else {
			prevButton.setDisabled(true);
			prevButton.getImage().setColor(1.0f, 1.0f, 1.0f, 0.1f);
		}
		
		if (screen.hasNextLevel()) {
			nextButton.setDisabled(false);
			nextButton.getImage().setColor(1.0f, 1.0f, 1.0f, 1.0f);
		} else {
			nextButton.setDisabled(true);
			nextButton.getImage().setColor(1.0f, 1.0f, 1.0f, 0.1f);
		}
	}
	
	public void hide() {
		setVisible(false);
	}
	
	public void show() {
		setVisible(true);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The panel is drawn 5 units wider on each side, so at x 0 it spans -5 to 485 and its
		// edges fall past the screen.
		background.draw(batch, getX() - 5.0f, getY(), getWidth() + 10.0f, getHeight());
		super.draw(batch, parentAlpha);
		// Resets the batch tint to white so later draws aren't tinted by this group.
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}
}
