/*
 * Unit tests of PipeLevel's text form and of PipeLevelLoader. One test parses a level from JSON,
 * fills a Grid from its grid data, checks the cells and that power reaches both houses, then
 * writes a rotated grid back. The other swaps Gdx.files for a proxy serving a two-line pack file,
 * and checks which line each level number reads and that the reader is closed every time.
 */
package branerio.connectline.powerline.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import branerio.connectline.powerline.model.CellType;
import branerio.connectline.powerline.model.Grid;

public class PipeLevelTest {

    @Test
    public void levelDataIsReadIntoTheGridAndWrittenBack() {
        // rows listed from the top: a 2x2 grid, station at the top left
        String data = "P0110H0001W1100H0001";
        PipeLevel level = new Gson().fromJson(
                "{\"gridData\":\"" + data + "\",\"number\":7,\"width\":2,\"height\":2,\"movesRequired\":3}", PipeLevel.class);
        // The grid must be built at the level's size before dataToGrid fills it.
        Grid grid = new Grid(level.getWidth(), level.getHeight(), level.isWrapped());
        level.dataToGrid(grid);

        // Each cell is a type letter followed by four open-side flags in toKey order. Row index 1
        // is the top row, so the first five characters land at (0,1) and the third cell at (0,0).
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

        // One rotate turns the wire's key 1100 into 0110 in the written data, while its type and
        // the other cells stay unchanged.
        grid.getCell(0, 0).rotate();
        level.gridToData(grid);
        assertEquals("P0110H0001W0110H0001", level.getGridData());
    }

    @Test
    public void loadingALevelReadsItsLineAndClosesThePackFileAtTheLineOrPastTheEnd() {
        List<String> closed = new ArrayList<>();
        // close records the path, so the test sees whether each load closed the file.
        FileHandle pack = new FileHandle("levels/5x5.dat") {
            @Override
            public BufferedReader reader(int bufferSize) {
                return new BufferedReader(new StringReader("{\"width\":5}\n{\"width\":6}\n")) {
                    @Override
                    public void close() throws IOException {
                        closed.add(path());
                        super.close();
                    }
                };
            }
        };
        Files files = Gdx.files;
        // The proxy answers only internal() for this path and returns null for every other call.
        // The loader must therefore reach the pack through Gdx.files.internal("levels/5x5.dat").
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> "internal".equals(method.getName()) && pack.path().equals(args[0]) ? pack : null);
        try {
            PipeLevelLoader loader = new PipeLevelLoader();
            // Level numbers count lines from 1: level 2 is the second line, width 6. Level 3 is
            // past the end and gives null, yet both loads close the file.
            assertEquals(6, loader.load(PipeLevelPack.getLevelPacks()[0], 2).getWidth());
            assertNull(loader.load(PipeLevelPack.getLevelPacks()[0], 3));
            assertEquals(List.of("levels/5x5.dat", "levels/5x5.dat"), closed);
        } finally {
            Gdx.files = files;
        }
    }
}
