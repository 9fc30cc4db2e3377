/*
 * Checks the Grid and Cell model on small hand-built boards. A helper types each cell and opens
 * its sides from a four-character key, then marks the source. Each test then calls propagate and
 * reads which cells are powered, whether the grid is solved and whether it is connected. The tests
 * keep the two end checks apart: isSolved follows lit houses, while getConnected turns false when
 * wires are left over or the board has no house. Neighbour lookups are checked at flat edges and
 * across a wrapped grid.
 */
package branerio.connectline.powerline.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GridTest {

    /** A 3x1 row: station at column 0, then a wire, then a house; sides given as "TRBL" keys. */
    private static Grid row(String station, String wire, String house) {
        // The grid does not wrap, so power can only pass between adjacent columns, and the station
        // at column 0 is set as the source once all three cells are typed.
        Grid grid = new Grid(3, 1, false);
        set(grid.getCell(0, 0), CellType.POWER_STATION, station);
        set(grid.getCell(1, 0), CellType.WIRE, wire);
        set(grid.getCell(2, 0), CellType.HOUSE, house);
        grid.setSource(grid.getCell(0, 0));
        return grid;
    }

    /**
     * Key characters map to top, right, bottom and left in that order; only '1' opens a side, and
     * a key shorter than four characters makes charAt throw.
     */
    private static void set(Cell cell, CellType type, String key) {
        cell.setType(type);
        cell.setTop(key.charAt(0) == '1');
        cell.setRight(key.charAt(1) == '1');
        cell.setBottom(key.charAt(2) == '1');
        cell.setLeft(key.charAt(3) == '1');
    }

    @Test
    public void powerPassesOnlyThroughSidesOpenOnBothCells() {
        // Station open right (0100), wire open right and left (0101) and house open left (0001):
        // each shared side is open on both cells, so power runs station, wire, house.
        Grid grid = row("0100", "0101", "0001");
        grid.propagate();
        assertTrue(grid.getCell(2, 0).getPowered());
        assertTrue(grid.isSolved());
        assertTrue(grid.getConnected());

        // the wire turned to a vertical piece: open towards neither neighbour
        grid.getCell(1, 0).rotate();
        // A clockwise turn shifts the key one place right with wrap, so 0101 becomes 1010 and the
        // wire opens only top and bottom.
        grid.propagate();
        assertFalse(grid.getCell(1, 0).getPowered());
        assertFalse(grid.getCell(2, 0).getPowered());
        assertFalse(grid.isSolved());
        assertFalse(grid.getConnected());
    }

    @Test
    public void aSideOpenOnOneCellOnlyStopsPower() {
        // The house key 1000 opens only its top, so the wire-house side is open on the wire but
        // closed on the house, and power stops at the wire.
        Grid grid = row("0100", "0101", "1000");
        grid.propagate();
        assertTrue(grid.getCell(1, 0).getPowered());
        assertFalse(grid.getCell(2, 0).getPowered());
    }

    @Test
    public void edgesStopUnlessTheGridWraps() {
        Grid flat = new Grid(3, 2, false);
        // Without wrap, a neighbour off the board comes back null.
        assertNull(flat.getLeft(flat.getCell(0, 0)));
        assertNull(flat.getRight(flat.getCell(2, 1)));
        assertNull(flat.getAbove(flat.getCell(1, 1)));
        assertNull(flat.getBelow(flat.getCell(1, 0)));
        // Above means the next row index, so row 0's cell above is in row 1, and row 1 is the top
        // edge of this two-row grid.
        assertSame(flat.getCell(1, 1), flat.getAbove(flat.getCell(1, 0)));

        Grid wrapped = new Grid(3, 2, true);
        // With wrap the indices run modulo the size: left of column 0 is column 2, right of column
        // 2 is column 0, and above row 1 is row 0 again.
        assertSame(wrapped.getCell(2, 0), wrapped.getLeft(wrapped.getCell(0, 0)));
        assertSame(wrapped.getCell(0, 1), wrapped.getRight(wrapped.getCell(2, 1)));
        assertSame(wrapped.getCell(1, 0), wrapped.getAbove(wrapped.getCell(1, 1)));
        assertSame(wrapped.getCell(1, 1), wrapped.getBelow(wrapped.getCell(1, 0)));

        // power crosses the wrapped edge: station at column 0 open left, house at column 2 open right
        set(wrapped.getCell(0, 0), CellType.POWER_STATION, "0001");
        set(wrapped.getCell(2, 0), CellType.HOUSE, "0100");
        // Column 1 between them stays untyped, so the house can only be reached through the side
        // where column 0 meets column 2.
        wrapped.setSource(wrapped.getCell(0, 0));
        wrapped.propagate();
        assertTrue(wrapped.getCell(2, 0).getPowered());
    }

    @Test
    public void everyHouseLitIsNotEveryCellReached() {
        // the house is lit straight from the station; the wire below them is left over
        Grid grid = new Grid(2, 2, false);
        set(grid.getCell(0, 1), CellType.POWER_STATION, "0100");
        set(grid.getCell(1, 1), CellType.HOUSE, "0001");
        set(grid.getCell(0, 0), CellType.WIRE, "0100");
        set(grid.getCell(1, 0), CellType.WIRE, "0001");
        // Station (0,1) open right meets house (1,1) open left; the two row-0 wires face each
        // other but nothing joins them to the station.
        grid.setSource(grid.getCell(0, 1));
        grid.propagate();
        assertEquals(1, grid.totalHouses());
        assertEquals(1, grid.litHouses());
        assertTrue(grid.isSolved());
        assertFalse(grid.getConnected());
    }

    @Test
    public void aGridWithoutHousesCountsAsSolved() {
        // Column 1 is left untouched and the station has no open side.
        Grid grid = new Grid(2, 1, false);
        set(grid.getCell(0, 0), CellType.POWER_STATION, "0000");
        grid.setSource(grid.getCell(0, 0));
        grid.propagate();
        assertEquals(0, grid.totalHouses());
        // With no house there is none left dark, so isSolved holds while getConnected stays false.
        assertTrue(grid.isSolved());
        assertFalse(grid.getConnected());
    }

    @Test
    public void aTurnMovesEverySideClockwiseAndFourTurnsRestoreIt() {
        Cell cell = new Cell(0, 0);
        cell.setTop(true);
        cell.setRight(true);
        // Each turn moves every open side one place clockwise, so 1100 walks through 0110, 0011
        // and 1001 and is back after four.
        assertEquals("1100", cell.toKey());
        cell.rotate();
        assertEquals("0110", cell.toKey());
        cell.rotate();
        assertEquals("0011", cell.toKey());
        cell.rotate();
        assertEquals("1001", cell.toKey());
        cell.rotate();
        assertEquals("1100", cell.toKey());
    }
}
