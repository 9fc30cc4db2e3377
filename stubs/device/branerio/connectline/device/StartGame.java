/*
 * Device stand-in, test class path only: starts the game as a phone starts it (AndroidLauncher
 * under Robolectric, through Phone) and runs it for -Dseconds of real time (5 by default),
 * printing each screen that comes on top with the texts its stage shows.
 */
package branerio.connectline.device;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void run() {
        Phone phone = new Phone();
        float seconds = Float.parseFloat(System.getProperty("seconds", "5"));
        InputProcessor shown = null;
        for (int frame = 0; frame < seconds * 60; frame++) {
            InputMultiplexer input = (InputMultiplexer) Gdx.input.getInputProcessor();
            if (input.size() > 0 && input.getProcessors().first() != shown) {
                shown = input.getProcessors().first();
                StringBuilder texts = new StringBuilder();
                for (InputProcessor processor : input.getProcessors()) {
                    if (processor instanceof Stage) {
                        collect(((Stage) processor).getRoot(), texts);
                    }
                }
                System.out.println("screen: " + shown.getClass().getSimpleName() + texts);
            }
            phone.run(1 / 60f);
        }
    }

    private static void collect(Actor actor, StringBuilder texts) {
        if (actor instanceof Label) {
            texts.append(" [").append(((Label) actor).getText()).append(']');
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, texts);
            }
        }
    }
}
