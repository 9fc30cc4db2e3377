/*
 * Models the board as a flat array of cells and works out which cells receive power. propagate
 * clears every powered flag, walks out from the source through matching open sides, and then
 * records whether every cell was reached. isSolved compares lit houses with all houses. Neighbour
 * lookups either stop at the edges or wrap to the opposite side, as fixed at construction.
 */
package branerio.connectline.powerline.model;

import java.util.Stack;

public class Grid
{
    /**
     * Cells already reached during the current walk; it is emptied at the start of each propagate.
     */
    private final Stack<Cell> visited;
    private final int width;
    private final int height;
    private final boolean wrapping;
    /**
     * Stored with rows reversed: row height-1 sits at the start of the array and row 0 at the end.
     */
    private final Cell[] cells;
    /**
     * Changed only by propagate; it is true when every cell was reached, not just every house.
     */
    private boolean connected;
    /**
     * Must be set before propagate, because the walk starts by dereferencing it.
     */
    private Cell source;
    
    public Grid(int width, int height, boolean wrapping)
    {
        this.width = width;
        this.height = height;
        this.wrapping = wrapping;
        this.cells = createCells();
        this.visited = new Stack<>();
    }
    
    private Cell[] createCells()
    {
        Cell[] cells = new Cell[width * height];
        
        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                Cell cell = new Cell(x, y);
                cell.setType(CellType.WIRE);
                // Uses the same index formula as getCell; on a 5×5 grid, cell (2, 0) lands at 2 +
                // 4 × 5 = 22.
                cells[x + (height - 1 - y) * width] = cell;
            }
        }
        return cells;
    }
    
    public void propagate()
    {
        final int len = cells.length;
        
        for (int i = 0; i < len; i++)
        {
            cells[i].setPowered(false);
        }
        // Without clearing, cells reached by the previous walk would be skipped and left
        // unpowered.
        visited.clear();
        
        // Mark the path
        visit(source);
        
        // Connected ?
        connected = true;
        // Stops at the first unpowered cell, since a single gap already makes the grid not
        // connected.
        for (int i = 0; i < len; i++)
        {
            if (! cells[i].getPowered())
            {
                connected = false;
                break;
            }
        }
    }
    
    /// --- Internal ---
    private void visit(Cell cell)
    {
        // Depth-first walk in which each cell is powered once. A neighbour is entered only if both
        // cells are open on the shared side, so a wire pointing into a closed side ends there.
        // Recursion depth can reach the number of cells.
        if (!visited.contains(cell))
        {
            visited.add(cell);
            cell.setPowered(true);
            
            if (cell.getTop())
            {
                Cell above = getAbove(cell);
                if (above != null && above.getBottom())
                {
                    visit(above);
                }
            }
            
            if (cell.getRight())
            {
                Cell c = getRight(cell);
                if (c != null && c.getLeft())
                {
                    visit(c);
                }
            }
            
            if (cell.getBottom())
            {
                Cell c = getBelow(cell);
                if (c != null && c.getTop())
                {
                    visit(c);
                }
            }
            
            if (cell.getLeft())
            {
                Cell c = getLeft(cell);
                if (c != null && c.getRight())
                {
                    visit(c);
                }
            }
        }
    }
    
    /**
     * With powered false every house counts; with true, only houses reached by the last propagate
     * count.
     */
    private int countHouses(boolean powered)
    {
        int houses = 0;
        
        for (Cell cell : cells)
        {
            // Correct type
            if (cell.getType() == CellType.HOUSE)
            {
                // Power check
                if (!powered || cell.getPowered())
                {
                    houses += 1;
                }
            }
        }
        
        return houses;
    }
    
    public Cell getAbove(Cell cell)
    {
        final int row = cell.getRow();
        final int col = cell.getColumn();
        Cell c = null;
        
        // Row height-1 is the top edge; past it the lookup wraps to row 0, or returns null when
        // not wrapping.
        if (row != height - 1)
        {
            c = getCell(col, row + 1);
        }
        else if (wrapping)
        {
            c = getCell(col, 0);
        }
        
        return c;
    }
    
    /**
     * Column and row must lie inside the grid; the index mirrors createCells, so row 0 maps to the
     * last block of width cells.
     */
    public Cell getCell(int column, int row)
    {
        return cells[column + (height - 1 - row) * width];
    }
    
    public Cell getBelow(Cell cell)
    {
        final int row = cell.getRow();
        final int col = cell.getColumn();
        Cell c = null;
        
        if (row != 0)
        {
            c = getCell(col, row - 1);
        }
        else
        {
            if (wrapping)
            {
                c = getCell(col, height - 1);
            }
        }
        
        return c;
    }
    
    public Cell getLeft(Cell cell)
    {
        final int row = cell.getRow();
        final int col = cell.getColumn();
        Cell c = null;
        
        if (col != 0)
        {
            c = getCell(col - 1, row);
        }
        else
        {
            if (wrapping)
            {
                c = getCell(width - 1, row);
            }
        }
        
        return c;
    }
    
    public Cell getRight(Cell cell)
    {
        final int row = cell.getRow();
        final int col = cell.getColumn();
        Cell c = null;
        
        if (col != width - 1)
        {
            c = getCell(col + 1, row);
        }
        else
        {
            if (wrapping)
            {
                c = getCell(0, row);
            }
        }
        
        return c;
    }
    
    /**
     * Compares two full scans; a grid with no houses counts as solved because both counts are 0.
     */
    public boolean isSolved()
    {
        return totalHouses() == litHouses();
    }
    
    public int totalHouses()
    {
        return countHouses(false);
    }
    
    
    public int litHouses()
    {
        return countHouses(true);
    }
    
    
    /**
     * @param source the source to set
     */
    public void setSource(Cell source)
    {
        this.source = source;
    }
    
    /**
     * @return the cells
     */
    public Cell[] getCells()
    {
        return cells;
    }
    
    /**
     * @return the width
     */
    public int getWidth()
    {
        return width;
    }
    
    /**
     * @return the height
     */
    public int getHeight()
    {
        return height;
    }
    
    /**
     * @return the connected
     */
    public boolean getConnected()
    {
        return connected;
    }
}
