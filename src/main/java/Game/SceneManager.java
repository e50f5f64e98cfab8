package Game;

/**
 * Chooses the scene that the loop updates and paints. There is one per program.
 */
final class SceneManager
{

    private static SceneManager instance = null;
    private final Frame frame;

    private SceneManager()
    {
        frame = new Frame();
    }

    static synchronized SceneManager getInstance()
    {
        if(instance == null)
            instance = new SceneManager();
        return instance;
    }

    /**
     * Locked on the manager, as the loop and paint lock it, so a scene never changes mid-step.
     */
    synchronized void setScene(int scene)
    {
        frame.state = scene;
    }

    Frame getUpdateFrame()
    {
        return frame;
    }

    Frame getPaintFrame()
    {
        return frame;
    }
}
