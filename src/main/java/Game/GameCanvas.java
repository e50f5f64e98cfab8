/*
 * Drives a MIDP game screen: it records key state, runs a timed loop on its own thread and hands
 * drawing to a SceneRenderer. Key events update an InputState and a set of boolean flags, which
 * other classes in the package read and clear through static accessors. The loop thread asks
 * SceneManager for a frame, lets SceneRenderer update it, then requests a repaint and waits for
 * paint, which asks SceneManager for a frame to draw. Both the update and the paint take the
 * SceneManager lock and then the renderer lock, in that order, so one never runs while the other
 * is partway through. start must be called for the loop to run, and stop ends it at the loop's
 * next check.
 */
package Game;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable
{

    GameMidlet midlet;
    /**
     * Names the one thread allowed to run the loop; run exits once the current thread no longer
     * matches it, so stop and any later start each retire the previous thread.
     */
    private Thread gameThread = null;
    private boolean running = false;
    private boolean loaded = false;
    SceneManager sceneManager;
    private SceneRenderer renderer;
    /**
     * Wall-clock time stamped at the start of each paint; other classes read and overwrite it
     * through getLastPaintTime and setLastPaintTime.
     */
    private long lastPaintTime = 0L;

    /**
     * Shared by the whole program and seeded with the time at class load, so each run draws a
     * different sequence.
     */
    public static Random random = new Random(System.currentTimeMillis());
    unnamed.InputState input;
    /**
     * Shared layout values; MessageBox centres its default box on topMargin plus 120 across and
     * half of gameHeight down.
     */
    public static int screenWidth = 360;
    public static int screenHeight = 640;
    public static int gameHeight = 640;
    public static int topMargin = 60;
    int fpsLimit;
    private long now;
    private long nextFrameTime;
    private long sleepTime;
    private boolean leftPressed;
    private boolean rightPressed;
    private boolean upPressed;
    private boolean downPressed;
    private boolean firePressed;
    private boolean leftSoftPressed;
    private boolean rightSoftPressed;
    private boolean selectPressed;
    private boolean key2Pressed;
    private boolean key3Pressed;
    private boolean key4Pressed;
    private boolean key5Pressed;
    private boolean key6Pressed;
    private boolean key8Pressed;
    private boolean key9Pressed;
    private boolean anyKeyPressed;

    /**
     * Input state and renderer are built, and SceneRenderer.initialize has run on the renderer,
     * before the SceneManager singleton is asked for scene 3.
     */
    public GameCanvas(GameMidlet midlet)
    {
        input = new unnamed.InputState(this);
        fpsLimit = 50;
        now = 0L;
        nextFrameTime = 0L;
        sleepTime = 0L;
        leftPressed = false;
        rightPressed = false;
        upPressed = false;
        downPressed = false;
        firePressed = false;
        leftSoftPressed = false;
        rightSoftPressed = false;
        selectPressed = false;
        key2Pressed = false;
        key3Pressed = false;
        key4Pressed = false;
        key5Pressed = false;
        key6Pressed = false;
        key8Pressed = false;
        key9Pressed = false;
        anyKeyPressed = false;
        this.midlet = midlet;
        renderer = new SceneRenderer(this, this);
        SceneRenderer.initialize(renderer);
        sceneManager = SceneManager.getInstance();
        sceneManager.setScene(3);
    }

    /**
     * Each key code sets at most one flag, and the checks run in order: number keys first, then
     * the soft and select codes, and only a code none of these matched goes through getGameAction.
     * Star and pound share the flags of codes -6 and -7. InputState receives every code, including
     * those with no flag here.
     */
    protected final void keyPressed(int keyCode)
    {
        input.keyPressed(keyCode);
        // keys 1, 7 and 0 have no flag of their own
        if(keyCode == KEY_NUM1)
            ;
        else
        if(keyCode == KEY_NUM2)
            key2Pressed = true;
        else
        if(keyCode == KEY_NUM3)
            key3Pressed = true;
        else
        if(keyCode == KEY_NUM4)
            key4Pressed = true;
        else
        if(keyCode == KEY_NUM5)
            key5Pressed = true;
        else
        if(keyCode == KEY_NUM6)
            key6Pressed = true;
        else
        if(keyCode == KEY_NUM7)
            ;
        else
        if(keyCode == KEY_NUM8)
            key8Pressed = true;
        else
        if(keyCode == KEY_NUM9)
            key9Pressed = true;
        else
        if(keyCode == KEY_NUM0)
            ;
        else
        if(keyCode == -6 || keyCode == KEY_STAR)
            leftSoftPressed = true;
        else
        if(keyCode == -7 || keyCode == KEY_POUND)
            rightSoftPressed = true;
        else
        if(keyCode == -8)
            selectPressed = true;
        else
            try
            {
                // getGameAction throws for a code that is not a valid key, and the catch absorbs
                // that.
                int gameAction;
                if((gameAction = getGameAction(keyCode)) == UP)
                    upPressed = true;
                else
                if(gameAction == DOWN)
                    downPressed = true;
                else
                if(gameAction == LEFT)
                    leftPressed = true;
                else
                if(gameAction == RIGHT)
                    rightPressed = true;
                else
                if(gameAction == FIRE)
                    firePressed = true;
            }
            catch(Exception exception)
            {
                System.out.println("keyPressed error: " + exception);
            }
        // Set on every press, whatever the key, even when getGameAction threw.
        anyKeyPressed = true;
    }

    /**
     * Mirrors keyPressed, clearing the flag that the matching press set.
     */
    protected final void keyReleased(int keyCode)
    {
        input.keyReleased(keyCode);
        if(keyCode == KEY_NUM1)
            ;
        else
        if(keyCode == KEY_NUM2)
            key2Pressed = false;
        else
        if(keyCode == KEY_NUM3)
            key3Pressed = false;
        else
        if(keyCode == KEY_NUM4)
            key4Pressed = false;
        else
        if(keyCode == KEY_NUM5)
            key5Pressed = false;
        else
        if(keyCode == KEY_NUM6)
            key6Pressed = false;
        else
        if(keyCode == KEY_NUM7)
            ;
        else
        if(keyCode == KEY_NUM8)
            key8Pressed = false;
        else
        if(keyCode == KEY_NUM9)
            key9Pressed = false;
        else
        if(keyCode == KEY_NUM0)
            ;
        else
        if(keyCode == -6 || keyCode == KEY_STAR)
            leftSoftPressed = false;
        else
        if(keyCode == -7 || keyCode == KEY_POUND)
            rightSoftPressed = false;
        else
        if(keyCode == -8)
            selectPressed = false;
        else
            try
            {
                // Only codes not matched above reach getGameAction; a throw is caught and printed,
                // and the release still clears anyKeyPressed below.
                int gameAction;
                if((gameAction = getGameAction(keyCode)) == UP)
                    upPressed = false;
                else
                if(gameAction == DOWN)
                    downPressed = false;
                else
                if(gameAction == LEFT)
                    leftPressed = false;
                else
                if(gameAction == RIGHT)
                    rightPressed = false;
                else
                if(gameAction == FIRE)
                    firePressed = false;
            }
            catch(Exception exception)
            {
                System.out.println("keyPressed error: " + exception);
            }
        // Cleared by any release, so with two keys held, letting go of one clears it while the
        // other is still down.
        anyKeyPressed = false;
    }

    public final void start()
    {
        // running is set before the thread starts, so the loop condition holds on the thread's
        // first check.
        gameThread = new Thread(this);
        running = true;
        gameThread.start();
    }

    public final void stop()
    {
        // Does not wait for the thread; the loop sees the change at its next check, which may
        // follow a sleep of up to 62 ms.
        running = false;
        gameThread = null;
    }

    public final void run()
    {
        try
        {
            Thread thread;
            // The loop runs only while this thread is still gameThread and running is set; a
            // thread replaced by a newer start leaves on its next pass.
            for(thread = Thread.currentThread(); thread == gameThread && running;)
            {

                now = System.currentTimeMillis();
                // one game step roughly every 62 ms
                if(now >= nextFrameTime)
                {
                    // The deadline counts from when this step began, not from the previous
                    // deadline, so a late step pushes later steps back instead of running extra
                    // steps to catch up.
                    nextFrameTime = now + 62L;

                    try
                    {
                        synchronized(sceneManager)
                        {
                            synchronized(renderer)
                            {
                                Frame frame;
                                // A missing frame, or one whose state is 0, is not updated, but
                                // the canvas is still repainted.
                                if((frame = sceneManager.getUpdateFrame()) != null && frame.state != 0)
                                    SceneRenderer.update(renderer, frame);
                            }
                        }
                        // The repaint happens outside both locks: serviceRepaints blocks until
                        // paint returns, and paint takes the same locks, so calling it while
                        // holding them would deadlock. Checking running again skips the repaint
                        // when stop came during the update.
                        if(running)
                        {
                            repaint();
                            serviceRepaints();
                        }
                    }
                    catch(Exception exception)
                    {
                        System.out.println("Run game " + exception);
                    }
                }

                // The sleep covers what is left until the deadline, clamped to 1 to 62 ms. A step
                // starting at 1000 and ending at 1020 has deadline 1062 and sleeps 42 ms; one
                // ending at 1080 sleeps 1 ms, which still gives other threads a turn.
                sleepTime = nextFrameTime - System.currentTimeMillis();
                if(sleepTime < 1L)
                    sleepTime = 1L;
                else
                if(sleepTime > 62L)
                    sleepTime = 62L;

                try
                {
                    Thread.sleep(sleepTime);
                }
                catch(Exception exception1)
                {
                    System.out.println("Run timing " + exception1);
                }
            }

        }
        catch(Exception exception2)
        {
            // An exception thrown outside the inner handlers ends the loop for good; only a new
            // start runs it again.
            System.out.println("Run error " + exception2);
        }
    }

    /**
     * Called by the platform, here mostly through serviceRepaints from the loop. TextLayout is
     * handed this Graphics before rendering so text drawn during the render goes to it, and
     * lastPaintTime is stamped even when no frame is drawn.
     */
    protected final void paint(Graphics graphics)
    {
        synchronized(sceneManager)
        {
            synchronized(renderer)
            {
                unnamed.TextLayout.setGraphics(graphics);
                lastPaintTime = System.currentTimeMillis();
                Frame frame;
                if((frame = sceneManager.getPaintFrame()) != null && frame.state != 0)
                    SceneRenderer.render(renderer, graphics, frame);
            }
        }
    }

    static long setLastPaintTime(GameCanvas canvas, long newTime)
    {
        canvas.lastPaintTime = newTime;
        // Returns the value it stores.
        return newTime;
    }

    /**
     * Clears InputState and every flag as if all keys were released; a key still held stays
     * cleared until its next press event.
     */
    static void resetKeys(GameCanvas canvas)
    {
        canvas.input.reset();
        canvas.rightPressed = false;
        canvas.downPressed = false;
        canvas.upPressed = false;
        canvas.leftPressed = false;
        canvas.firePressed = false;
        canvas.leftSoftPressed = false;
        canvas.rightSoftPressed = false;
        canvas.selectPressed = false;
        canvas.key2Pressed = false;
        canvas.key3Pressed = false;
        canvas.key4Pressed = false;
        canvas.key5Pressed = false;
        canvas.key6Pressed = false;
        canvas.key8Pressed = false;
        canvas.key9Pressed = false;
        canvas.anyKeyPressed = false;
    }

    static long getLastPaintTime(GameCanvas canvas)
    {
        return canvas.lastPaintTime;
    }

    /**
     * Static readers that give the package access to the private flags; each reflects the last
     * press or release event for its key, not a live poll.
     */
    static boolean isKey5Pressed(GameCanvas canvas)
    {
        return canvas.key5Pressed;
    }

    static boolean isFirePressed(GameCanvas canvas)
    {
        return canvas.firePressed;
    }

    static boolean isLeftSoftPressed(GameCanvas canvas)
    {
        return canvas.leftSoftPressed;
    }

    static boolean isRightSoftPressed(GameCanvas canvas)
    {
        return canvas.rightSoftPressed;
    }

    static boolean isLeftPressed(GameCanvas canvas)
    {
        return canvas.leftPressed;
    }

    static boolean isKey4Pressed(GameCanvas canvas)
    {
        return canvas.key4Pressed;
    }

    static boolean isRightPressed(GameCanvas canvas)
    {
        return canvas.rightPressed;
    }

    static boolean isKey6Pressed(GameCanvas canvas)
    {
        return canvas.key6Pressed;
    }

    static boolean isAnyKeyPressed(GameCanvas canvas)
    {
        return canvas.anyKeyPressed;
    }

    static boolean isUpPressed(GameCanvas canvas)
    {
        return canvas.upPressed;
    }

    static boolean isKey2Pressed(GameCanvas canvas)
    {
        return canvas.key2Pressed;
    }

    static boolean isDownPressed(GameCanvas canvas)
    {
        return canvas.downPressed;
    }

    static boolean isKey8Pressed(GameCanvas canvas)
    {
        return canvas.key8Pressed;
    }

    static boolean isSelectPressed(GameCanvas canvas)
    {
        return canvas.selectPressed;
    }

    static boolean isKey3Pressed(GameCanvas canvas)
    {
        return canvas.key3Pressed;
    }

    static boolean isKey9Pressed(GameCanvas canvas)
    {
        return canvas.key9Pressed;
    }

    /**
     * Consumes a fire press, so readers see it as released until the key is pressed again; the
     * boolean argument is not read and the result is always false.
     */
    static boolean clearFire(GameCanvas canvas, boolean flag)
    {
        canvas.firePressed = false;
        return false;
    }

    /**
     * Consumes a key-5 press in the same way as clearFire.
     */
    static boolean clearKey5(GameCanvas canvas, boolean flag)
    {
        canvas.key5Pressed = false;
        return false;
    }
}
