package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The game as MicroEmulator runs it: start and loop, keypad input and scenes.
 */
public class GameCanvasTest
{

    private static GameMidlet midlet;

    /**
     * Starts the game once per JVM on the 360x640 screen it is written for and returns its canvas.
     */
    static synchronized GameCanvas canvas() throws InterruptedException
    {
        if(midlet == null)
        {
            org.microemu.app.Headless.main(new String[] {"--resizableDevice", "360", "640", "--rms", "memory", "--appclassloader", "system", "Game.GameMidlet"});
            midlet = (GameMidlet)org.microemu.MIDletBridge.getCurrentMIDlet();
        }
        // the canvas is made current on the MIDlet's start, which may still be under way
        for(int i = 0; i < 300 && Display.getDisplay(midlet).getCurrent() == null; i++)
            Thread.sleep(100);
        return (GameCanvas)Display.getDisplay(midlet).getCurrent();
    }

    static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * Clears the last paint time and waits up to 30 s for a new paint.
     */
    private static boolean paintedAgain(GameCanvas canvas) throws InterruptedException
    {
        GameCanvas.setLastPaintTime(canvas, 0L);
        for(int i = 0; i < 300 && GameCanvas.getLastPaintTime(canvas) == 0L; i++)
            Thread.sleep(100);
        return GameCanvas.getLastPaintTime(canvas) != 0L;
    }

    @Test
    public void loopPaintsUntilPausedAndAgainAfterRestart() throws Exception
    {
        GameCanvas canvas = canvas();
        assertTrue(paintedAgain(canvas));
        midlet.pauseApp();
        // the step under way may still paint once before the loop sees it is stopped
        Thread.sleep(2000);
        GameCanvas.setLastPaintTime(canvas, 0L);
        Thread.sleep(1000);
        assertEquals(0L, GameCanvas.getLastPaintTime(canvas));
        midlet.startApp();
        assertTrue(paintedAgain(canvas));
        assertTrue(paintedAgain(canvas));
    }

    /**
     * The names of the flags that are set, in a fixed order.
     */
    private static String flags(GameCanvas c)
    {
        boolean[] set = {GameCanvas.isUpPressed(c), GameCanvas.isDownPressed(c), GameCanvas.isLeftPressed(c), GameCanvas.isRightPressed(c), GameCanvas.isFirePressed(c), GameCanvas.isSelectPressed(c), GameCanvas.isLeftSoftPressed(c), GameCanvas.isRightSoftPressed(c), GameCanvas.isKey2Pressed(c), GameCanvas.isKey3Pressed(c), GameCanvas.isKey4Pressed(c), GameCanvas.isKey5Pressed(c), GameCanvas.isKey6Pressed(c), GameCanvas.isKey8Pressed(c), GameCanvas.isKey9Pressed(c), GameCanvas.isAnyKeyPressed(c), c.input.isUp(), c.input.isDown()};
        String[] names = {"up", "down", "left", "right", "fire", "select", "leftSoft", "rightSoft", "2", "3", "4", "5", "6", "8", "9", "any", "inputUp", "inputDown"};
        String result = "";
        for(int i = 0; i < set.length; i++)
            if(set[i])
                result += names[i] + " ";
        return result.trim();
    }

    @Test
    public void keysSetTheirFlagsUntilReleasedOrReset() throws Exception
    {
        GameCanvas canvas = canvas();
        int[] codes = {-1, -2, -3, -4, -5, 50, 42, 35, -6, -7, 49};
        String[] expected = {"up any inputUp", "down any inputDown", "left any", "right any", "fire any", "2 any", "leftSoft any", "rightSoft any", "leftSoft any", "rightSoft any", "any"};
        for(int i = 0; i < codes.length; i++)
        {
            canvas.keyPressed(codes[i]);
            assertEquals(expected[i], flags(canvas));
            canvas.keyReleased(codes[i]);
            assertEquals("", flags(canvas));
        }
        for(int i = 0; i < codes.length; i++)
            canvas.keyPressed(codes[i]);
        GameCanvas.resetKeys(canvas);
        assertEquals("", flags(canvas));
    }

    @Test
    public void onlyASceneIsPainted() throws Exception
    {
        GameCanvas canvas = canvas();
        Image image = Image.createImage(360, 640);
        SceneManager.getInstance().setScene(0);
        canvas.paint(image.getGraphics());
        assertEquals(0xFFFFFF, pixel(image, 359, 639));
        SceneManager.getInstance().setScene(3);
        canvas.paint(image.getGraphics());
        assertEquals(0, pixel(image, 0, 0));
        assertEquals(0, pixel(image, 359, 639));
    }
}
