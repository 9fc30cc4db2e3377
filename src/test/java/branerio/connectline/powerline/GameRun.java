package branerio.connectline.powerline;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import branerio.connectline.powerengine.state.State;
import branerio.connectline.device.Phone;
import branerio.connectline.powerline.application.PowerlineGame;
import branerio.connectline.powerline.screen2.MainMenuState;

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

    /** Starts the game and waits out the Loading screen. */
    public static Phone toMenu() {
        Phone phone = new Phone();
        waitFor(phone, () -> current() instanceof MainMenuState);
        return phone;
    }

    /** Starts the game and taps Play: the level pack screen. */
    public static Phone toPacks() {
        return play(toMenu());
    }

    /** Play on the menu, and the time the menu takes to give way. */
    public static Phone play(Phone phone) {
        tap(phone, find(TextButton.class).get(0));
        waitFor(phone, () -> !(current() instanceof MainMenuState));
        return phone;
    }

    /** Frames until the condition holds, as a user waits out a timer or an animation. */
    public static void waitFor(Phone phone, BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("waited ten seconds in vain on " + current());
            }
            phone.run(1 / 60f);
        }
    }

    /** Frames until a scroll pane has glided to where it scrolls. */
    public static void settle(Phone phone) {
        ScrollPane pane = find(ScrollPane.class).get(0);
        waitFor(phone, () -> pane.getVisualScrollY() == pane.getScrollY());
    }

    /** The actors of a type on the current state's stage, in drawing order. */
    public static <T extends Actor> List<T> find(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor)) {
            found.add(type.cast(actor));
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, type, found);
            }
        }
    }

    /**
     * A tap on the middle of an actor, once the screen has been drawn, as a user sees it first;
     * stage and world coordinates are the same 480x800.
     */
    public static void tap(Phone phone, Actor actor) {
        phone.frame();
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        phone.tap(middle.x, middle.y);
    }
}
