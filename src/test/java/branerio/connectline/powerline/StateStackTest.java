/*
 * Checks the state stack of PowerlineGame using Probe states that count the hooks called on them.
 * Push, replace and pop are followed through which state is current, which state is updated in a
 * frame, and how often each state is initialized and activated. The sequence ends when popping the
 * last state finishes the activity. Pause and resume are checked to reach the current state
 * without replacing it.
 */
package branerio.connectline.powerline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import branerio.connectline.device.Phone;
import branerio.connectline.powerengine.state.State;
import branerio.connectline.powerengine.state.StateApplication;
import branerio.connectline.powerline.application.PowerlineGame;

@RunWith(RobolectricTestRunner.class)
public class StateStackTest {

    /** Counts the hooks the application calls on it. */
    static class Probe extends State {
        /**
         * Only the hooks a test asserts on are counted; render is left empty.
         */
        int initialized, activated, updated, paused, resumed;

        Probe(StateApplication application) {
            super(application);
        }

        @Override
        public void initializeState() {
            initialized++;
        }

        @Override
        public void activateState() {
            activated++;
        }

        @Override
        public void updateState(float delta) {
            updated++;
        }

        @Override
        public void renderState(float delta) {
        }

        @Override
        public void pauseState() {
            paused++;
        }

        @Override
        public void resumeState() {
            resumed++;
        }
    }

    @Test
    public void pushReplaceAndPopBackToTheStateBelowThenTheLastPopEndsTheApp() {
        Phone phone = new Phone();
        PowerlineGame game = GameRun.game();
        Probe bottom = new Probe(game);
        Probe top = new Probe(game);
        Probe replacement = new Probe(game);

        // bottom goes under top, and in the frame that follows only the top state updates.
        game.replaceState(bottom);
        game.pushState(top);
        phone.frame();
        assertSame(top, GameRun.current());
        assertEquals(0, bottom.updated);
        assertEquals(1, top.updated);

        // Replacing swaps out only the top state. replacement is initialized once and bottom stays
        // underneath.
        game.replaceState(replacement);
        assertSame(replacement, GameRun.current());
        assertEquals(1, replacement.initialized);

        // Popping back to bottom activates it a second time without initializing it again. So
        // initialization happens once per state, while activation happens each time the state
        // becomes current.
        game.popState();
        assertSame(bottom, GameRun.current());
        assertEquals(1, bottom.initialized);
        assertEquals(2, bottom.activated);

        assertFalse(phone.activity().isFinishing());
        // Removing the last state ends the app; the check for that follows a frame.
        game.popState();
        phone.frame();
        assertTrue(phone.activity().isFinishing());
    }

    @Test
    public void pauseAndResumeReachTheCurrentStateWhichGoesOn() {
        Phone phone = new Phone();
        Probe probe = new Probe(GameRun.game());
        GameRun.game().replaceState(probe);
        phone.pause();
        assertEquals(1, probe.paused);
        phone.resume();
        assertEquals(1, probe.resumed);
        // Counts updates from here, so the frame after resume must add exactly one.
        int updates = probe.updated;
        phone.frame();
        assertSame(probe, GameRun.current());
        assertEquals(updates + 1, probe.updated);
    }
}
