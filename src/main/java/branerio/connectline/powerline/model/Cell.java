/*
 * Holds one grid square's four open-side flags, its power flag and type, and its fixed column and
 * row. Grid reads the side flags to trace power, and TapHandler turns them with rotate.
 * BoardRenderer uses toKey to pick the sprite for the current shape.
 */
package branerio.connectline.powerline.model;

/**
 * A cell in the game grid.
 */
public class Cell
{
    private final int column;
    private final int row;
    
    private boolean top;
    private boolean right;
    private boolean bottom;
    private boolean left;
    private boolean powered;
    private CellType type;
    /**
     * Each side setter adds one when given true and subtracts one when given false, whatever the
     * side held before; rotate leaves it unchanged.
     */
    private int changeCount = 0;
    
    /**
     * Reused by toKey so each call clears one builder instead of allocating another.
     */
    private final StringBuilder keyBuilder = new StringBuilder();
    
    /**
     * Create a cell.
     * @param column The column index.
     * @param row The row index.
     */
    public Cell(final int column, final int row)
    {
        this.bottom = false;
        this.left = false;
        this.right = false;
        this.top = false;
        
        this.column = column;
        this.row = row;
    }
    
    /**
     * @return the type
     */
    public CellType getType()
    {
        return type;
    }
    
    /**
     * @param type the type to set
     */
    public void setType(final CellType type)
    {
        this.type = type;
    }
    
    /**
     * @param top the top to set
     */
    public void setTop(final boolean top)
    {
        this.top = top;
        changeCount += top ? 1 : -1;
    }
    
    /**
     * @return the column
     */
    public int getColumn()
    {
        return this.column;
    }
    
    /**
     * @param right the right to set
     */
    public void setRight(final boolean right)
    {
        this.right = right;
        changeCount += right ? 1 : -1;
    }
    
    /**
     * @return the row
     */
    public int getRow()
    {
        return this.row;
    }
    
    /**
     * @param bottom the bottom to set
     */
    public void setBottom(final boolean bottom)
    {
        this.bottom = bottom;
        changeCount += bottom ? 1 : -1;
    }
    
    /**
     * @param left the left to set
     */
    public void setLeft(final boolean left)
    {
        this.left = left;
        changeCount += left ? 1 : -1;
    }
    
    /**
     * @return the top
     */
    public boolean getTop()
    {
        return this.top;
    }
    
    
    /**
     * @param powered the powered to set
     */
    public void setPowered(final boolean powered)
    {
        this.powered = powered;
    }
    
    /**
     * @return the right
     */
    public boolean getRight()
    {
        return this.right;
    }
    
    /**
     * @return the bottom
     */
    public boolean getBottom()
    {
        return this.bottom;
    }
    
    /**
     * @return the left
     */
    public boolean getLeft()
    {
        return this.left;
    }
    
    /**
     * @return the powered
     */
    public boolean getPowered()
    {
        return this.powered;
    }
    
    /**
     * Encodes the sides in top, right, bottom, left order, with '1' for open and '0' for closed,
     * so a cell open only at top and bottom gives 1010.
     */
    public CharSequence toKey()
    {
        keyBuilder.setLength(0);
        keyBuilder.append(top ? "1" : "0");
        keyBuilder.append(right ? "1" : "0");
        keyBuilder.append(bottom ? "1" : "0");
        keyBuilder.append(left ? "1" : "0");
        return keyBuilder.toString();
    }
    
    /**
     * Turns the shape a quarter turn by moving each side's flag to the next side clockwise: a
     * top-only cell (1000) becomes right-only (0100), and four calls restore the original.
     */
    public void rotate()
    {
        // The old left is saved first because left is overwritten before its value reaches top.
        final boolean l = this.left;
        this.left = this.bottom;
        this.bottom = this.right;
        this.right = this.top;
        this.top = l;
    }
}
