/*
 * Defines the five fixed level packs, 5x5 to 9x9, each with a name, a label, a level count and a
 * link to the pack before it. The static block builds them once, and getLevelPacks hands out that
 * same array, so every caller sees any setLevels call.
 */
package branerio.connectline.powerline.level;

public class PipeLevelPack
{
    private static PipeLevelPack[] levelPacks = new PipeLevelPack[5];

    private final String description;
    private int levels;
    private final int maxLevels;
    private final String name;
    private final PipeLevelPack previous;

    static
    {
        levelPacks[0] = new PipeLevelPack("5x5", "5 x 5", 500, null);
        levelPacks[1] = new PipeLevelPack("6x6", "6 x 6", 500, levelPacks[0]);
        levelPacks[2] = new PipeLevelPack("7x7", "7 x 7", 500, levelPacks[1]);
        levelPacks[3] = new PipeLevelPack("8x8", "8 x 8", 500, levelPacks[2]);
        levelPacks[4] = new PipeLevelPack("9x9", "9 x 9", 500, levelPacks[3]);
    }

    public PipeLevelPack(String name, String description, int levels, PipeLevelPack previous)
    {
        this.name = name;
        this.description = description;
        this.levels = levels;
        // maxLevels keeps the starting count of 500 while levels can change, which lets the pack
        // screen tell whether more levels can still be unlocked.
        this.maxLevels = levels;
        this.previous = previous;
    }

    public static PipeLevelPack[] getLevelPacks()
    {
        return levelPacks;
    }

    public String getDescription()
    {
        return this.description;
    }

    public int getLevels()
    {
        return this.levels;
    }

    public int getMaxLevels()
    {
        return this.maxLevels;
    }

    public String getName()
    {
        return this.name;
    }

    public PipeLevelPack getPrevious()
    {
        return this.previous;
    }

    public void setLevels(int levels)
    {
        this.levels = levels;
    }
}
