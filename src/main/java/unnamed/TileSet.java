package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image cut into equal tiles, numbered row by row from 0.
 */
public class TileSet
{

    private final Image image;
    private final int columns;
    private final int width;
    private final int height;

    public TileSet(Image image, int columns, int rows)
    {
        this.image = image;
        this.columns = columns;
        width = image.getWidth() / columns;
        height = image.getHeight() / rows;
    }

    public int tileWidth(int tile)
    {
        return width;
    }

    public int tileHeight(int tile)
    {
        return height;
    }

    /**
     * Draws the tile with its top-left corner at x, y.
     */
    public void drawTile(Graphics g, int tile, int x, int y)
    {
        g.drawRegion(image, (tile % columns) * width, (tile / columns) * height, width, height, 0, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
