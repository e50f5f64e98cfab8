package Game;

/**
 * Base of the game's drawable definitions: what kind it is, its name and its id.
 */
public abstract class Drawable
{

    int type;
    String name;
    int id;
}
