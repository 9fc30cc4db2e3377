package branerio.connectline.powerline;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

import branerio.connectline.powerengine.state.State;
import branerio.connectline.powerline.application.PowerlineGame;

/** What a test reads of the running game: its current state and that state's stage. */
public final class GameRun {

    private GameRun() {
    }

    public static PowerlineGame game() {
        return (PowerlineGame) Gdx.app.getApplicationListener();
    }

    /** The multiplexer holds the current state first and its stage after it. */
    public static State current() {
        return (State) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().first();
    }

    public static Stage stage() {
        return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(1);
    }
}
