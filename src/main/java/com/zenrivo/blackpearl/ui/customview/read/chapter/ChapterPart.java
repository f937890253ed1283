/*
 * Base of every page element: width and height in pixels, both 0 until set; ChapterPage sums the
 * heights to decide where pages break.
 */
package com.zenrivo.blackpearl.ui.customview.read.chapter;

public abstract class ChapterPart {

    private int height = 0;
    private int width = 0;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
