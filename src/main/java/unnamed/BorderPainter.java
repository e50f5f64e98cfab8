package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a border as one tile repeated along a line.
 */
public final class BorderPainter
{

    /**
     * Repeats the tile rightwards from x while it starts before endX.
     */
    public static void drawHorizontal(Graphics g, int x, int y, int endX, TileSet tiles, int tile)
    {
        for(; x < endX; x += tiles.tileWidth(tile))
            tiles.drawTile(g, tile, x, y);
    }

    /**
     * Repeats the tile downwards from y while it starts before endY.
     */
    public static void drawVertical(Graphics g, int x, int y, int endY, TileSet tiles, int tile)
    {
        for(; y < endY; y += tiles.tileHeight(tile))
            tiles.drawTile(g, tile, x, y);
    }
}
