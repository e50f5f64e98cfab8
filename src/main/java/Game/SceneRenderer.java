package Game;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Steps and draws the current scene on the screen, with the message box over it while it is active.
 */
final class SceneRenderer
{

    private final GameCanvas canvas;
    private final Canvas screen;
    unnamed.TileSet frameTiles;
    MessageBox messageBox;

    SceneRenderer(GameCanvas canvas, Canvas screen)
    {
        this.canvas = canvas;
        this.screen = screen;
        frameTiles = null;
        messageBox = null;
    }

    static GameCanvas getCanvas(SceneRenderer renderer)
    {
        return renderer.canvas;
    }

    /**
     * Loads the frame tiles, 8 columns by 4 rows, and creates the message box.
     */
    static void initialize(SceneRenderer renderer)
    {
        try
        {
            renderer.frameTiles = new unnamed.TileSet(Image.createImage("/frame.png"), 8, 4);
        }
        catch(IOException exception)
        {
            System.out.println("Load frame " + exception);
        }
        renderer.messageBox = new MessageBox(renderer);
    }

    /**
     * One game step: scrolls the message box while it is active.
     */
    static void update(SceneRenderer renderer, Frame frame)
    {
        if(renderer.messageBox.active)
            renderer.messageBox.scroll();
    }

    /**
     * Clears the screen to black, then paints the message box over it while it is active.
     */
    static void render(SceneRenderer renderer, Graphics graphics, Frame frame)
    {
        graphics.setColor(0);
        graphics.fillRect(0, 0, renderer.screen.getWidth(), renderer.screen.getHeight());
        if(renderer.messageBox.active)
            renderer.messageBox.paintText(graphics);
    }

    /**
     * A column of tile 29 as the track, and over it a white thumb whose position and length are
     * offset and visible as parts of total.
     */
    void drawScrollbar(Graphics graphics, int top, int x, int height, int offset, int total, int visible)
    {
        unnamed.BorderPainter.drawVertical(graphics, x, top, top + height, frameTiles, 29);
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(x, top + offset * height / total, frameTiles.tileWidth(29), visible * height / total);
    }
}
