package Game;

/**
 * What the loop updates and paints. state is the number of the scene shown, 0 for none.
 */
class Frame
{

    int state;

    Frame()
    {
        state = 0;
    }
}
