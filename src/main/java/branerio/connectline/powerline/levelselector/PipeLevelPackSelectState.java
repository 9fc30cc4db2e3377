/*
 * Shows the level pack screen on a stage with a backdrop, a top panel and a table of pack buttons.
 * Each activation reloads every pack's level count from settings and rebuilds the buttons. It adds
 * a more button beside any pack whose shown levels are all completed but still below its maximum.
 * Clicks go through one shared listener, which opens a pack or raises its count and then calls
 * rebuildTable again.
 */
package branerio.connectline.powerline.levelselector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import branerio.connectline.powerline.application.PowerlineGame;
import branerio.connectline.powerline.application.ScreenState;
import branerio.connectline.powerline.screen.backdrop.Backdrop;
import branerio.connectline.powerline.progress.ProgressStore;
import branerio.connectline.powerline.level.PipeLevelPack;
import branerio.connectline.powerline.levelselector.actor.PipeLevelPackButton;
import branerio.connectline.powerline.levelselector.actor.PipeMoreButton;
import branerio.connectline.powerline.levelselector.actor.PipeTopPanel;

public class PipeLevelPackSelectState extends ScreenState {

    private final ClickListener clickListener = this.createClickListener();
    /**
     * Every layout size below is in this fixed 480 by 800 space, stretched to fit the screen.
     */
    private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
    private final PipeTopPanel topPanel;
    private Table table;
    private PipeLevelPackButton[] levelPackButtons;

    public PipeLevelPackSelectState(final PowerlineGame application) {
        super(application);
        Skin skin = this.getAssetManager().getSkin();
        this.levelPackButtons = this.createLevelPackButtons(skin);
        this.topPanel = new PipeTopPanel(this, "Level Packs", skin);
        // The table stays empty here; rebuildTable fills it when the state is activated.
        this.setupStage(skin);
    }

    private ClickListener createClickListener() {
        return new PipeLevelPackSelectClickListener(this);
    }

    private PipeLevelPackButton[] createLevelPackButtons(Skin skin) {
        ProgressStore profile = this.getApplication().getProfile();
        PipeLevelPack[] levelPacks = this.getLevelPacks();
        PipeLevelPackButton[] buttons = new PipeLevelPackButton[levelPacks.length];
        for (int i = 0; i < levelPacks.length; ++i) {
            buttons[i] = new PipeLevelPackButton(levelPacks[i], skin, profile);
        }
        return buttons;
    }

    /**
     * Writes the saved count into each shared pack, so every later reader of these packs sees it.
     */
    private PipeLevelPack[] getLevelPacks() {
        PipeLevelPack[] levelPacks = PipeLevelPack.getLevelPacks();
        for (PipeLevelPack levelPack : levelPacks) {
            levelPack.setLevels(this.getApplication().getSettings().getLevelCount(levelPack.getName()));
        }
        return levelPacks;
    }

    final void rebuildTable() {
        // Old pack and more buttons are dropped and new ones built, so each rebuild reflects
        // current settings and progress.
        this.table.clear();
        Skin skin = this.getAssetManager().getSkin();
        this.levelPackButtons = this.createLevelPackButtons(skin);
        ProgressStore profile = this.getApplication().getProfile();
        for (int i = 0; i < this.levelPackButtons.length; ++i) {
            PipeLevelPack levelPack = this.levelPackButtons[i].getLevelPack();
            // For example, with 100 levels shown, 100 completed and a maximum of 500, a more
            // button appears; at 500 shown levels it never does.
            boolean moreAvailable = profile.getCompletedCount(levelPack) >= levelPack.getLevels() && levelPack.getLevels() < levelPack.getMaxLevels();
            if (moreAvailable) {
                Actor actor = new PipeMoreButton(this.levelPackButtons[i].getLevelPack(), skin);
                actor.addListener(this.clickListener);
                // The pack button and the more button split the 460 width as 310 and 150; without
                // a more button, the pack button spans both columns alone.
                this.table.add(this.levelPackButtons[i]).padBottom(8).width(310).height(70);
                this.table.add(actor).padBottom(8).width(150).height(70);
            } else {
                this.table.add(this.levelPackButtons[i]).padBottom(8).width(460).height(70).colspan(2);
            }
            this.table.row();
            this.levelPackButtons[i].addListener(this.clickListener);
        }
        this.table.row();
    }

    @Override
    public void activateState() {
        this.getApplication().addInputProcessor(this.stage);
        // Rebuilding on each activation picks up levels completed in screens pushed from here.
        this.rebuildTable();
    }

    @Override
    public void initializeState() {
        // The root starts fully transparent and fades to opaque over half a second; the act call
        // in updateState drives the fade.
        this.stage.getRoot().setColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0.0F);
        this.stage.addAction(Actions.alpha(1.0F, 0.5F, Interpolation.pow5In));
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean b = true;
        // The back key leaves this screen and is reported as handled; other keys go to the parent
        // class.
        if (keycode != Input.Keys.BACK) {
            b = super.keyDown(keycode);
        } else {
            this.popState();
        }

        return b;
    }

    @Override
    public void popState() {
        super.popState();
    }

    @Override
    public void renderState(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.stage.draw();
    }

    public void setupStage(Skin skin) {
        this.table = new Table();
        this.table.setBounds(0.0F, 0.0F, 480.0F, 700.0F);
        this.table.padLeft(8).padRight(8).padTop(8).padBottom(8).center().top();
        // Actors draw in the order they are added, so the backdrop sits behind the panel and the
        // table.
        this.stage.addActor(new Backdrop(false, this.getAssetManager()));
        this.stage.addActor(this.topPanel);
        this.stage.addActor(this.table);
    }

    @Override
    public void updateState(float delta) {
        this.stage.act(delta);
    }
}
