/*
 * Draws a page turn that folds the current page over from the right. drawScrolling paints the page
 * underneath in full, then the flat part of the leaf from x 0 to the fold line, then a shaded band
 * just left of the fold. startAnimation scrolls touchX to one end so the fold either opens the
 * leaf fully or closes it to nothing. drawStatic shows a single page when no turn is in progress.
 */
package com.zenrivo.blackpearl.reader.animation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Flip mode LIKE_BOOK: the current page is turned over from its right edge like a leaf; the part
 * still lying flat is drawn over the page beneath, the turned-over part as a shaded band folding
 * back on it.
 */
public class ScrollPageAnimation extends AbstractPageAnimation {
    /**
     * srcRect and dstRect are reused on each frame instead of being allocated in drawScrolling.
     */
    private final Rect srcRect;
    private final Rect dstRect;
    private final GradientDrawable foldShade;

    public ScrollPageAnimation(int w, int h, View view, PageSource pageSource) {
        super(w, h, view, pageSource);
        srcRect = new Rect(0, 0, viewWidth, viewHeight);
        dstRect = new Rect(0, 0, viewWidth, viewHeight);
        foldShade = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x33000000, 0x08000000, 0x33000000});
    }

    public void startAnimation() {
        int distance;
        if (direction == Direction.NEXT) {
            // The end point is touchX plus distance: viewWidth, where the fold reaches the right
            // edge and the leaf covers the view, or -viewWidth, where the fold is 0 and only the
            // page underneath shows.
            distance = isForward ? (int) (viewWidth - touchX) : (int) (-(touchX + viewWidth));
        } else {
            distance = isForward ? (int) (-(touchX + viewWidth)) : (int) (viewWidth - touchX);
        }
        // Scales with the distance left. With viewWidth 1000 and 600px to go, the turn gets 0.6 of
        // PAGE_TURN_ANIM_DURATION. Multiplying before dividing keeps the integer result from
        // collapsing to 0.
        int duration = Math.abs(distance) * PAGE_TURN_ANIM_DURATION / viewWidth;
        scroller.startScroll((int) touchX, 0, distance, 0, duration);
    }

    /**
     * The fold line lies halfway between the page edge and the finger; the leaf beyond it lies
     * turned over, as wide as the page still to be turned.
     */
    public void drawScrolling(Canvas canvas) {
        android.graphics.Bitmap under = direction == Direction.NEXT ? nextBitmap : currentBitmap;
        android.graphics.Bitmap leaf = direction == Direction.NEXT ? currentBitmap : nextBitmap;
        // With viewWidth 1000 and touchX 400, the fold is at 700. The value is clamped to
        // 0..viewWidth while the scroller runs past the view.
        int fold = (int) Math.max(0, Math.min(viewWidth, (viewWidth + touchX) / 2));
        if (under != null && !under.isRecycled()) {
            canvas.drawBitmap(under, 0, 0, null);
        }
        if (leaf != null && !leaf.isRecycled()) {
            srcRect.set(0, 0, fold, viewHeight);
            dstRect.set(0, 0, fold, viewHeight);
            canvas.drawBitmap(leaf, srcRect, dstRect, null);
        }
        // The band width is the part already turned, limited by what lies left of the fold. For
        // fold 700 the band is min(700, 300) = 300, covering 400 to 700, from the finger to the
        // fold.
        int back = Math.max(0, Math.min(fold, viewWidth - fold));
        foldShade.setBounds(fold - back, 0, fold, viewHeight);
        foldShade.draw(canvas);
    }

    public void drawStatic(Canvas canvas) {
        // Shows the current page or the next page, chosen by isForward.
        android.graphics.Bitmap page = isForward ? currentBitmap : nextBitmap;
        if (page != null && !page.isRecycled()) {
            canvas.drawBitmap(page, 0, 0, null);
        }
    }
}
