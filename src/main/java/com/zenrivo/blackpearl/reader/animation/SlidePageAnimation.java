/*
 * Slides the top page sideways over the other page, which is drawn full size. A strip of one
 * bitmap is cut with srcRect and drawn into the left part of the screen through dstRect, with a
 * narrow gradient shadow at its moving edge. startAnimation turns the release point into a
 * Scroller run that ends with the strip either full width or empty. drawScrolling recomputes the
 * strip width from touchX on every frame.
 */
package com.zenrivo.blackpearl.reader.animation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.zenrivo.blackpearl.app.MyApplication2;
import com.zenrivo.blackpearl.util.BitmapUtils;
import com.zenrivo.blackpearl.util.DisplayUtils;

public class SlidePageAnimation extends AbstractPageAnimation {
    private Rect srcRect;
    // 当前页面的矩形区域
    private Rect dstRect;
    // 下一页面的矩形区域
    private GradientDrawable shadow;

    public SlidePageAnimation(int w, int h, View view, PageSource pageSource) {
        super(w, h, view, pageSource);
        this.srcRect = new Rect(0, 0, this.viewWidth, this.viewHeight);
        this.dstRect = new Rect(0, 0, this.viewWidth, this.viewHeight);
        this.shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { 0x18000000, 0x00000000 });
        this.shadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    private void drawShadow(int dx, Canvas canvas) {
        //阴影的宽度
        int shadow_width = DisplayUtils.dpToPx(MyApplication2.getInstance(), 8.0F);
        this.shadow.setBounds(dx, 0, dx + shadow_width, this.viewHeight);
        this.shadow.draw(canvas);
        return;
    }

    public void startAnimation() {
        int t_value;
        int dx;
        switch(this.direction) {
            case NEXT:
                if(this.isForward) {
                    // Example: width 1000, pressed at 800, released at 500 gives dx 700 and t 300.
                    // The scroll returns touchX to 800, where the current page is full width
                    // again.
                    dx = (int)(viewWidth - downX + touchX);
                    if(dx > viewWidth) {
                        dx = viewWidth;
                    }
                    t_value = viewWidth - dx;
                } else {
                    // Same points heading on: t is -(500 + 200) = -700, ending at touchX -200,
                    // where dx = 1000 - 800 - 200 = 0 and the current page has left the screen.
                    t_value = (int)(-(touchX + (viewWidth - downX)));
                }
                break;
            default:
                if(this.isForward) {
                    // Going back ends at touchX 0 (strip empty). Otherwise the scroll runs to
                    // viewWidth, where the incoming page fills the screen: touchX 400 gives t 600.
                    t_value = (int)(-touchX);
                } else {
                    t_value = (int)(viewWidth - touchX);
                }
                break;
        }

        // Duration scales with distance: a full width takes 300 ms, 600 of 1000 pixels takes 180
        // ms, and t of 0 takes 0 ms.
        dx = Math.abs(t_value) * PAGE_TURN_ANIM_DURATION / viewWidth;
        scroller.startScroll((int) touchX, 0, t_value, 0, dx);
    }
    /**
     * 绘制动画帧
     */
    public void drawScrolling(Canvas canvas) {
        int dx;
        switch(this.direction) {
            case NEXT:
                dx = (int)(viewWidth - downX + touchX);
                if(dx > viewWidth) {
                    dx = viewWidth;
                }
                // Only srcRect.left and dstRect.right change; srcRect.right stays at viewWidth and
                // dstRect.left at 0, as set in the constructor.
                srcRect.left = viewWidth - dx;
                dstRect.right = dx;

                if(this.nextBitmap != null && !this.nextBitmap.isRecycled()) {
                    canvas.drawBitmap(this.nextBitmap, 0, 0, null);
                }

                if(this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
                    canvas.drawBitmap(this.currentBitmap, this.srcRect, this.dstRect, null);
                }

                this.drawShadow(dx, canvas);
                break;
            default:
                // The incoming page's rightmost touchX columns are drawn into the leftmost touchX
                // columns, so it slides in from the left edge over the current page.
                dx = (int)touchX;
                srcRect.left = (int)(viewWidth - touchX);
                dstRect.right = dx;

                if(this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
                    canvas.drawBitmap(this.currentBitmap, 0, 0, null);
                }

                if(this.nextBitmap != null && !this.nextBitmap.isRecycled()) {
                    canvas.drawBitmap(this.nextBitmap, this.srcRect, this.dstRect, null);
                }

                this.drawShadow((int)touchX, canvas);
                break;
        }
    }
    /**
     * 静态绘制
     */
    public void drawStatic(Canvas canvas) {
        if(this.isForward) {
            if(this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
                nextBitmap = BitmapUtils.copyBitmapInto(currentBitmap, nextBitmap, currentBitmap.getConfig());
                canvas.drawBitmap(this.currentBitmap, 0, 0, null);
            }
        } else if(this.nextBitmap != null && !this.nextBitmap.isRecycled()) {
            canvas.drawBitmap(this.nextBitmap, 0, 0, null);
        }
    }
}
