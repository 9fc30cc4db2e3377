/*
 * Draws the board each frame with one SpriteBatch: background, grid lines, wire pieces, then power
 * stations and houses, so later layers sit on top. Wire sprites are chosen by looking up each
 * cell's toKey string in a table of frame and rotation pairs, and powered cells use the lit
 * variant. Layout values are cached from BoardMetrics by updateLayout. Inner grid lines fade
 * during the finishing phase, driven by the game's countdown.
 */
package branerio.connectline.powerline.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

import branerio.connectline.powerline.asset.UiAssets;
import branerio.connectline.powerline.model.Cell;
import branerio.connectline.powerline.model.CellType;
import branerio.connectline.powerline.model.GameState;
import branerio.connectline.powerline.model.Grid;

public class BoardRenderer
{
    /**
     * Index 0 is drawn for power stations and index 1 for houses.
     */
    private final TextureRegion[] objectRegions = new TextureRegion[3];
    /**
     * Keyed by Cell.toKey strings; keys with no entry, such as all-closed or all-open cells, get
     * no wire drawn.
     */
    private final HashMap<CharSequence, WireSprite> wireSprites = new HashMap<>();
    /**
     * Frames 0 to 3 are the unpowered shapes, and adding 4 gives their powered versions.
     */
    private final TextureRegion[] wireRegions = new TextureRegion[8];
    private final SpriteBatch batch = new SpriteBatch();
    private final Camera camera;
    private final GameState state;
    private final BoardMetrics metrics;
    
    /**
     * Copies of BoardMetrics values, zero until updateLayout runs.
     */
    private float cellSize;
    private float originX;
    private float originY;
    private TextureRegion gridLine;
    private TextureRegion background;
    
    public BoardRenderer(GameState state, Camera camera, BoardMetrics metrics, UiAssets assets)
    {
        this.camera = camera;
        this.state = state;
        this.metrics = metrics;
        
        this.loadRegions(assets);
    }
    
    private void loadRegions(final UiAssets assets)
    {
        // Builds the names wire-0 to wire-7 and object-0 to object-2, matching the array sizes.
        TextureAtlas atlas = assets.getAtlas();
        for (int i = 0; i < wireRegions.length; i++)
        {
            wireRegions[i] = atlas.findRegion("wire-" + i);
        }
        
        for (int i = 0; i < objectRegions.length; i++)
        {
            objectRegions[i] = atlas.findRegion("object-" + i);
        }

        this.gridLine = atlas.findRegion("color-0");
        this.background = atlas.findRegion("background");

        // Keys list open sides as top, right, bottom, left. Frame 0 serves the two opposite-side
        // keys, 1 the four adjacent-pair keys, 2 the three-side keys and 3 the single-side keys.
        // The rotation turns the base piece, so 0101 is frame 0 turned 90 degrees.
        this.wireSprites.put("1010", new WireSprite(0, 0));
        this.wireSprites.put("0101", new WireSprite(0, 90));
        this.wireSprites.put("0110", new WireSprite(1, 0));
        this.wireSprites.put("0011", new WireSprite(1, -90));
        this.wireSprites.put("1001", new WireSprite(1, -180));
        this.wireSprites.put("1100", new WireSprite(1, -270));
        this.wireSprites.put("1110", new WireSprite(2, 0));
        this.wireSprites.put("0111", new WireSprite(2, -90));
        this.wireSprites.put("1011", new WireSprite(2, -180));
        this.wireSprites.put("1101", new WireSprite(2, -270));
        this.wireSprites.put("0010", new WireSprite(3, 0));
        this.wireSprites.put("0001", new WireSprite(3, -90));
        this.wireSprites.put("1000", new WireSprite(3, -180));
        this.wireSprites.put("0100", new WireSprite(3, -270));
    }
    
    
    private void drawBackground()
    {
        // Covers a fixed 480 by 800 area regardless of board size.
        this.batch.draw(this.background, 0, 0, 480.0f, 800.0f);
    }
    
    
    private void drawGrid()
    {
        // Draw horizontal lines
        final Grid grid = this.state.getGrid();
        int width = grid.getWidth();
        int height = grid.getHeight();
        // Not reset for inner lines, so while playing they keep the 0.5 set by the border line
        // drawn just before them.
        float alpha = 0.0f;
        
        for (int row = 0; row <= height; row++)
        {
            float y = this.originY + row * this.cellSize;
            
            // Border lines stay at half opacity in every state.
            if (row == 0 || row == height)
            {
                alpha = 0.5f;
            }
            else
            {
                if (this.state.isFinishing())
                {
                    // Fades inner lines over the second half of the countdown: count 120 gives
                    // 0.5, 90 gives 0.25, and 60 or less gives 0.
                    alpha = 0.5f * (Math.max(this.state.getTimer().getCount() - 60, 0) / 60.0f);
                }
                if (this.state.isFinished())
                {
                    alpha = 0.0f;
                }
            }
            
            this.batch.setColor(1.0f, 1.0f, 1.0f, alpha);
            // Lines are 2 pixels thick and shifted by 1, so they straddle the cell edge.
            this.batch.draw(this.gridLine, this.originX, y - 1, this.cellSize * width, 2.0f);
        }
        
        for (int column = 0; column <= width; column++)
        {
            float x = this.originX + column * this.cellSize;
            
            if (column == 0 || column == width)
            {
                alpha = 0.5f;
            }
            else
            {
                if (this.state.isFinishing())
                {
                    alpha = 0.5f * (Math.max(this.state.getTimer().getCount() - 60, 0) / 60.0f);
                }
                if (this.state.isFinished())
                {
                    alpha = 0.0f;
                }
            }
            
            this.batch.setColor(1.0f, 1.0f, 1.0f, alpha);
            this.batch.draw(this.gridLine, x - 1, this.originY, 2.0f, this.cellSize * height);
        }
        
        // Restores full white so later draws in the batch are not tinted.
        this.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
    
    private void drawWires()
    {
        Grid grid = this.state.getGrid();
        int width = grid.getWidth();
        int height = grid.getHeight();

        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                Cell cell = grid.getCell(x, y);
                int frame = 0;
                float rotation = 0;
                float posX = this.originX + x * this.cellSize;
                float posY = this.originY + y * this.cellSize;
                // An unmatched key leaves the cell without a wire.
                CharSequence key = cell.toKey();
                WireSprite wireSprite = this.wireSprites.get(key);

                // Wire
                if (wireSprite != null)
                {
                    frame = wireSprite.frame;
                    rotation = wireSprite.rotation;
                    
                    if (cell.getPowered())
                    {
                        // Powered cells switch to the lit variant of the same shape; for example,
                        // frame 1 becomes 5.
                        frame += 4;
                    }
                    
                    // Placing the origin at half the cell size makes the rotation pivot on the
                    // cell centre, so turned pieces stay inside their cell.
                    this.batch.draw(this.wireRegions[frame],
                                    posX, posY,
                                    this.cellSize / 2,
                                    this.cellSize / 2,
                                    this.cellSize,
                                    this.cellSize,
                                    1.0f,
                                    1.0f,
                                    rotation);
                }
            }
        }
    }
    
    private void drawObjects()
    {
        Grid grid = this.state.getGrid();
        int width = grid.getWidth();
        int height = grid.getHeight();
        
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                Cell cell = grid.getCell(x, y);
                CellType type = cell.getType();
                int frame;
                
                if (type == CellType.POWER_STATION)
                {
                    frame = 0;
                }
                else
                {
                    if (type != CellType.HOUSE)
                    {
                        // Plain wire cells have no object to draw.
                        continue;
                    }
                    
                    frame = 1;
                }
                
                // Unpowered stations and houses are drawn grey, so lit and unlit objects look
                // different.
                if (cell.getPowered())
                {
                    this.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                }
                else
                {
                    this.batch.setColor(0.627451f, 0.627451f, 0.627451f, 1.0f);
                }
                
                this.batch.draw(this.objectRegions[frame], this.originX + x * this.cellSize, this.originY + y * this.cellSize, this.cellSize, this.cellSize);
                // Resets the tint so the next object and later draws start from white.
                this.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }
    }
    
    /**
     * Cache layout values.
     */
    public void updateLayout()
    {
        // Must run after BoardMetrics.configure and before render, or drawing uses stale or zero
        // sizes.
        this.originX = metrics.getOriginX();
        this.originY = metrics.getTopMargin();
        this.cellSize = metrics.getCellSize();
    }
    
    
    public void render()
    {
        // The camera's matrix is applied each frame so the batch draws in the camera's current
        // world coordinates.
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.begin();
        
        this.drawBackground();
        this.drawGrid();
        this.drawWires();
        this.drawObjects();
        
        this.batch.end();
    }
    
    public void dispose()
    {
        this.batch.dispose();
    }
}
