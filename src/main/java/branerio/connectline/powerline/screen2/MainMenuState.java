/*
 * Main menu screen with Play, an optional Privacy Policy button and Exit over a logo backdrop. The
 * constructor builds the stage and layout; activateState hooks the stage to input and starts a
 * fade-in, moveToNextState starts a fade-out, and updateState advances both fades through
 * stage.act. One shared MenuClickListener handles every button and reads these button fields back
 * to tell them apart.
 */
package branerio.connectline.powerline.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import branerio.connectline.powerline.application.PowerlineGame;
import branerio.connectline.powerline.application.ScreenState;
import branerio.connectline.powerline.screen.backdrop.Backdrop;

public class MainMenuState extends ScreenState {

	private final ClickListener clickListener;
	private final Stage stage;
	private Table table;

	/**
	 * Package-visible so MenuClickListener can compare the clicked actor against them.
	 */
	final TextButton playButton;
	final TextButton privacyButton;
	final TextButton exitButton;

	public MainMenuState(PowerlineGame application) {
		super(application);
		
		clickListener = createClickListener();
		stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
		Skin skin = getAssetManager().getSkin();

		playButton = new TextButton("Play",skin.get(TextButtonStyle.class));
		privacyButton = new TextButton("Privacy Policy",skin.get(TextButtonStyle.class));
		exitButton = new TextButton("Exit",skin.get(TextButtonStyle.class));
		
		buildTable();
	}

	private void buildTable() {
		table = new Table();
		// The table covers the whole 480 by 800 virtual screen and stacks rows from the top, each
		// button 300 wide and 70 tall.
		table.setBounds(0, 0, 480, 800);
		table.padLeft(8);
		table.padRight(8);
		table.padTop(20);
		table.padBottom(8);
		table.top().center();

		table.add(playButton).padBottom(10).width(300).height(70);
		table.row();
		// The privacy row exists only when PowerlineGame.musicEnabled is true; otherwise Play sits
		// directly above Exit.
		if(PowerlineGame.musicEnabled)
		{
			table.add(privacyButton).padBottom(10).width(300).height(70);
			table.row();
		}
		table.add(exitButton).width(300).height(70);
		table.row();

		// The backdrop is added first so it draws beneath the table.
		stage.addActor(new Backdrop(true, getAssetManager()));
		stage.addActor(table);

		playButton.addListener(clickListener);
		// The listener is attached even when the privacy button is not laid out, in which case the
		// button never receives clicks.
		privacyButton.addListener(clickListener);
		exitButton.addListener(clickListener);
	}

	private ClickListener createClickListener() {
		return new MenuClickListener(this);
	}

	@Override
	public void activateState() {
		getApplication().addInputProcessor(stage);
		// Opacity is set to full before continuous rendering is enabled.
		stage.getRoot().setColor(1, 1, 1, 1);
		getApplication().enableContinuousRendering();
		getApplication().setFrameSkip(120, 60);
		// Alpha is forced back to 0 after enabling continuous rendering so the stage fades in from invisible over
		// half a second.
		stage.getRoot().setColor(1, 1, 1, 0);
		stage.getRoot().addAction(Actions.alpha(1.0f, 1.0f / 2.0f,	Interpolation.pow5Out));
	}

	@Override
	public void initializeState() {

		if(PowerlineGame.musicEnabled)
		{
			// The share prompt fires once, after more than three runs, and the flag is stored
			// before the alert shows so later visits skip it.
			if (getApplication().getSettings().getTimesRun() > 3&& !getApplication().getSettings().isShareAsked()) {
				getApplication().getSettings().setShareAsked(true);
				getApplication().getNativeUi().showAlert("","If you like Power Line, please consider sharing it with your friends, family.\n\nYou can do it, by pressing share button in main menu.","Ok");
			}
			
			getApplication().saveSettings();
		}
		
	}

	@Override
	public boolean keyDown(int keycode) {
		boolean done;
		switch (keycode) {
		case Keys.BACK:
			// Back behaves like Exit and consumes the key; other keys go to the base class.
			popState();
			done = true;
			break;
		default:
			done = super.keyDown(keycode);
			break;
		}
		return done;
	}

	@Override
	public void moveToNextState(ScreenState nextState) {
		super.moveToNextState(nextState);
		getApplication().enableContinuousRendering();
		getApplication().setFrameSkip(120, 60);
		// Half-second fade to transparent, driven by stage.act in updateState.
		stage.getRoot().addAction(Actions.alpha(0.0f, 1.0f / 2.0f, Interpolation.pow5Out));
	}

	@Override
	public void popState() {
		super.popState();
	}

	@Override
	public void renderState(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
	}

	@Override
	public void updateState(float delta) {
		// Without this, the alpha actions started in activateState and moveToNextState would never
		// advance.
		stage.act(delta);
	}
}
