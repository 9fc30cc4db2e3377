/*
 * Panel that takes the control bar's place once a level is solved, at the same bounds, with one
 * button whose text depends on whether this is the last level. GameScreen's onSolved hides the
 * control bar and calls show, and refresh hides it again. Clicks on the button go to
 * SolvedPanelListener.
 */
package branerio.connectline.powerline.screen.panel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import branerio.connectline.powerline.screen.GameScreen;

public class SolvedPanel extends Group {
	/**
	 * Initialized before the constructor body runs; the listener only stores this panel.
	 */
	private final ClickListener listener = createListener();
	
	final GameScreen screen;
	private final NinePatch background;
	final TextButton actionButton;
	private final Label title;

	public SolvedPanel(GameScreen screen) {
		this.screen = screen;
		
		setBounds(0.0f, 120.0f, 480.0f, 70.0f);
		
		Skin skin = screen.getAssetManager().getSkin();
				background = skin.getPatch("panel");
		// Starts with empty text; show sets it each time the panel appears.
		actionButton = new TextButton("", skin.get(TextButtonStyle.class));
		title = new Label("", skin.get("large", LabelStyle.class));
		title.setAlignment(Align.center, Align.center);
		
		layout();
	}
	
	private void layout() {
		Table table = new Table();
		table.setBounds(0.0f, 0.0f, getWidth(), getHeight());
		table.top().padLeft(0.0f).padRight(0.0f).padTop(0.0f).padBottom(0.0f);
		
		// A single 250 by 70 button, centred in the 480-wide table.
		table.add(actionButton).width(250.0f).height(70.0f).padTop(5.0f);
		table.row();
		
		actionButton.addListener(listener);
		
		addActor(table);
	}
	
	private ClickListener createListener() {
		return new SolvedPanelListener(this);
	}

	public void hide() {
		setVisible(false);
	}
	
	/**
	 * Reads isLastLevel, which loadLevel set for the current index, so the button reads Return on
	 * the last level and Next Level otherwise.
	 */
	public void show() {
		setVisible(true);
		if (screen.isLastLevel()) {
			actionButton.setText("Return");
			title.setText("Solved\nlast level!");
		} else {
			actionButton.setText("Next Level");
			title.setText("Solved !");
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Resets the batch tint to white so later draws aren't tinted by this group.
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}
}
