/*
 * Shows an animated "Loading" label for about three seconds, then replaces itself with the main
 * menu. initializeState must run before any update to set the timer and the dot counter;
 * updateState counts the timer down and cycles the dots, while renderState only clears the screen
 * and draws the stage.
 */
package branerio.connectline.powerline.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import branerio.connectline.powerline.application.PowerlineGame;
import branerio.connectline.powerline.application.ScreenState;

public class LoadingState extends ScreenState {

	private final Label loadingLabel;
	private final Stage stage;

	private float timeLeft;

	private int dotCount;
	private int frameCounter;

	public LoadingState(PowerlineGame application) {
		super(application);
		loadingLabel = new Label("Loading", getAssetManager().getSkin().get("large", LabelStyle.class));
		loadingLabel.setAlignment(Align.left);
		loadingLabel.setBounds(150, 400, 480, 30);
		stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
		stage.addActor(loadingLabel);
	}

	private String buildDotText() {
		final StringBuilder builder = new StringBuilder();
		for (int i = 0; i < dotCount; i++) {
			builder.append(".");
		}
		return builder.toString();
	}

	@Override
	public void activateState() {
		
	}

	@Override
	public void initializeState() {
		timeLeft = 3;
		frameCounter = 30;
	}

	@Override
	public void renderState(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
	}

	@Override
	public void updateState(float delta) {
		// Each update subtracts at most 1/15 s, so a long stall cannot skip the screen: passing 3
		// seconds takes at least 45 updates.
		timeLeft -= Math.min(delta, 1.0f / 15.0f);
		if (timeLeft < 0) {
			getApplication().setFrameSkip(30, 60);
			getApplication().replaceState(new MainMenuState(getApplication()));
			stage.dispose();
		}
		frameCounter -= 1;
		if (frameCounter == 0) {
			// Every 30 updates the dots step 0, 1, 2, 3 and back to 0, giving "Loading ", "Loading
			// ." and so on.
			dotCount = (dotCount == 3) ? 0 : dotCount + 1;
			loadingLabel.setText("Loading "+buildDotText());
			frameCounter = 30;
		}
	}
}
