/*
 * Keeps the shared state of one game: play status, the current grid, a tap counter and a countdown
 * used for the finishing phase. GameController, TapHandler and BoardRenderer all read and change
 * the same instance.
 */
package branerio.connectline.powerline.model;

import branerio.connectline.powerengine.util.Countdown;

public class GameState
{
    /**
     * Created once and reused across games; GameController sets its count on entering FINISHING,
     * and BoardRenderer reads it to fade the grid.
     */
    private final Countdown timer = new Countdown();
    
    /**
     * Null until start or setStatus is called, so every isX check returns false before then.
     */
    private PlayState status;
    private Grid grid;
    private int ticks;
    
    /**
     * Resets only status and ticks; the grid and timer are left as they are.
     */
    public void start()
    {
        this.status = PlayState.PLAYING;
        this.ticks = 0;
    }
    
    public void createGrid(int columns, int rows, boolean wrapping)
    {
        this.grid = new Grid(columns, rows, wrapping);
    }
    
    public void setStatus(final PlayState status)
    {
        this.status = status;
    }
    
    /**
     * Is the game paused ?
     * @return True if paused, False otherwise.
     */
    public boolean isPaused()
    {
        return status == PlayState.PAUSED;
    }
    
    
    /**
     * Is the game playing ?
     * @return True if playing, False otherwise.
     */
    public boolean isPlaying()
    {
        return status == PlayState.PLAYING;
    }
    
    
    /**
     * Is the game finishing ?
     * @return True if finishing, False otherwise.
     */
    public boolean isFinishing()
    {
        return status == PlayState.FINISHING;
    }
    
    
    /**
     * Is the game finished ?
     * @return True if finished, False otherwise.
     */
    public boolean isFinished()
    {
        return status == PlayState.FINISHED;
    }
    
    /**
     * @return the grid
     */
    public Grid getGrid()
    {
        return grid;
    }
    
    /**
     * @return the timer
     */
    public Countdown getTimer()
    {
        return timer;
    }
    
    public void tick()
    {
        this.ticks += 1;
    }
    
    /**
     * @return the ticks
     */
    public int getTicks()
    {
        return ticks;
    }
}
