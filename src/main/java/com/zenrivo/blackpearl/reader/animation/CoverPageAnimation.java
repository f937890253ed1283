/*
 * Turns pages without motion. startAnimation starts no scroll, so computeScroll never reaches a
 * scroll end or calls onPageTurned for this style. Both drawing paths paint one whole page at the
 * origin: currentBitmap when the drag turned back (isForward), otherwise nextBitmap.
 */
package com.zenrivo.blackpearl.reader.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 无动画翻页
 */
public class CoverPageAnimation extends AbstractPageAnimation {

    public CoverPageAnimation(int w, int h, View view, PageSource pageSource) {
        super(w, h, view, pageSource);
    }

    public void startAnimation() {
        //do nothing
        return;
    }
    /**
     * 无动画帧
     */
    public void drawScrolling(Canvas canvas) {
        if(this.isForward) {
            if(this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
                canvas.drawBitmap(this.currentBitmap, 0, 0, null);
            }
        } else if(this.nextBitmap != null && !this.nextBitmap.isRecycled()) {
            canvas.drawBitmap(this.nextBitmap, 0, 0, null);
        }
    }

    /**
     * 绘制静态图
     */
    public void drawStatic(Canvas canvas) {
        if(this.isForward) {
            if(this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
                canvas.drawBitmap(this.currentBitmap, 0, 0, null);
            }
        } else{
            if(this.nextBitmap != null && !this.nextBitmap.isRecycled()) {
                canvas.drawBitmap(this.nextBitmap, 0, 0, null);
            }
        }
    }
}
