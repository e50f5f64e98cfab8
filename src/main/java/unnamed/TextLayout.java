package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One text area and one font: wraps text at spaces to the area's width, a '\n' starting a new
 * line, and draws it in white on the Graphics set last.
 */
public final class TextLayout
{

    private static int x = 0;
    private static int y = 0;
    private static int width = 0;
    private static int height = 0;
    private static Font font = Font.getDefaultFont();
    private static Graphics graphics = null;

    public static void setBounds(int x, int y, int width, int height)
    {
        TextLayout.x = x;
        TextLayout.y = y;
        TextLayout.width = width;
        TextLayout.height = height;
    }

    public static int getX()
    {
        return x;
    }

    public static int getY()
    {
        return y;
    }

    public static int getWidth()
    {
        return width;
    }

    public static int getHeight()
    {
        return height;
    }

    /**
     * Moves the top of the area; its height stays.
     */
    public static void setY(int y)
    {
        TextLayout.y = y;
    }

    public static int getLineHeight()
    {
        return font.getHeight();
    }

    public static void setGraphics(Graphics g)
    {
        graphics = g;
    }

    public static int countLines(String text)
    {
        return wrap(text).size();
    }

    /**
     * Draws the lines one line height apart, the first at getY() + offsetY, each placed across the
     * width by the anchor's LEFT, HCENTER or RIGHT bit.
     */
    public static void drawText(String text, int offsetY, int anchor, boolean clip)
    {
        Vector lines = wrap(text);
        int lineX = x;
        int horizontal = Graphics.LEFT;
        if((anchor & Graphics.HCENTER) != 0)
        {
            lineX = x + width / 2;
            horizontal = Graphics.HCENTER;
        } else
        if((anchor & Graphics.RIGHT) != 0)
        {
            lineX = x + width;
            horizontal = Graphics.RIGHT;
        }
        if(clip)
            graphics.setClip(x, y, width, height);
        graphics.setColor(0xFFFFFF);
        graphics.setFont(font);
        for(int i = 0; i < lines.size(); i++)
            graphics.drawString((String)lines.elementAt(i), lineX, y + offsetY + i * font.getHeight(), horizontal | Graphics.TOP);
    }

    /**
     * Breaks the text into lines no wider than the area, at spaces and at '\n'. A word wider than
     * the area stands on a line of its own.
     */
    private static Vector wrap(String text)
    {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        for(int i = 0; i <= text.length(); i++)
        {
            char c = (i < text.length()) ? text.charAt(i) : '\n';
            if(c != ' ' && c != '\n')
                continue;
            String word = text.substring(start, i);
            start = i + 1;
            String joined = (line.length() == 0) ? word : line + " " + word;
            if(line.length() > 0 && font.stringWidth(joined) > width)
            {
                lines.addElement(line);
                line = word;
            } else
            {
                line = joined;
            }
            if(c == '\n')
            {
                lines.addElement(line);
                line = "";
            }
        }
        return lines;
    }
}
