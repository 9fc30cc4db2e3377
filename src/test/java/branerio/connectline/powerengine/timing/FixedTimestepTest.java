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
    public void leftoverTimeCarriesToTheNextUpdate() {
        timestep.update(0.075f);
        assertEquals(4, steps);
        // 0.0083 s was left over: with it the next 0.075 s holds five steps
        timestep.update(0.075f);
        assertEquals(9, steps);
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
