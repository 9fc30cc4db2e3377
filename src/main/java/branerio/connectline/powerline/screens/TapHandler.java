/*
 * Turns a tap on the board into a move. When the game is playing and the point falls inside the
 * board, the cell under it is rotated, power is recomputed across the grid, and the tick counter
 * advances.
 */
package branerio.connectline.powerline.screens;

import branerio.connectline.powerline.model.Cell;
import branerio.connectline.powerline.model.GameState;
import branerio.connectline.powerline.render.BoardMetrics;

public class TapHandler
{
    private final BoardMetrics layout;
    private final GameState state;
    
    public TapHandler(final GameState state, final BoardMetrics layout)
    {
        this.state = state;
        this.layout = layout;
    }
    
    
    public void update()
    {
    }
    
    /**
     * Returns true only when a move was made; taps outside the board or while not playing change
     * nothing.
     */
    public boolean handleTap(final float x, final float y)
    {
        boolean tapped = false;
        
        // Screen touched
        if (state.isPlaying() && layout.contains(x, y))
        {
            final int col = layout.columnAt(x);
            final int row = layout.rowAt(y);
            
            // Cell
            Cell cell = state.getGrid().getCell(col, row);
            cell.rotate();
            // Must follow the rotation so powered flags reflect the new wiring before
            // GameController next checks for completion.
            state.getGrid().propagate();
            
            // Increase the game ticker
            state.tick();
            tapped = true;
        }

        return tapped;
    }
}
