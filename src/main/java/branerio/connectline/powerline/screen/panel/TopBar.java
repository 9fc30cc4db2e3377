/*
 * Top bar showing a back button, the pack description, a finished icon and the level progress as
 * index over total. GameScreen's refresh calls updateProgress with each new index. The back button
 * opens the same quit confirmation as the back key, through TopBarListener and then
 * QuitConfirmListener.
 */
package branerio.connectline.powerline.screen.panel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import branerio.connectline.powerline.level.PipeLevelPack;
import branerio.connectline.powerline.progress.ProgressStore;
import branerio.connectline.powerline.screen.GameScreen;
import branerio.connectline.powerline.screen.QuitConfirmListener;
import branerio.connectline.powerline.ui.SeparatorActor;

public class TopBar extends Group {
	/**
	 * Initialized before the constructor body runs; the listener only stores this bar.
	 */
	private final ClickListener listener = createListener();
	
	final GameScreen screen;
	private final PipeLevelPack pack;
	private final ProgressStore profile;
	private final NinePatch background;
	final ImageButton backButton;
	private final Label titleLabel;
	private final Label progressLabel;
	private final Image finishedIcon;

	public TopBar(GameScreen screen, PipeLevelPack levelPack, ProgressStore profile) {
		this.screen = screen;
		pack = levelPack;
		this.profile = profile;
		
		// y 730 with height 70 places the bar across the top 70 units of the 800-high stage.
		setBounds(0.0f, 730.0f, 480.0f, 70.0f);
		
		Skin skin = screen.getAssetManager().getSkin();
		
		background = skin.getPatch("panel-top");
		backButton = new ImageButton(skin.get("back", ImageButtonStyle.class));
		titleLabel = new Label(pack.getDescription(), skin.get("small", LabelStyle.class));
		progressLabel = new Label("", skin.get("small", LabelStyle.class));
		finishedIcon = new Image(skin.getRegion("icon-finished"));
		
		layout(skin);
	}

	private ClickListener createListener() {
		return new TopBarListener(this);
	}
	
	private void layout(Skin skin) {
		Table table = new Table();
		table.setBounds(0.0f, 0.0f, getWidth(), getHeight());
		table.top().padLeft(0.0f).padRight(0.0f).padTop(0.0f).padBottom(0.0f);
		
		
		// Back button 80 wide, separator 4, title 120 with 15 padding; the icon cell expands on x
		// and takes the leftover width, pushing the progress label to the right edge.
		table.add(backButton).width(80.0f).height(60.0f).left().padTop(3.0f);
		table.add(new SeparatorActor(skin)).width(4.0f).height(50.0f).padTop(8.0f);
		table.add(titleLabel).width(120.0f).height(60.0f).padLeft(15.0f).padTop(3.0f).left();
		table.add(finishedIcon).width(40.0f).height(40.0f).center().right().expandX();
		table.add(progressLabel).height(60.0f).padRight(10.0f).padTop(3.0f).right();
		table.row();

		backButton.addListener(listener);
		
		titleLabel.setAlignment(Align.left | Align.center);
		progressLabel.setAlignment(Align.right | Align.center);
		
		addActor(table);
	}

	/**
	 * Passes a QuitConfirmListener as the only callback; confirming leaves the game screen through
	 * exitToMenu.
	 */
	final void confirmQuit() {
		screen.getApplication().getNativeUi().showThreeButtonAlert("Quit", "You sure you want to quit?", "Yes", "No", null, new QuitConfirmListener(screen), null, null);
	}
	
	/**
	 * Example: level 3 of a 20-level pack shows "3 / 20", and the finished icon is visible only if
	 * the profile records that level as completed.
	 */
	public void updateProgress(int levelIndex) {
		if (profile.isCompleted(pack, levelIndex)) {
			finishedIcon.setVisible(true);
		} else {
			finishedIcon.setVisible(false);
		}
		progressLabel.setText(levelIndex + " / " + pack.getLevels());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Unlike ControlBar, the panel is drawn exactly at the bar's bounds.
		background.draw(batch, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
		// Resets the batch tint to white so later draws aren't tinted by this group.
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}
}
