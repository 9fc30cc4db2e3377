/*
 * Start-up checks on a Robolectric phone. A first run is counted once and stays on the loading
 * state past 2.5 s before the main menu appears. The last level of every pack can be loaded from
 * the bundled assets, at the size its name gives.
 */
package branerio.connectline.powerline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import branerio.connectline.device.Phone;
import branerio.connectline.powerline.level.PipeLevel;
import branerio.connectline.powerline.level.PipeLevelLoader;
import branerio.connectline.powerline.level.PipeLevelPack;
import branerio.connectline.powerline.screen2.LoadingState;
import branerio.connectline.powerline.screen2.MainMenuState;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void aFirstRunLoadsThenShowsTheMainMenu() {
        // Creating a Phone launches the game, so the settings already record exactly one run.
        Phone phone = new Phone();
        assertTrue(GameRun.current() instanceof LoadingState);
        assertEquals(1, GameRun.game().getSettings().getTimesRun());
        assertTrue(GameRun.game().getSettings().isLoadingState());

        phone.run(2.5f);
        assertTrue(GameRun.current() instanceof LoadingState);
        GameRun.waitFor(phone, () -> GameRun.current() instanceof MainMenuState);
    }

    @Test
    public void everyPackHasItsLevelsInTheAssets() {
        new Phone();
        for (PipeLevelPack pack : PipeLevelPack.getLevelPacks()) {
            PipeLevel level = new PipeLevelLoader().load(pack, pack.getMaxLevels());
            // Reads a one-digit side from the name's first character, e.g. '5' - '0' = 5 for 5x5.
            // Each cell takes five characters of grid data, so a 5x5 level has 125.
            int size = pack.getName().charAt(0) - '0';
            assertEquals(size, level.getWidth());
            assertEquals(size, level.getHeight());
            assertEquals(size * size * 5, level.getGridData().length());
        }
    }
}
