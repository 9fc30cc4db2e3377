/*
 * Shows one pack's levels as numbered buttons inside a scroll pane, five per row. Each activation
 * refreshes the buttons' solved labels and scrolls to the highest completed level. It renders on
 * demand and switches to continuous rendering only while isScrollY reports vertical scrolling,
 * then switches back.
 */
package branerio.connectline.powerline.levelselector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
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
import branerio.connectline.powerline.levelselector.actor.PipeLevelButton;
import branerio.connectline.powerline.levelselector.actor.PipeTopPanel;

public class PipeLevelSelectState extends ScreenState {
    /**
     * Package-visible so PipeLevelSelectClickListener can read it when starting a game.
     */
    final PipeLevelPack levelPack;
    private final PipeLevelButton[] levelButtons;
    /**
     * Field initializers run before the constructor body, so this listener exists when
     * createLevelButtons attaches it to each button.
     */
    private final ClickListener clickListener = this.createClickListener();
    private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
    private final PipeTopPanel topPanel;
    private ScrollPane pane;
    private Table innerTable;

    public PipeLevelSelectState(final PowerlineGame application, final PipeLevelPack levelPack) {
        super(application);
        this.levelPack = levelPack;
        Skin skin = getAssetManager().getSkin();
        this.levelButtons = this.createLevelButtons(skin);
        this.topPanel = new PipeTopPanel(this, "Levels", skin);
        this.setupStage(skin);
    }

    private ClickListener createClickListener() {
        return new PipeLevelSelectClickListener(this);
    }

    private PipeLevelButton[] createLevelButtons(Skin skin) {
        ProgressStore progress = this.getApplication().getProfile();
        // The level count is read once; buttons are numbered 1 to that count and are not rebuilt
        // if the pack's count changes later.
        int levels = this.levelPack.getLevels();
        PipeLevelButton[] buttons = new PipeLevelButton[levels];
        for (int i = 0; i < levels; ++i) {
            buttons[i] = new PipeLevelButton(this.levelPack, i + 1, skin, progress);
            buttons[i].addListener(this.clickListener);
        }

        return buttons;
    }

    private void setupStage(Skin skin) {
        int levels = this.levelPack.getLevels();
        Table table = new Table();
        table.setBounds(0.0F, 0.0F, 480.0F, 700.0F);
        table.padTop(8).padBottom(8).center().top();
        this.innerTable = new Table();
        this.innerTable.padLeft(40).padRight(40).padTop(8).padBottom(8).top().center();

        for (int i = 0; i < levels; ++i) {
            this.innerTable.add(this.levelButtons[i]).width(70).height(70).padBottom(10).padRight(10);
            // Ends a row after every fifth button: buttons 1 to 5 fill the first row and button 6
            // starts the second.
            if ((i + 1) % 5 == 0) {
                this.innerTable.row();
            }
        }

        this.innerTable.row();
        this.pane = new ScrollPane(this.innerTable);
        this.pane.setOverscroll(false, false);
        // The pane is 500 units tall inside the 700 unit table, so longer lists scroll.
        table.add(this.pane).height(500).padBottom(15);
        table.row();
        this.stage.addActor(new Backdrop(false, this.getAssetManager()));
        this.stage.addActor(this.topPanel);
        this.stage.addActor(table);
        // Laying out now gives cells their positions before the first activation reads them.
        this.innerTable.layout();
        this.pane.layout();
    }

    @Override
    public void activateState() {
        this.getApplication().addInputProcessor(this.stage);
        for (PipeLevelButton button : this.levelButtons) {
            button.updateSolvedLabel();
        }
        // Layout runs again after the labels change, so the cell's Y position used for scrolling
        // is current.
        this.innerTable.layout();
        this.pane.layout();
        int lastLevel = this.getApplication().getProfile().getHighestCompleted(this.levelPack);
        // Scrolls only when the last level is set and is one of the shown levels; the button
        // index is one less than the level number.
        if ((lastLevel > 0) && (lastLevel <= this.levelPack.getLevels())) {
            this.pane.scrollTo(0.0F, this.innerTable.getCell(this.levelButtons[lastLevel - 1]).getActorY(), 0.0F, 0.0F);
        }
    }

    public void initializeState() {
        // Starts in on-demand rendering, and updateState switches modes as needed.
        this.getApplication().enableRenderOnDemand();
    }

    public boolean keyDown(int keycode) {
        boolean b = true;
        // The back key leaves this screen and counts as handled; other keys go to the parent
        // class.
        if (keycode != Input.Keys.BACK) {
            b = super.keyDown(keycode);
        } else {
            this.popState();
        }

        return b;
    }

    public void renderState(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.stage.draw();
    }

    public void updateState(float delta) {
        this.stage.act(delta);
        // Each mode switch happens only when the current mode differs, avoiding repeated calls
        // every frame.
        if (this.pane.isScrollY()) {
            if (!this.getApplication().isRendering()) {
                this.getApplication().enableContinuousRendering();
            }
        } else if (this.getApplication().isRendering()) {
            this.getApplication().enableRenderOnDemand();
        }
    }
}
