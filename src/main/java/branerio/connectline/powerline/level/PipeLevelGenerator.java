package branerio.connectline.powerline.level;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import branerio.connectline.powerline.model.Cell;
import branerio.connectline.powerline.model.CellType;
import branerio.connectline.powerline.model.Grid;

/**
 * Writes the level files levels/<pack name>.dat at build time, one PipeLevel as JSON a line. Each
 * level is one tree over every cell from a single power station, its leaves houses and the rest
 * wires, with each cell then turned a random number of quarter turns. The seed is fixed, so every
 * build makes the same levels.
 */
public class PipeLevelGenerator
{
    private static final long SEED = 20261218L;

    /**
     * Cells have at most three open sides, since the wire frames are straight, corner, T and end.
     */
    private static final int MAX_SIDES = 3;

    private final Random random;

    public PipeLevelGenerator(long seed)
    {
        this.random = new Random(seed);
    }

    public static void main(String[] args) throws IOException
    {
        File folder = new File(args[0]);
        folder.mkdirs();
        PipeLevelGenerator generator = new PipeLevelGenerator(SEED);
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        for (PipeLevelPack pack : PipeLevelPack.getLevelPacks())
        {
            int size = Integer.parseInt(pack.getName().substring(0, pack.getName().indexOf('x')));
            try (PrintWriter out = new PrintWriter(new File(folder, pack.getName() + ".dat"), "UTF-8"))
            {
                for (int number = 1; number <= pack.getMaxLevels(); number++)
                {
                    out.print(gson.toJson(generator.generate(number, size, size)));
                    out.print('\n');
                }
            }
        }
    }

    public PipeLevel generate(int number, int width, int height)
    {
        Grid grid;
        do
        {
            grid = new Grid(width, height, false);
        }
        while (!buildTree(grid));

        int moves;
        do
        {
            moves = 0;
            for (Cell cell : grid.getCells())
            {
                int turns = random.nextInt(4);
                for (int i = 0; i < turns; i++)
                {
                    cell.rotate();
                }
                moves += (4 - turns) % 4;
            }
            grid.propagate();
        }
        while (grid.isSolved() && grid.getConnected());

        PipeLevel level = new PipeLevel(number, width, height, false);
        level.gridToData(grid);
        level.setMovesRequired(moves);
        return level;
    }

    /**
     * Grows a random tree from the station until it holds every cell; false when no cell can be
     * joined any more without a fourth open side.
     */
    private boolean buildTree(Grid grid)
    {
        Cell[] cells = grid.getCells();
        Cell station = cells[random.nextInt(cells.length)];
        station.setType(CellType.POWER_STATION);
        grid.setSource(station);
        List<Cell> tree = new ArrayList<>();
        tree.add(station);

        while (tree.size() < cells.length)
        {
            List<Cell[]> edges = new ArrayList<>();
            for (Cell cell : tree)
            {
                if (sides(cell) >= MAX_SIDES)
                {
                    continue;
                }
                for (Cell next : new Cell[] { grid.getAbove(cell), grid.getRight(cell), grid.getBelow(cell), grid.getLeft(cell) })
                {
                    if (next != null && !tree.contains(next))
                    {
                        edges.add(new Cell[] { cell, next });
                    }
                }
            }
            if (edges.isEmpty())
            {
                return false;
            }
            Cell[] edge = edges.get(random.nextInt(edges.size()));
            open(grid, edge[0], edge[1]);
            tree.add(edge[1]);
        }

        for (Cell cell : cells)
        {
            if (cell != station && sides(cell) == 1)
            {
                cell.setType(CellType.HOUSE);
            }
        }
        return true;
    }

    private static void open(Grid grid, Cell from, Cell to)
    {
        if (grid.getAbove(from) == to)
        {
            from.setTop(true);
            to.setBottom(true);
        }
        else if (grid.getRight(from) == to)
        {
            from.setRight(true);
            to.setLeft(true);
        }
        else if (grid.getBelow(from) == to)
        {
            from.setBottom(true);
            to.setTop(true);
        }
        else
        {
            from.setLeft(true);
            to.setRight(true);
        }
    }

    private static int sides(Cell cell)
    {
        return (cell.getTop() ? 1 : 0) + (cell.getRight() ? 1 : 0) + (cell.getBottom() ? 1 : 0) + (cell.getLeft() ? 1 : 0);
    }
}
