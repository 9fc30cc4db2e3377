/*
 * Runs one puzzle level inside a state: it loads a level from a pack into the board model, draws
 * the board with the renderer and a scene2d stage of four panels on top, and feeds taps to the
 * controller. Board and stage both use a 480 by 800 virtual space, so touch points unprojected
 * through the camera line up with what is drawn. updateState watches the board's finishing and
 * finished flags each frame, switching render mode and showing the solved panel when they turn on.
 * refresh reloads the level and resets every panel, and previous, next and reset all go through
 * it.
 */
package branerio.connectline.powerline.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import branerio.connectline.powerline.application.PowerlineGame;
import branerio.connectline.powerline.application.ScreenState;
import branerio.connectline.powerline.level.PipeLevel;
import branerio.connectline.powerline.level.PipeLevelLoader;
import branerio.connectline.powerline.level.PipeLevelPack;
import branerio.connectline.powerline.screens.GameController;
import branerio.connectline.powerline.screen.panel.ControlBar;
import branerio.connectline.powerline.screen.panel.SolvedPanel;
import branerio.connectline.powerline.screen.panel.TopBar;
import branerio.connectline.powerline.screen.panel.UnusedWiresPanel;
import branerio.connectline.powerline.render.BoardMetrics;
import branerio.connectline.powerline.render.BoardRenderer;
import branerio.connectline.powerline.model.GameState;
import branerio.connectline.powerline.model.PlayState;

public class GameScreen extends ScreenState {

	/**
	 * Centred at (240, 400) in the constructor, so world x runs 0 to 480 and y 0 to 800, the same
	 * space as the stage's viewport.
	 */
	private final Camera camera = new OrthographicCamera(480.0f, 800.0f);
	
	private final PipeLevelLoader levelLoader = new PipeLevelLoader();
	PowerlineGame app;
	private final PipeLevelPack levelPack;
	/**
	 * Levels are numbered from 1: hasPreviousLevel needs an index above 1, and loadLevel marks the
	 * last level when the index reaches the pack's level count.
	 */
	private int levelIndex;
	private final GameState board;
	private final BoardMetrics layout;
	private final BoardRenderer renderer;
	private final GameController controller;
	
	private final Stage stage;
	private final TopBar topBar;
	private final ControlBar controlBar;
	private final SolvedPanel solvedPanel;
	private final UnusedWiresPanel unusedPanel;
	private final Vector3 touchPoint;
	
	private boolean lastLevel;
	private boolean paused;
		/**
		 * Counts solves in this screen only; a new GameScreen starts again at 0.
		 */
		int saveCounter=0;

	public GameScreen(PowerlineGame app, PipeLevelPack levelPack, int levelIndex) {
		super(app);
		saveCounter = 0;
		this.app=app;
		this.levelPack = levelPack;
		this.levelIndex = levelIndex;
		camera.position.set(240.0f, 400.0f, 0.0f);
		camera.update();
		board = new GameState();
		layout = new BoardMetrics();
		renderer = new BoardRenderer(board, camera, layout, getAssetManager());
		controller = new GameController(board, layout);
		// Stretch scaling maps the 480 by 800 stage onto any window size, matching the camera, so
		// panel bounds are in the same units as the board.
		stage = new Stage(new ScalingViewport(Scaling.stretch, 480.0f, 800.0f));
		topBar = new TopBar(this, levelPack, getApplication().getProfile());
		controlBar = new ControlBar(this);
		solvedPanel = new SolvedPanel(this);
		unusedPanel = new UnusedWiresPanel(this);
		touchPoint = new Vector3();
		addActors();
		// Preloads an interstitial so onSolved or confirmQuit has one ready to show.
		app.getNativeUi().loadInterstitialAd();
	}

	private void addActors() {
		stage.addActor(solvedPanel);
		stage.addActor(topBar);
		stage.addActor(controlBar);
		stage.addActor(unusedPanel);
	}

	/**
	 * The grid is created at the level's size before dataToGrid fills it; propagate runs once on
	 * the filled grid, then the metrics and renderer are resized to the new width and height.
	 */
	private void loadLevel() {
		PipeLevel level = levelLoader.load(levelPack, levelIndex);
		board.createGrid(level.getWidth(), level.getHeight(), level.isWrapped());
		level.dataToGrid(board.getGrid());
		board.getGrid().propagate();
		layout.configure(level.getWidth(), level.getHeight());
		renderer.updateLayout();
		// Example: in a 30-level pack, index 30 gives true; hasNextLevel and the solved panel both
		// read this flag.
		lastLevel = (levelIndex >= levelPack.getLevels());
	}

	private void onSolved() {
		controlBar.hide();
		solvedPanel.show();
		// Stores the board's tick count as the result for this pack and level index.
		getApplication().getProfile().recordResult(levelPack, levelIndex, board.getTicks());
		// Every second solved level shows an interstitial and loads the next one
		if(saveCounter%2==0) {app.getNativeUi().showInterstitialAd();
		app.getNativeUi().loadInterstitialAd();}
		// Incremented after the check, so with the counter starting at 0 the 1st, 3rd and 5th
		// solves in this screen show an ad.
		saveCounter++;
		
	}

	private void confirmQuit() {
		// The only callback passed is a QuitConfirmListener, which leaves for the menu when the
		// player confirms.
		getApplication().getNativeUi().showThreeButtonAlert("Quit", "You sure you want to quit?", "Yes", "No", null, new QuitConfirmListener(this), null, null);
		app.getNativeUi().showInterstitialAd();
	}

	public void reload() {
		refresh();
	}

	@Override
	public void activateState() {
		// Registers the stage for input so the panel buttons receive clicks.
		getApplication().addInputProcessor(stage);
	}

	public void previousLevel() {
		levelIndex--;
		refresh();
	}

	public void nextLevel() {
		levelIndex++;
		refresh();
	}

	/**
	 * loadLevel must come first: it sets lastLevel, which SolvedPanel and updateButtons (through
	 * hasNextLevel) read. paused is cleared so the unused-wires panel can appear again on the new
	 * level.
	 */
	public void refresh() {
		loadLevel();
		solvedPanel.hide();
		topBar.updateProgress(levelIndex);
		controlBar.show();
		controlBar.updateButtons();
		unusedPanel.hide();
		paused = false;
		controller.restart();
	}

	public void exitToMenu() {
		// The renderer is disposed before popState; both the quit dialog and the last solved level
		// leave through here.
		renderer.dispose();
		popState();
	}

	public boolean isLastLevel() {
		return lastLevel;
	}

	public boolean hasPreviousLevel() {
		// Example: index 1 has no previous level, index 2 does.
		return (levelIndex > 1);
	}

	public boolean hasNextLevel() {
		// Also false while the profile still locks index + 1, so level 5 is reachable from 4 only
		// once it is unlocked.
		return (!lastLevel) && (!getApplication().getProfile().isLevelLocked(levelPack, levelIndex + 1));
	}

	public GameState getBoard() {
		return board;
	}

	@Override
	public void initializeState() {
		refresh();
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Back and P both open the quit dialog; every key returns true, so none is reported as
		// unhandled.
		if (keyCode == Keys.BACK || keyCode == Keys.P) {
			confirmQuit();
		}
		return true;
	}



	@Override
	public void renderState(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		renderer.render();
		stage.draw();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Screen pixels are unprojected through the camera into the 480 by 800 world that the
		// controller works in.
		touchPoint.set(x, y, 0.0f);
		camera.unproject(touchPoint);

		// A tap that the handler doesn't take is reported as unhandled.
		if (!controller.getTapHandler().handleTap(touchPoint.x, touchPoint.y)) {
			return false;
		}

		// Houses powered but wires left unused: pause and tell the player
		if (!board.getGrid().isSolved()
				|| board.getGrid().getConnected()
				|| paused) {
			return true;
		}

		// Shown at most once per level: paused stays true until refresh, even after Ok sets the
		// board back to playing.
		unusedPanel.show();
		board.setStatus(PlayState.PAUSED);
		paused = true;
		return true;
	}



	@Override
	public void updateState(float delta) {
		// Flags are read before the update so each false-to-true change is caught on the one frame
		// it happens.
		boolean wasFinishing = board.isFinishing();
		boolean wasFinished = board.isFinished();
		stage.act();
		controller.update(delta);
		if ((!wasFinishing) && board.isFinishing()) {
			// Continuous rendering runs while the board is finishing; once it is finished,
			// rendering goes back to on-demand after the solved panel is shown.
			getApplication().enableContinuousRendering();
		}
		if ((!wasFinished) && board.isFinished()) {
			onSolved();
			getApplication().enableRenderOnDemand();
		}
	}
}
