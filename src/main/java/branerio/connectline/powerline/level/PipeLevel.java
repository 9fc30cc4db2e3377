/*
 * Holds one puzzle level: its size, wrap flag, required move count, and the grid packed into a
 * string, with JSON names set by Gson annotations. gridToData flattens a Grid's cells into that
 * string. dataToGrid writes it back onto the cells of an existing Grid in the same array order.
 */
package branerio.connectline.powerline.level;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import branerio.connectline.powerline.model.Cell;
import branerio.connectline.powerline.model.CellType;
import branerio.connectline.powerline.model.Grid;

public class PipeLevel
{
    @Expose
    @SerializedName("gridData")
    private String gridData;
    @Expose
    @SerializedName("number")
    private int number;
    @Expose
    @SerializedName("width")
    private int width;
    @Expose
    @SerializedName("height")
    private int height;
    private boolean wrapped;
    @Expose
    @SerializedName("movesRequired")
    private int movesRequired;

    /**
     * gridData stays null until gridToData or deserialization sets it, and dataToGrid needs it
     * set.
     */
    public PipeLevel(int number, int width, int height, boolean wrapped)
    {
        this.number = number;
        this.width = width;
        this.height = height;
        this.wrapped = wrapped;
        this.movesRequired = 0;
    }

    public void dataToGrid(Grid grid)
    {
        // Cell j reads characters 5j through 5j+4, so for j = 2 that is characters 10 to 14. A
        // string shorter than five times the cell count makes charAt throw
        // StringIndexOutOfBoundsException.
        Cell[] cells = grid.getCells();
        // five characters per cell: the cell type, then the top, right, bottom and left flags
        for (int j = 0; j < cells.length; j++)
        {
            char type = this.gridData.charAt(j * 5);
            char top = this.gridData.charAt(1 + j * 5);
            char right = this.gridData.charAt(2 + j * 5);
            char bottom = this.gridData.charAt(3 + j * 5);
            char left = this.gridData.charAt(4 + j * 5);
            Cell cell = cells[j];
            // Other letters keep the cell's current type, but its four flags are still set, and
            // only the character '1' counts as true.
            if (type == 'H')
                cell.setType(CellType.HOUSE);
            if (type == 'P')
            {
                cell.setType(CellType.POWER_STATION);
                // If several cells are marked P, the last one in array order stays as the grid's
                // source.
                grid.setSource(cell);
            }
            if (type == 'W')
                cell.setType(CellType.WIRE);
            cell.setTop(top == '1');
            cell.setRight(right == '1');
            cell.setBottom(bottom == '1');
            cell.setLeft(left == '1');
        }
    }

    public String getGridData()
    {
        return this.gridData;
    }

    public int getHeight()
    {
        return this.height;
    }

    public int getMovesRequired()
    {
        return this.movesRequired;
    }

    public int getWidth()
    {
        return this.width;
    }

    public void gridToData(Grid grid)
    {
        StringBuffer buffer = new StringBuffer();
        for (Cell cell : grid.getCells())
        {
            CellType cellType = cell.getType();
            if (cellType == CellType.HOUSE)
                buffer.append("H");
            if (cellType == CellType.WIRE)
                buffer.append("W");
            if (cellType == CellType.POWER_STATION)
                buffer.append("P");
            // Only house, wire and power station cells get a letter before the text from toKey,
            // and the result replaces gridData.
            buffer.append(cell.toKey());
        }
        this.gridData = buffer.toString();
    }

    public boolean isWrapped()
    {
        return this.wrapped;
    }

    public void setMovesRequired(int movesRequired)
    {
        this.movesRequired = movesRequired;
    }
}
