package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The message box on a renderer made as GameCanvas makes its own, opened as game code would.
 */
public class MessageBoxTest
{

    /**
     * Renders as GameCanvas.paint does: under the manager's lock, TextLayout drawing on the same
     * Graphics.
     */
    private static Image render(SceneRenderer renderer)
    {
        Image image = Image.createImage(360, 640);
        Graphics graphics = image.getGraphics();
        SceneManager manager = SceneManager.getInstance();
        synchronized(manager)
        {
            unnamed.TextLayout.setGraphics(graphics);
            SceneRenderer.render(renderer, graphics, manager.getPaintFrame());
        }
        return image;
    }

    /**
     * Runs a game step as the loop does, times over.
     */
    private static void update(SceneRenderer renderer, int times)
    {
        for(int i = 0; i < times; i++)
            SceneRenderer.update(renderer, SceneManager.getInstance().getUpdateFrame());
    }

    @Test
    public void boxCentresShortTextScrollsLongTextAndCloses() throws Exception
    {
        GameCanvas canvas = GameCanvasTest.canvas();
        SceneRenderer renderer = new SceneRenderer(canvas, canvas);
        SceneRenderer.initialize(renderer);
        MessageBox box = renderer.messageBox;

        // a 160 by 320 box at (100, 160); its text area runs from y 168 to 472
        box.showMessage("Hello\nthere");
        assertFalse(box.scrolling);
        assertEquals(2 * unnamed.TextLayout.getLineHeight(), box.contentHeight);
        assertEquals(168 + (304 - box.contentHeight) / 2, box.textY);
        Image image = render(renderer);
        assertEquals(0x3F4442, GameCanvasTest.pixel(image, 110, 170));
        assertEquals(0xC0C0C0, GameCanvasTest.pixel(image, 101, 161));
        assertEquals(0, GameCanvasTest.pixel(image, 99, 159));

        String text = "";
        for(int i = 0; i < 300; i++)
            text += "word ";
        box.showMessage(text);
        assertTrue(box.scrolling);
        canvas.keyPressed(-2);
        update(renderer, 1);
        assertEquals(10, box.scrollOffset);
        update(renderer, box.contentHeight / 10);
        assertEquals(box.contentHeight - box.textHeight, box.scrollOffset);
        canvas.keyReleased(-2);
        canvas.keyPressed(-1);
        update(renderer, box.contentHeight / 10);
        assertEquals(0, box.scrollOffset);
        canvas.keyReleased(-1);
        assertEquals(0xFFFFFF, GameCanvasTest.pixel(render(renderer), 246, 170));

        canvas.keyPressed(-5);
        update(renderer, 1);
        canvas.keyReleased(-5);
        assertFalse(box.active);
        assertEquals(0, GameCanvasTest.pixel(render(renderer), 110, 170));

        // key 5 closes a box too, and the same press does not close the next one
        box.showMessage("Hello");
        canvas.keyPressed(53);
        update(renderer, 1);
        assertFalse(box.active);
        box.showMessage("Hello");
        update(renderer, 1);
        canvas.keyReleased(53);
        assertTrue(box.active);
    }
}
