package branerio.connectline.powerline.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import branerio.connectline.powerline.model.CellType;
import branerio.connectline.powerline.model.Grid;

public class PipeLevelTest {

    @Test
    public void levelDataIsReadIntoTheGridAndWrittenBack() {
        // rows listed from the top: a 2x2 grid, station at the top left
        String data = "P0110H0001W1100H0001";
        PipeLevel level = new Gson().fromJson(
                "{\"gridData\":\"" + data + "\",\"number\":7,\"width\":2,\"height\":2,\"movesRequired\":3}", PipeLevel.class);
        Grid grid = new Grid(level.getWidth(), level.getHeight(), level.isWrapped());
        level.dataToGrid(grid);

        assertEquals(CellType.POWER_STATION, grid.getCell(0, 1).getType());
        assertEquals("0110", grid.getCell(0, 1).toKey());
        assertEquals(CellType.HOUSE, grid.getCell(1, 1).getType());
        assertEquals(CellType.WIRE, grid.getCell(0, 0).getType());
        assertEquals("1100", grid.getCell(0, 0).toKey());
        assertEquals(CellType.HOUSE, grid.getCell(1, 0).getType());
        assertEquals(3, level.getMovesRequired());

        // the station is the grid's source: power reaches both houses, one through the wire
        grid.propagate();
        assertTrue(grid.isSolved());
        assertTrue(grid.getConnected());

        grid.getCell(0, 0).rotate();
        level.gridToData(grid);
        assertEquals("P0110H0001W0110H0001", level.getGridData());
    }
}
