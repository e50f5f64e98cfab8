package unnamed;

import javax.microedition.lcdui.Canvas;

import Game.GameCanvas;

/**
 * Held directions for game code: up and down stay set while a key whose game action is UP or DOWN
 * is down.
 */
public class InputState
{

    private final GameCanvas canvas;
    private boolean up;
    private boolean down;

    public InputState(GameCanvas canvas)
    {
        this.canvas = canvas;
        up = false;
        down = false;
    }

    public void keyPressed(int keyCode)
    {
        setHeld(keyCode, true);
    }

    public void keyReleased(int keyCode)
    {
        setHeld(keyCode, false);
    }

    private void setHeld(int keyCode, boolean held)
    {
        try
        {
            int action = canvas.getGameAction(keyCode);
            if(action == Canvas.UP)
                up = held;
            else
            if(action == Canvas.DOWN)
                down = held;
        }
        catch(Exception exception)
        {
            // getGameAction throws for a code that is not a valid key, as GameCanvas finds too
        }
    }

    public void reset()
    {
        up = false;
        down = false;
    }

    public boolean isUp()
    {
        return up;
    }

    public boolean isDown()
    {
        return down;
    }
}
