/*
 * Draws a sideways page turn in which two bitmaps stay one view width apart and both shift by the
 * finger's travel from downX. startAnimation scrolls touchX from where the finger let go, and
 * drawScrolling turns each touchX into that offset. A NEXT turn moves left and a previous turn
 * moves right.
 */
package com.zenrivo.blackpearl.reader.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * Flip mode TRANSLATION: the current page and its neighbour move together sideways, the
 * neighbour pushing the current page out of the view.
 */
public class TranslatePageAnimation extends AbstractPageAnimation {

    public TranslatePageAnimation(int w, int h, View view, PageSource pageSource) {
        super(w, h, view, pageSource);
    }

    /** Scrolls the touch point on to the edge it was heading for, or back when the drag was reversed. */
    public void startAnimation() {
        int distance;
        if (direction == Direction.NEXT) {
            // With downX 800 and touchX 500, the forward branch scrolls +300 back to dx 0. The
            // other branch scrolls to touchX = downX - viewWidth, where dx is -viewWidth and the
            // next page fills the view.
            distance = isForward ? (int) (downX - touchX) : (int) (-(touchX + viewWidth - downX));
        } else {
            distance = isForward ? (int) (-(touchX - downX)) : (int) (viewWidth - touchX + downX);
        }
        // A full width of travel takes PAGE_TURN_ANIM_DURATION; shorter travel takes a
        // proportional part of it.
        int duration = Math.abs(distance) * PAGE_TURN_ANIM_DURATION / viewWidth;
        scroller.startScroll((int) touchX, 0, distance, 0, duration);
    }

    /** Offset of the current page: how far the finger has moved from where it went down. */
    public void drawScrolling(Canvas canvas) {
        int dx = (int) (touchX - downX);
        if (direction == Direction.NEXT) {
            // The offset is clamped so that dragging against the turn's direction leaves the pages
            // still. With dx -300, the current page is drawn at -300 and the next page at 700.
            if (dx > 0) dx = 0;
            drawPage(canvas, currentBitmap, dx);
            drawPage(canvas, nextBitmap, dx + viewWidth);
        } else {
            if (dx < 0) dx = 0;
            // The neighbour sits one width to the left and slides in as dx grows.
            drawPage(canvas, nextBitmap, dx - viewWidth);
            drawPage(canvas, currentBitmap, dx);
        }
    }

    /**
     * Skips a missing or recycled bitmap, leaving that strip undrawn.
     */
    private void drawPage(Canvas canvas, android.graphics.Bitmap bitmap, int left) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, left, 0, null);
        }
    }

    public void drawStatic(Canvas canvas) {
        drawPage(canvas, isForward ? currentBitmap : nextBitmap, 0);
    }
}
