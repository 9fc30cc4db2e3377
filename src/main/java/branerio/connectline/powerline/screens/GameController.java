/*
 * Drives the game on a fixed timestep. Each step, unless the game is finished or paused, it
 * updates the tap handler and checks whether the puzzle is complete. Completion moves the state to
 * FINISHING with the timer count set to 120. The state becomes FINISHED once the timer's consume
 * returns false.
 */
package branerio.connectline.powerline.screens;

import branerio.connectline.powerengine.timing.FixedTimestep;
import branerio.connectline.powerline.model.GameState;
import branerio.connectline.powerline.model.PlayState;
import branerio.connectline.powerline.render.BoardMetrics;

public class GameController extends FixedTimestep
{
    private final TapHandler tapHandler;
    private final GameState state;
    
    public GameController(final GameState state, final BoardMetrics layout)
    {
        this.state = state;
        this.tapHandler = new TapHandler(state, layout);
    }
    
    /**
     * Needs every house lit and every cell powered; both results come from the powered flags left
     * by the last propagate, which runs after each tap.
     */
    private void checkFinished()
    {
        // Connected ?
        if (state.isPlaying() && state.getGrid().isSolved() && state.getGrid().getConnected())
        {
            state.getTimer().setCount(120);
            state.setStatus(PlayState.FINISHING);
        }
        
        // Also runs in the step that has just entered FINISHING, so consuming starts in that same
        // step.
        if (state.isFinishing() && ! state.getTimer().consume())
        {
            finish();
        }
    }
    
    private void finish()
    {
        state.setStatus(PlayState.FINISHED);
    }
    
    public void restart()
    {
        state.start();
    }
    
    /** {@inheritDoc} */
    @Override
    protected void fixedUpdate(final float deltaTime)
    {
        if (! state.isFinished() && ! state.isPaused())
        {
            tapHandler.update();
            checkFinished();
        }
    }
    
    /**
     * @return the tapHandler
     */
    public TapHandler getTapHandler()
    {
        return tapHandler;
    }
}
