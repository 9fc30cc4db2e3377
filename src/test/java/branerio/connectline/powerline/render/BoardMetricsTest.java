/*
 * Checks how BoardMetrics maps points of the 480x800 world to cells of square boards, edges
 * included.
 */
package branerio.connectline.powerline.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardMetricsTest {

    @Test
    public void bothBoardEdgesAreInsideAndMapToTheLastCell() {
        BoardMetrics metrics = new BoardMetrics();
        metrics.configure(5, 5);
        // At 5x5 the cells are 96 wide and cover x 0 to 480 and y 220 to 700; both far edges count
        // as inside and fall in cell 4, and x 200 is column 2 (200 / 96).
        assertEquals(96, metrics.getCellSize(), 0);
        assertTrue(metrics.contains(0, 220));
        assertTrue(metrics.contains(480, 700));
        assertEquals(0, metrics.columnAt(0));
        assertEquals(0, metrics.rowAt(220));
        assertEquals(4, metrics.columnAt(480));
        assertEquals(4, metrics.rowAt(700));
        assertEquals(2, metrics.columnAt(200));
        assertFalse(metrics.contains(240, 219));
        assertFalse(metrics.contains(240, 701));

        // At 7x7 the board is inset: x 1 and x 479 fall outside, x 2 and x 478 inside, and x 478
        // is in column 6.
        metrics.configure(7, 7);
        assertFalse(metrics.contains(1, 300));
        assertTrue(metrics.contains(2, 300));
        assertEquals(6, metrics.columnAt(478));
        assertFalse(metrics.contains(479, 300));
    }
}
