/*
 * Holds the data for one sprite: frame count and layout, origin and offsets, bounds, frame timing
 * and a vertical range, plus flags for visibility, collision and redrawing. It has no methods of
 * its own; type, name and id are fields it inherits from Drawable and sets in both constructors.
 */
package Game;

import javax.microedition.lcdui.Image;

public final class Sprite extends Drawable
{

    boolean visible;
    int frameCount;
    int frameWidth;
    int originX;
    int originY;
    int frameDuration;
    int offsetX;
    int offsetY;
    int boundsLeft;
    int boundsTop;
    int boundsRight;
    int columns;
    int rows;
    public Image image;
    /**
     * image starts null, and hidden, solid, collidable and dirty start false; neither constructor
     * takes them as arguments.
     */
    public boolean hidden;
    public boolean solid;
    public boolean collidable;
    boolean dirty;
    /**
     * startX is 0 after either constructor, since neither one takes it.
     */
    int startX;
    int startY;
    int endY;

    /**
     * Short form: origin, frame duration, offsets, bounds, startY and endY stay 0. The z and z2
     * arguments are not read by either constructor.
     */
    public Sprite(int type, String name, int id, boolean z, boolean z2, boolean visible, int frameCount, int frameWidth, int columns, int rows)
    {
        this.frameCount = 1;
        this.frameWidth = 0;
        originX = 0;
        originY = 0;
        frameDuration = 0;
        offsetX = 0;
        offsetY = 0;
        boundsLeft = 0;
        boundsTop = 0;
        boundsRight = 0;
        image = null;
        hidden = false;
        solid = false;
        collidable = false;
        dirty = false;
        startX = 0;
        startY = 0;
        endY = 0;
        this.type = type;
        this.name = name;
        this.id = id;
        this.visible = visible;
        this.frameCount = frameCount;
        this.frameWidth = frameWidth;
        this.columns = columns;
        this.rows = rows;
    }

    /**
     * Full form sets every field the short form leaves at 0, except startX; the defaults are
     * written first and then overwritten by the arguments.
     */
    public Sprite(int type, String name, int id, boolean z, boolean z2, boolean visible, int frameCount, int frameWidth, int originX, int originY, int frameDuration, int offsetX, int offsetY, int boundsLeft, int boundsTop, int boundsRight, int columns, int rows, int startY, int endY)
    {
        this.frameCount = 1;
        this.frameWidth = 0;
        this.originX = 0;
        this.originY = 0;
        this.frameDuration = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.boundsLeft = 0;
        this.boundsTop = 0;
        this.boundsRight = 0;
        image = null;
        hidden = false;
        solid = false;
        collidable = false;
        dirty = false;
        startX = 0;
        this.startY = 0;
        this.endY = 0;
        this.type = type;
        this.name = name;
        this.id = id;
        this.visible = visible;
        this.frameCount = frameCount;
        this.frameWidth = frameWidth;
        this.originX = originX;
        this.originY = originY;
        this.frameDuration = frameDuration;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.boundsLeft = boundsLeft;
        this.boundsTop = boundsTop;
        this.boundsRight = boundsRight;
        this.columns = columns;
        this.rows = rows;
        this.startY = startY;
        this.endY = endY;
    }
}
