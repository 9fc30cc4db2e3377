/*
 * Checks the two layers of stored progress: a LevelProgress keeps its lowest score, and a
 * PackProgress counts completed levels and finds the highest completed number.
 */
package branerio.connectline.powerline.progress;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;

import org.junit.Test;

public class PackProgressTest {

    /**
     * Serialises the level with libGDX Json and reads the bestScore field back, so no accessor is
     * needed.
     */
    private static int bestScore(LevelProgress level) {
        // the best score is private: read it the way the progress is stored
        return new JsonReader().parse(new Json().toJson(level)).getInt("bestScore");
    }

    @Test
    public void theFirstScoreIsTakenThenOnlyALowerOne() {
        LevelProgress level = new LevelProgress();
        level.recordScore(12);
        assertEquals(12, bestScore(level));
        // Lower is better: 20 is ignored after 12, and 9 then replaces it.
        level.recordScore(20);
        assertEquals(12, bestScore(level));
        level.recordScore(9);
        assertEquals(9, bestScore(level));
    }

    @Test
    public void countsAndHighestCompletedOnlyCountCompletedLevels() {
        PackProgress pack = new PackProgress("5x5");
        assertEquals(0, pack.highestCompleted());
        pack.getLevel(3).setCompleted(true);
        pack.getLevel(12).setCompleted(true);
        // Level 40 is asked for but never completed, so it counts toward neither result.
        pack.getLevel(40);
        pack.getLevel(2).setCompleted(true);
        assertEquals(3, pack.countCompleted());
        assertEquals(12, pack.highestCompleted());
    }
}
