/*
 * Maps between screen coordinates and board cells. configure picks a cell size and left offset
 * from the column count, and the board's top sits at a fixed margin. contains, columnAt and rowAt
 * then turn a touch point into cell indices.
 */
package branerio.connectline.powerline.render;

public class BoardMetrics
{
    private final float topMargin = 220.0f;
    private float originX;
    private float cellSize;
    private int columnCount;
    private int rowCount;
    
    public BoardMetrics()
    {
    }
    
    /**
     * @return the cellSize
     */
    public float getCellSize()
    {
        return cellSize;
    }
    
    public int columnAt(final float x)
    {
        // The clamp is needed because contains accepts the far edge: with 5 columns, x = 480 gives
        // 480 / 96 = 5, which is clamped to 4.
        return Math.min((int)((x - this.originX) / this.cellSize), columnCount - 1);
    }


    public void configure(final int columns, final int rows)
    {
        this.columnCount = columns;
        this.rowCount = rows;
        
        // Each case keeps the board at or just under 480 wide: 5×96, 6×80 and 8×60 give 480, and
        // 7×68 plus offset 2 ends at 478. Column counts outside 5 to 9 leave cellSize and originX
        // unchanged.
        switch (columns)
        {
            case 5:
                this.cellSize = 96;
                this.originX = 0;
                break;
            
            case 6:
                this.cellSize = 80;
                this.originX = 0;
                break;
            
            case 7:
                this.cellSize = 68;
                this.originX = 2;
                break;
            
            case 8:
                this.cellSize = 60;
                this.originX = 0;
                break;
            
            case 9:
               this.cellSize = 53;
                this.originX = 1;
                break;
        }
    }
    
    
    public boolean contains(final float x, final float y)
    {
        boolean result = true;
        // Both edges count as inside, which is why columnAt and rowAt clamp their results.
        if (x < this.originX || x > this.originX + this.columnCount * this.cellSize)
        {
            result = false;
        }
        else if (y < this.topMargin || y > this.topMargin + this.rowCount * this.cellSize)
        {
            result = false;
        }
        return result;
    }
    
    /**
     * @return the originX
     */
    public float getOriginX()
    {
        return originX;
    }
    
    
    public int rowAt(final float y)
    {
        // With 5 rows of 96, y = 220 + 480 = 700 gives index 5, which is clamped to 4.
        return Math.min((int)((y - this.topMargin) / this.cellSize), rowCount - 1);
    }
    
    /**
     * @return the topMargin
     */
    public float getTopMargin()
    {
        return topMargin;
    }
}
