/*
 * Runs ProgressStore under Robolectric against the game's preferences. It checks that a level
 * unlocks once the level before it is completed, that counts are kept per pack, and that a new
 * store reads the same progress back.
 */
package branerio.connectline.powerline.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import branerio.connectline.device.Phone;
import branerio.connectline.powerline.level.PipeLevelPack;

@RunWith(RobolectricTestRunner.class)
public class ProgressStoreTest {

    @Test
    public void levelsUnlockInTurnAndProgressIsReadBackFromThePreferences() {
        // Building a Phone launches the activity, so Gdx and its preferences exist before the
        // store is made.
        new Phone();
        PipeLevelPack pack = PipeLevelPack.getLevelPacks()[1];
        ProgressStore store = new ProgressStore();
        assertFalse(store.isLevelLocked(pack, 1));
        assertTrue(store.isLevelLocked(pack, 2));
        assertFalse(store.isPackLocked(pack));

        // Level 1 is recorded twice, 14 then 20, and level 3 once; level 2 stays uncompleted, so
        // level 3 stays locked while level 4 opens after 3.
        store.recordResult(pack, 1, 14);
        store.recordResult(pack, 1, 20);
        store.recordResult(pack, 3, 9);
        assertFalse(store.isLevelLocked(pack, 2));
        assertTrue(store.isLevelLocked(pack, 3));
        assertFalse(store.isLevelLocked(pack, 4));
        assertEquals(2, store.getCompletedCount(pack));
        assertEquals(3, store.getHighestCompleted(pack));
        assertEquals(0, store.getCompletedCount(PipeLevelPack.getLevelPacks()[0]));

        ProgressStore readBack = new ProgressStore();
        assertEquals(2, readBack.getCompletedCount(pack));
        assertTrue(readBack.isCompleted(pack, 3));
        assertFalse(readBack.isCompleted(pack, 2));
        assertEquals(3, readBack.getHighestCompleted(pack));
        // Each pack's progress is a JSON string under the pack's name in the progress preferences,
        // and it keeps 14, the lower score.
        assertTrue(Gdx.app.getPreferences("progress").getString(pack.getName()).contains("\"bestScore\":14"));
    }
}
