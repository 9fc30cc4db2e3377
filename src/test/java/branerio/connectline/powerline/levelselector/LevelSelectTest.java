/*
 * Robolectric tests of the pack and level screens, driven by taps through GameRun. They cover the
 * five packs and their solved counts, and the More button that adds a hundred levels to a pack
 * whose shown levels are all solved. They also cover how level buttons are styled, laid out,
 * scrolled to and opened. Progress is written straight into the profile and settings before the
 * screens are built, so the labels and styles read it back.
 */
package branerio.connectline.powerline.levelselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import branerio.connectline.device.Phone;
import branerio.connectline.powerline.GameRun;
import branerio.connectline.powerline.level.PipeLevelPack;
import branerio.connectline.powerline.levelselector.actor.PipeLevelButton;
import branerio.connectline.powerline.levelselector.actor.PipeLevelPackButton;
import branerio.connectline.powerline.levelselector.actor.PipeMoreButton;
import branerio.connectline.powerline.progress.ProgressStore;
import branerio.connectline.powerline.screen.GameScreen;
import branerio.connectline.powerline.screen2.MainMenuState;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
    private static final PipeLevelPack[] PACKS = PipeLevelPack.getLevelPacks();

    /**
     * The second child of a pack button is the label reading solved over shown, e.g. "0 / 100".
     */
    private static String solvedLabel(int pack) {
        return ((Label) GameRun.find(PipeLevelPackButton.class).get(pack).getChildren().get(1)).getText().toString();
    }

    private static ButtonStyle style(String name) {
        return GameRun.game().getAssetManager().getSkin().get(name, ButtonStyle.class);
    }

    /**
     * Records a result for every level from from to to, both ends inclusive.
     */
    private static void solve(PipeLevelPack pack, int from, int to) {
        ProgressStore profile = GameRun.game().getProfile();
        for (int level = from; level <= to; level++) {
            profile.recordResult(pack, level, 10);
        }
    }

    /**
     * Takes the actor's vertical middle in the pane's coordinates; it counts as shown only
     * strictly inside the pane's height.
     */
    private static boolean shown(ScrollPane pane, Actor actor) {
        float y = actor.localToActorCoordinates(pane, new Vector2(0, actor.getHeight() / 2)).y;
        return y > 0 && y < pane.getHeight();
    }

    @Test
    public void fivePacksShowSolvedOverShownOpenTheirLevelsAndGoBack() {
        Phone phone = GameRun.toPacks();
        List<PipeLevelPackButton> packs = GameRun.find(PipeLevelPackButton.class);
        assertEquals(5, packs.size());
        for (int i = 0; i < 5; i++) {
            assertSame(PACKS[i], packs.get(i).getLevelPack());
            assertEquals("0 / 100", solvedLabel(i));
        }
        // With nothing solved, no pack offers More.
        assertTrue(GameRun.find(PipeMoreButton.class).isEmpty());

        GameRun.tap(phone, packs.get(2));
        assertSame(PACKS[2], ((PipeLevelSelectState) GameRun.current()).levelPack);
        phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(GameRun.current() instanceof PipeLevelPackSelectState);
        // The first ImageButton on the pack screen leads back to the main menu.
        GameRun.tap(phone, GameRun.find(ImageButton.class).get(0));
        assertTrue(GameRun.current() instanceof MainMenuState);
    }

    @Test
    public void moreAddsAHundredLevelsToAPackWhoseShownLevelsAreSolvedAndItLasts() {
        GameRun.toMenu();
        // Pack 0 has all 100 shown levels solved, pack 1 stops one short at 99, and pack 2 already
        // shows 500, all solved; only pack 0 gets a More button.
        solve(PACKS[0], 1, 100);
        solve(PACKS[1], 1, 99);
        GameRun.game().getSettings().setLevelCount(PACKS[2].getName(), 500);
        solve(PACKS[2], 1, 500);
        Phone phone = GameRun.toPacks();
        List<PipeMoreButton> more = GameRun.find(PipeMoreButton.class);
        assertEquals(1, more.size());
        assertSame(PACKS[0], more.get(0).getLevelPack());
        assertEquals("500 / 500", solvedLabel(2));

        // Tapping More raises pack 0 from 100 to 200 and rebuilds. The label now reads 100 / 200,
        // and since not all of its 200 shown levels are solved, More disappears.
        GameRun.tap(phone, more.get(0));
        assertEquals(200, GameRun.game().getSettings().getLevelCount(PACKS[0].getName()));
        assertEquals("100 / 200", solvedLabel(0));
        assertTrue(GameRun.find(PipeMoreButton.class).isEmpty());

        // started again, the game reads the same progress and counts back
        phone = GameRun.toPacks();
        assertEquals("100 / 200", solvedLabel(0));
        assertEquals("99 / 100", solvedLabel(1));
        GameRun.tap(phone, GameRun.find(PipeLevelPackButton.class).get(0));
        List<PipeLevelButton> levels = GameRun.find(PipeLevelButton.class);
        assertEquals(200, levels.size());
        // Level 100 is solved, 101 is the next open one, and from 102 on levels are locked.
        assertSame(style("finished"), levels.get(99).getStyle());
        assertSame(style("default"), levels.get(100).getStyle());
        assertSame(style("locked"), levels.get(101).getStyle());
    }

    @Test
    public void levelsAreFinishedOpenOrLockedAndTheListScrollsToTheHighestSolved() {
        GameRun.toMenu();
        // Levels 1, 2 and 60 are solved, so 3 and 61 are open and 4 is locked: a solved level
        // leaves the one after it open, even past a gap.
        solve(PACKS[0], 1, 2);
        solve(PACKS[0], 60, 60);
        Phone phone = GameRun.toPacks();
        GameRun.tap(phone, GameRun.find(PipeLevelPackButton.class).get(0));
        List<PipeLevelButton> levels = GameRun.find(PipeLevelButton.class);
        assertEquals(100, levels.size());
        for (int i = 0; i < 100; i++) {
            assertEquals(i + 1, levels.get(i).getLevel());
            // five to a row
            assertEquals(levels.get(i - i % 5).getY(), levels.get(i).getY(), 0);
        }
        // The sixth button sits lower than the fifth, so rows fill downward.
        assertTrue(levels.get(5).getY() < levels.get(4).getY());
        assertSame(style("finished"), levels.get(1).getStyle());
        assertSame(style("default"), levels.get(2).getStyle());
        assertSame(style("locked"), levels.get(3).getStyle());
        assertSame(style("finished"), levels.get(59).getStyle());
        assertSame(style("default"), levels.get(60).getStyle());

        // Once scrolling settles, the highest solved level, 60, is in view and level 1 is not.
        ScrollPane pane = GameRun.find(ScrollPane.class).get(0);
        GameRun.settle(phone);
        assertTrue(shown(pane, levels.get(59)));
        assertFalse(shown(pane, levels.get(0)));

        // Scrolls back to the top so level 4 can be tapped. Being locked, it leaves the level
        // screen current.
        pane.setScrollY(0);
        GameRun.settle(phone);
        GameRun.tap(phone, levels.get(3));
        assertSame(PipeLevelSelectState.class, GameRun.current().getClass());
        phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(GameRun.current() instanceof PipeLevelPackSelectState);

        GameRun.tap(phone, GameRun.find(PipeLevelPackButton.class).get(0));
        // A fresh level screen scrolls down again, so it is reset to the top before tapping the
        // open level 3, which starts the game.
        GameRun.find(ScrollPane.class).get(0).setScrollY(0);
        GameRun.settle(phone);
        GameRun.tap(phone, GameRun.find(PipeLevelButton.class).get(2));
        assertTrue(GameRun.current() instanceof GameScreen);
    }
}
