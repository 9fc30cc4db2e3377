/*
 * Drives the game screen end to end under Robolectric, going from the main menu through the 5x5
 * pack to a level and then tapping cells and panels as a player would. Helpers copy and turn grids
 * through PipeLevel's data string. A backtracking search finds the quarter turns that solve the
 * board on screen, so tests can reach solved or nearly solved states. Results are read from the
 * screen's GameState, the panels in the stage, the stored progress and the interstitial held by
 * the native UI.
 */
package branerio.connectline.powerline.screen.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import branerio.connectline.device.Phone;
import branerio.connectline.powerengine.nativeui.NativeUiImpl;
import branerio.connectline.powerline.GameRun;
import branerio.connectline.powerline.level.PipeLevel;
import branerio.connectline.powerline.level.PipeLevelLoader;
import branerio.connectline.powerline.level.PipeLevelPack;
import branerio.connectline.powerline.levelselector.PipeLevelSelectState;
import branerio.connectline.powerline.levelselector.actor.PipeLevelButton;
import branerio.connectline.powerline.levelselector.actor.PipeLevelPackButton;
import branerio.connectline.powerline.model.Cell;
import branerio.connectline.powerline.model.GameState;
import branerio.connectline.powerline.model.Grid;
import branerio.connectline.powerline.render.BoardMetrics;
import branerio.connectline.powerline.render.BoardRenderer;
import branerio.connectline.powerline.screen.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * The first pack, the one whose preference key and top bar label the tests read as 5x5.
     */
    private static final PipeLevelPack FIVE = PipeLevelPack.getLevelPacks()[0];

    /**
     * Set by open; tapCell, answer and solveBoard use it, so they need open to have run first.
     */
    private Phone phone;

    /** From the start: the earlier levels count as solved, then Play, the 5x5 pack and the level. */
    private GameScreen open(int level) {
        phone = GameRun.toMenu();
        // Every level before the target is recorded with 10 moves so the target is unlocked; for
        // level 1 the loop runs zero times.
        for (int n = 1; n < level; n++) {
            GameRun.game().getProfile().recordResult(FIVE, n, 10);
        }
        GameRun.play(phone);
        GameRun.tap(phone, GameRun.find(PipeLevelPackButton.class).get(0));
        GameRun.settle(phone);
        // Level buttons are read in level order, so index level - 1 is the target.
        GameRun.tap(phone, GameRun.find(PipeLevelButton.class).get(level - 1));
        return (GameScreen) GameRun.current();
    }

    private static GameState board() {
        return ((GameScreen) GameRun.current()).getBoard();
    }

    private static <T extends Actor> T panel(Class<T> type) {
        return GameRun.find(type).get(0);
    }

    /**
     * Writes the grid into a new PipeLevel and returns its data string, so whole boards compare
     * with equals.
     */
    private static String data(Grid grid) {
        PipeLevel level = new PipeLevel(0, grid.getWidth(), grid.getHeight(), false);
        level.gridToData(grid);
        return level.getGridData();
    }

    /**
     * Round-trips through the data string into a new unwrapped Grid, so the copy can be turned
     * without touching the board on screen.
     */
    private static Grid copy(Grid grid) {
        PipeLevel level = new PipeLevel(0, grid.getWidth(), grid.getHeight(), false);
        level.gridToData(grid);
        Grid copy = new Grid(grid.getWidth(), grid.getHeight(), false);
        level.dataToGrid(copy);
        return copy;
    }

    /**
     * Gives cell i of a copy turns[i] quarter turns, reduced mod 4, then traces power so the
     * copy's powered flags and end checks are current.
     */
    private static Grid turned(Grid grid, int[] turns) {
        Grid copy = copy(grid);
        for (int i = 0; i < turns.length; i++) {
            for (int turn = 0; turn < turns[i] % 4; turn++) {
                copy.getCells()[i].rotate();
            }
        }
        copy.propagate();
        return copy;
    }

    /** The quarter turns per cell that solve the grid: each side matches the cell above and left. */
    private static int[] solve(Grid grid) {
        // The search turns a copy and only records turns; the test fails if no solution exists.
        int[] turns = new int[grid.getCells().length];
        assertTrue(search(copy(grid), 0, turns));
        return turns;
    }

    /**
     * Depth-first over the cells in array order. Each cell tries up to four turns and keeps one
     * whose top and left match the neighbours above and to the left, with a null neighbour counted
     * as closed, and whose right or bottom does not open off the board.
     */
    private static boolean search(Grid grid, int index, int[] turns) {
        Cell[] cells = grid.getCells();
        if (index == cells.length) {
            grid.propagate();
            // Matching sides do not ensure every cell is reached, so the full trace decides, and a
            // placement that fails it sends the search back.
            return grid.isSolved() && grid.getConnected();
        }
        Cell cell = cells[index];
        for (int turn = 0; turn < 4; turn++) {
            Cell above = grid.getAbove(cell);
            Cell left = grid.getLeft(cell);
            if (cell.getTop() == (above != null && above.getBottom()) && cell.getLeft() == (left != null && left.getRight())
                    && !(cell.getRight() && grid.getRight(cell) == null) && !(cell.getBottom() && grid.getBelow(cell) == null)) {
                turns[index] = turn;
                if (search(grid, index + 1, turns)) {
                    return true;
                }
            }
            // Rotating after each try means four tries leave the cell as it was found when the
            // search backs out, and on success the cell holds exactly the turns recorded.
            cell.rotate();
        }
        return false;
    }

    private void tapCell(Cell cell) {
        // The 5x5 metrics give the layout the screen uses for these levels, and the tap lands half
        // a cell into the cell's column and row, at its centre.
        BoardMetrics metrics = new BoardMetrics();
        metrics.configure(5, 5);
        phone.tap(metrics.getOriginX() + (cell.getColumn() + 0.5f) * metrics.getCellSize(),
                metrics.getTopMargin() + (cell.getRow() + 0.5f) * metrics.getCellSize());
    }

    /** Taps every cell its turns; should the unused wires panel open on the way, Ok closes it. */
    private void solveBoard() {
        // Turns are taken from the board as it stands, then each cell is tapped that many times.
        int[] turns = solve(board().getGrid());
        for (int i = 0; i < turns.length; i++) {
            for (int turn = 0; turn < turns[i]; turn++) {
                tapCell(board().getGrid().getCells()[i]);
                // A partial layout can light every house with wires left over; that opens this
                // panel and pauses taps, so Ok closes it before the next tap.
                if (panel(UnusedWiresPanel.class).isVisible()) {
                    GameRun.tap(phone, panel(UnusedWiresPanel.class).okButton);
                }
            }
        }
        // the next whole step of game time sees the board solved
        GameRun.waitFor(phone, () -> !board().isPlaying());
        assertTrue(board().isFinishing());
        // Each run call frames for about a sixtieth of a second of real time, which the game's
        // timers read, so up to 300 calls give the fade roughly five seconds to end.
        for (int frame = 0; frame < 300 && !board().isFinished(); frame++) {
            phone.run(1 / 60f);
        }
        assertTrue(board().isFinished());
    }

    private static InterstitialAd interstitial() throws Exception {
        // The ad is a private field of NativeUiImpl read by reflection, so a test can tell whether
        // the instance was replaced after a show.
        Field field = NativeUiImpl.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(GameRun.game().getNativeUi());
    }

    private static Table topBar() {
        // Tests read this table's children by index: child 2 is the board size label and child 4
        // the level counter.
        return (Table) panel(TopBar.class).getChildren().get(0);
    }

    private AlertDialog quitDialog() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // Fails unless the latest Android dialog is showing and titled Quit.
        assertEquals("Quit", org.robolectric.Shadows.shadowOf(alert).getTitle().toString());
        return alert;
    }

    private void answer(int button) {
        quitDialog().getButton(button).performClick();
        // The looper is idled and a frame run so whatever the click posts reaches the game before
        // the test checks it.
        ShadowLooper.idleMainLooper();
        phone.frame();
    }

    @Test
    public void aTapTurnsTheCellUnderItAndTracesPowerAgainWhileOtherTapsReachThePanels() {
        open(1);
        String level = new PipeLevelLoader().load(FIVE, 1).getGridData();
        assertEquals(level, data(board().getGrid()));

        int[] turns = new int[25];
        // Only cell 7 gets one turn; the expected board is that turn applied to a copy and then
        // traced.
        turns[7] = 1;
        Grid expected = turned(board().getGrid(), turns);
        tapCell(board().getGrid().getCells()[7]);
        assertEquals(data(expected), data(board().getGrid()));
        for (int i = 0; i < 25; i++) {
            assertEquals(expected.getCells()[i].getPowered(), board().getGrid().getCells()[i].getPowered());
        }
        // One tap counts as one tick.
        assertEquals(1, board().getTicks());

        // Reset brings back the loaded data and sets the ticks to 0.
        GameRun.tap(phone, panel(ControlBar.class).resetButton);
        assertEquals(level, data(board().getGrid()));
        assertEquals(0, board().getTicks());
    }

    @Test
    public void solvingFadesTheBoardThenStoresTheResultAndShowsAnInterstitialEveryOtherSolve() throws Exception {
        open(1);
        InterstitialAd first = interstitial();
        solveBoard();
        // The stored best score must equal this solve's ticks.
        int moves = board().getTicks();
        assertFalse(panel(ControlBar.class).isVisible());
        assertTrue(panel(SolvedPanel.class).isVisible());
        assertEquals("Next Level", panel(SolvedPanel.class).actionButton.getText().toString());
        assertTrue(GameRun.game().getProfile().isCompleted(FIVE, 1));
        assertTrue(Gdx.app.getPreferences("progress").getString("5x5").contains("\"bestScore\":" + moves));
        // The first ad was shown once and a newly loaded one replaced it; the next solve leaves
        // that one unshown, so an ad appears every other solve.
        assertEquals(1, first.getShownCount());
        InterstitialAd second = interstitial();
        assertNotSame(first, second);
        assertTrue(second.isLoaded());

        GameRun.tap(phone, panel(SolvedPanel.class).actionButton);
        // Next Level moves the counter to 2 and brings the control bar back.
        assertEquals("2 / 100", ((Label) topBar().getChildren().get(4)).getText().toString());
        assertTrue(panel(ControlBar.class).isVisible());
        solveBoard();
        assertEquals(0, second.getShownCount());
    }

    @Test
    public void theControlBarMovesBetweenLevelsAndFadesWhatItCannotDo() {
        open(2);
        ControlBar bar = panel(ControlBar.class);
        Table top = topBar();
        // Only level 1 was recorded, so level 2 is the highest open one: next is disabled with its
        // image at alpha 0.1, and tapping it leaves the level at 2.
        assertEquals("5 x 5", ((Label) top.getChildren().get(2)).getText().toString());
        assertFalse(top.getChildren().get(3).isVisible());
        assertTrue(bar.nextButton.isDisabled());
        assertEquals(0.1f, bar.nextButton.getImage().getColor().a, 0);
        GameRun.tap(phone, bar.nextButton);
        assertEquals("2 / 100", ((Label) top.getChildren().get(4)).getText().toString());

        // Prev loads level 1's data and, at the first level, disables itself; a second tap stays
        // on 1.
        GameRun.tap(phone, bar.prevButton);
        assertEquals("1 / 100", ((Label) top.getChildren().get(4)).getText().toString());
        assertEquals(new PipeLevelLoader().load(FIVE, 1).getGridData(), data(board().getGrid()));
        assertTrue(top.getChildren().get(3).isVisible());
        assertTrue(bar.prevButton.isDisabled());
        assertEquals(0.1f, bar.prevButton.getImage().getColor().a, 0);
        assertFalse(bar.nextButton.isDisabled());
        GameRun.tap(phone, bar.prevButton);
        assertEquals("1 / 100", ((Label) top.getChildren().get(4)).getText().toString());

        GameRun.tap(phone, bar.nextButton);
        assertEquals("2 / 100", ((Label) top.getChildren().get(4)).getText().toString());
        assertFalse(top.getChildren().get(3).isVisible());
    }

    @Test
    public void theLastShownLevelOffersReturnToTheList() {
        // Levels 1 to 99 are recorded, so level 100 is the last: next is disabled and the solved
        // panel offers Return instead of Next Level.
        open(100);
        assertTrue(panel(ControlBar.class).nextButton.isDisabled());
        solveBoard();
        assertEquals("Return", panel(SolvedPanel.class).actionButton.getText().toString());
        GameRun.tap(phone, panel(SolvedPanel.class).actionButton);
        assertTrue(GameRun.current() instanceof PipeLevelSelectState);
    }

    @Test
    public void allHousesLitWithWiresLeftOverPausesTheGameUntilOk() {
        // level 13 of the generated data can be left so, two cells away from its solution
        open(13);
        Grid grid = board().getGrid();
        // The target turns lie near the solution but light every house while leaving a cell
        // unpowered.
        int[] target = leftOver(grid, solve(grid));
        for (int i = 0; i < 25; i++) {
            for (int turn = 0; turn < target[i] % 4; turn++) {
                tapCell(grid.getCells()[i]);
            }
        }
        UnusedWiresPanel panel = panel(UnusedWiresPanel.class);
        assertTrue(panel.isVisible());
        assertTrue(board().isPaused());
        String paused = data(grid);
        // While paused, a tap leaves the board unchanged.
        tapCell(grid.getCells()[0]);
        assertEquals(paused, data(grid));

        // After Ok, play resumes and the same tap turns the cell again.
        GameRun.tap(phone, panel.okButton);
        assertFalse(panel.isVisible());
        assertTrue(board().isPlaying());
        tapCell(grid.getCells()[0]);
        assertFalse(paused.equals(data(grid)));
    }

    /** Turns, one or two cells away from the solution, that light every house but leave a cell out. */
    private static int[] leftOver(Grid grid, int[] solution) {
        for (int a = 0; a < solution.length; a++) {
            for (int b = a; b < solution.length; b++) {
                for (int turns = 1; turns < 16; turns++) {
                    int[] target = solution.clone();
                    target[a] += turns % 4;
                    target[b] += turns / 4;
                    Grid turned = turned(grid, target);
                    if (turned.isSolved() && !turned.getConnected()) {
                        return target;
                    }
                }
            }
        }
        throw new AssertionError("no such turns");
    }

    @Test
    public void quittingFromTheKeysOrTheTopBarAsksFirstAndGoesBackToTheLevels() {
        open(1);
        // Back asks before quitting, and the negative answer keeps the game screen.
        phone.key(KeyEvent.KEYCODE_BACK);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(GameRun.current() instanceof GameScreen);

        GameRun.tap(phone, panel(TopBar.class).backButton);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(GameRun.current() instanceof PipeLevelSelectState);

        // Level 1 is entered again from the list, and the P key raises the same dialog.
        GameRun.tap(phone, GameRun.find(PipeLevelButton.class).get(0));
        phone.key(KeyEvent.KEYCODE_P);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(GameRun.current() instanceof PipeLevelSelectState);
    }

    @Test
    public void gridLinesRunFromTheBoardsLeftEdgeAcrossItsColumnsAndDownItsRows() throws Exception {
        // A Phone alone supplies GL and assets; the renderer draws a fresh 7x5 state with no level
        // loaded.
        new Phone();
        GameState state = new GameState();
        state.createGrid(7, 5, false);
        BoardMetrics metrics = new BoardMetrics();
        metrics.configure(7, 5);
        BoardRenderer renderer = new BoardRenderer(state, new OrthographicCamera(480, 800), metrics, GameRun.game().getAssetManager());
        renderer.updateLayout();
        TextureRegion line = GameRun.game().getAssetManager().getAtlas().findRegion("color-0");
        List<Rectangle> lines = new ArrayList<>();
        // The private batch is replaced by reflection with one that records each draw of the
        // color-0 region and draws nothing.
        Field batch = BoardRenderer.class.getDeclaredField("batch");
        batch.setAccessible(true);
        batch.set(renderer, new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float width, float height) {
                if (region == line) {
                    lines.add(new Rectangle(x, y, width, height));
                }
            }
        });
        renderer.render();

        // six rows of lines, then eight columns; cells are 68 wide and the board starts at x 2
        assertEquals(14, lines.size());
        for (Rectangle row : lines.subList(0, 6)) {
            assertEquals(2, row.x, 0);
            assertEquals(7 * 68, row.width, 0);
        }
        for (Rectangle column : lines.subList(6, 14)) {
            assertEquals(220, column.y, 0);
            assertEquals(5 * 68, column.height, 0);
        }
    }
}
