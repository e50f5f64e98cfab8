package Game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It shows the GameCanvas full screen and runs its loop while active.
 */
public class GameMidlet extends MIDlet
{

    GameCanvas canvas;

    public GameMidlet()
    {
        canvas = null;
    }

    /**
     * Creates the canvas on the first start, then makes it current and starts its loop.
     */
    protected void startApp()
    {
        if(canvas == null)
        {
            canvas = new GameCanvas(this);
            canvas.setFullScreenMode(true);
        }
        Display.getDisplay(this).setCurrent(canvas);
        canvas.start();
    }

    protected void pauseApp()
    {
        canvas.stop();
    }

    protected void destroyApp(boolean unconditional)
    {
        canvas.stop();
    }
}
