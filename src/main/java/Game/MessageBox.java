/*
 * Shows a bordered text box that scrolls when its text is taller than the space inside the
 * borders. show works out the box's position from an anchor, sizes the border and scrollbar from
 * tiles of the owning SceneRenderer, and records the text area from the shared TextLayout; the
 * convenience methods call it with fixed sizes. scroll reads the canvas input to move the text and
 * closes the box on fire or key 5. paintText draws the frame, then restores the stored text area
 * in TextLayout before drawing, because that layout is shared.
 */
package Game;

import javax.microedition.lcdui.Graphics;

class MessageBox
{

    String text;
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Pixels of text scrolled past the top, kept between 0 and contentHeight minus textHeight.
     */
    int scrollOffset;
    int contentHeight;
    private int borderTop;
    private int borderSide;
    private int scrollbarWidth;
    /**
     * Set by show and cleared by scroll when fire or key 5 closes the box.
     */
    boolean active;
    int textX;
    int textY;
    int textWidth;
    int textHeight;
    boolean modal;
    boolean scrolling;
    /**
     * Reset to 0 by every show; the styled variants set it afterwards.
     */
    int style;
    private final SceneRenderer owner;

    MessageBox(SceneRenderer sceneRenderer)
    {
        owner = sceneRenderer;
        text = "";
        x = 0;
        y = 0;
        width = 100;
        height = 100;
        scrollOffset = 0;
        contentHeight = 0;
        borderTop = 0;
        borderSide = 0;
        scrollbarWidth = 0;
        active = false;
        textX = 0;
        textY = 0;
        textWidth = 0;
        textHeight = 0;
        modal = false;
        scrolling = true;
        style = 0;
    }

    /**
     * baseX and baseY give the anchor point, and align says which part of the box sits on it, as
     * with Graphics anchors. For showMessage the anchor is (180, 320) with width 160 and height
     * 320, so HCENTER gives x 100 and VCENTER gives y 160.
     */
    final void show(String text, int baseX, int baseY, int width, int height, int align, boolean modal, int lineCount)
    {
        this.modal = modal;
        style = 0;
        if((align & Graphics.HCENTER) != 0)
            baseX -= width / 2;
        else
        if((align & Graphics.RIGHT) != 0)
            baseX -= width;
        if((align & Graphics.VCENTER) != 0)
            baseY -= height / 2;
        else
        if((align & Graphics.BOTTOM) != 0)
            baseY -= height;
        this.text = text;
        x = baseX;
        y = baseY;
        this.width = width;
        this.height = height;
        scrollOffset = 0;
        borderTop = owner.frameTiles.tileHeight(12);
        borderSide = owner.frameTiles.tileWidth(21);
        scrollbarWidth = owner.frameTiles.tileWidth(29);
        // The text area is inset by a border on every side, and on the right also by the scrollbar
        // width, before it is known whether a scrollbar is needed.
        unnamed.TextLayout.setBounds(baseX + borderSide, baseY + borderTop, width - 2 * borderSide - scrollbarWidth, height - 2 * borderTop);
        int textAreaY = unnamed.TextLayout.getY();
        int textAreaHeight = unnamed.TextLayout.getHeight();
        // A positive lineCount is used as given; otherwise the lines are counted. Either way
        // contentHeight is lines times line height, so 5 lines at 16 gives 80.
        if(lineCount <= 0)
            contentHeight = unnamed.TextLayout.countLines(text) * unnamed.TextLayout.getLineHeight();
        else
            contentHeight = lineCount * unnamed.TextLayout.getLineHeight();
        // text that fits is centred and needs no scrollbar
        if(contentHeight <= textAreaHeight)
        {
            // For example, 80 pixels of text in a 280-pixel area start 100 pixels down.
            unnamed.TextLayout.setY(textAreaY + (textAreaHeight - contentHeight) / 2);
            scrolling = false;
        } else
        {
            scrolling = true;
        }
        textX = unnamed.TextLayout.getX();
        textY = unnamed.TextLayout.getY();
        // Without a scrollbar, the text may also use the strip that was reserved for it.
        textWidth = unnamed.TextLayout.getWidth() + ((scrolling) ? 0 : scrollbarWidth);
        this.textHeight = unnamed.TextLayout.getHeight();
        active = true;
    }

    final void showMessage(String text)
    {
        show(text, GameCanvas.topMargin + 120, GameCanvas.gameHeight / 2, 160, GameCanvas.gameHeight / 2, Graphics.HCENTER | Graphics.VCENTER, false, 0);
    }

    final void showWithStyle(String text, int style)
    {
        show(text, GameCanvas.topMargin + 120, GameCanvas.gameHeight / 2, 160, GameCanvas.gameHeight / 2, Graphics.HCENTER | Graphics.VCENTER, true, 0);
        // style has to be set after show, because show resets it to 0.
        this.style = style;
    }

    /**
     * x is the box's horizontal centre and y its top; the width is fixed at 160, and font and w
     * are not read.
     */
    final void showCentered(String text, int font, int x, int y, int w, int h)
    {
        show(text, x, y, 160, h, Graphics.HCENTER | Graphics.TOP, true, 0);
        style = 11;
    }

    final boolean isModal()
    {
        return modal;
    }

    /**
     * Each call moves the text 10 pixels for each held direction. With 400 pixels of text and a
     * 280-pixel area the offset stops at 120: a down step from 120 gives 130, which is clamped
     * back to 120.
     */
    void scroll()
    {
        if(scrolling)
        {
            if(SceneRenderer.getCanvas(owner).input.isUp())
            {
                scrollOffset -= 10;
                if(scrollOffset < 0)
                    scrollOffset = 0;
            }
            if(SceneRenderer.getCanvas(owner).input.isDown())
            {
                scrollOffset += 10;
                // Scrolling stops when the last line reaches the bottom. contentHeight exceeds
                // textHeight whenever scrolling is set, so the limit is positive.
                if(scrollOffset + textHeight > contentHeight)
                    scrollOffset = contentHeight - textHeight;
            }
        }
        // Fire or key 5 closes the box even when it does not scroll; both flags are cleared so the
        // closing press is not seen again by other readers until the key is pressed anew.
        if(GameCanvas.isFirePressed(SceneRenderer.getCanvas(owner)) || GameCanvas.isKey5Pressed(SceneRenderer.getCanvas(owner)))
        {
            GameCanvas.clearFire(SceneRenderer.getCanvas(owner), false);
            GameCanvas.clearKey5(SceneRenderer.getCanvas(owner), false);
            active = false;
        }
    }

    /**
     * Fills the box, draws the top and bottom edges with tile 12 and the left and right edges with
     * tile 21, then places the scrollbar just inside the right edge. The clip stays set to the box
     * afterwards.
     */
    final void paintFrame(Graphics graphics)
    {
        graphics.setColor(4146242);
        graphics.setClip(x, y, width, height);
        graphics.fillRect(x, y, width, height);
        unnamed.BorderPainter.drawHorizontal(graphics, x, y, x + width, owner.frameTiles, 12);
        unnamed.BorderPainter.drawHorizontal(graphics, x, y + height - borderTop, x + width, owner.frameTiles, 12);
        unnamed.BorderPainter.drawVertical(graphics, x, y, y + height, owner.frameTiles, 21);
        unnamed.BorderPainter.drawVertical(graphics, x + width - borderSide, y, y + height, owner.frameTiles, 21);
        if(scrolling)
            owner.drawScrollbar(graphics, y + borderTop, x + width - scrollbarWidth - borderSide, height - 2 * borderTop, scrollOffset, contentHeight, height - 2 * borderTop);
    }

    final void paintText(Graphics graphics)
    {
        paintFrame(graphics);
        // TextLayout bounds are shared and may have changed since show, so the stored text area is
        // applied again before drawing.
        unnamed.TextLayout.setBounds(textX, textY, textWidth, textHeight);
        unnamed.TextLayout.drawText(text, -scrollOffset, Graphics.HCENTER, true);
    }
}
