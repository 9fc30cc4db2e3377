package branerio.connectline.powerengine.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import branerio.connectline.powerengine.util.Countdown;

public class FixedTimestepTest {

    private int steps;

    private final FixedTimestep timestep = new FixedTimestep() {
        @Override
        protected void fixedUpdate(float delta) {
            steps++;
        }
    };

    @Test
    public void leftoverTimeCarriesToTheNextUpdateAndAnUpdateRunsAtMostThreeSteps() {
        timestep.update(0.03f);
        assertEquals(1, steps);
        // 0.0133 s was left over: with it the next 0.03 s holds two steps
        timestep.update(0.03f);
        assertEquals(3, steps);
        // a long stall counts as 1/20 s, three steps, on top of the 0.01 s left
        timestep.update(0.5f);
        assertEquals(6, steps);
    }

    @Test
    public void theCountdownCountsDownToZeroAndStaysThere() {
        Countdown countdown = new Countdown();
        countdown.setCount(2);
        assertTrue(countdown.consume());
        assertTrue(countdown.consume());
        assertFalse(countdown.consume());
        assertFalse(countdown.consume());
        assertEquals(0, countdown.getCount());
    }
}
