/*
 * Turns touch events into page-turn gestures and drives the Scroller-based animation that the
 * slide and cover styles share. onTouchEvent records the press. After the touch slop it decides
 * whether the drag heads to the next or the previous page and asks PageSource whether that page
 * exists. On release it either calls the subclass's startAnimation or settles. The view drives
 * computeScroll, which feeds scroller positions into the touch point and calls onPageTurned when a
 * scroll ends. draw picks drawScrolling or drawStatic from isAnimating. Two view-sized RGB_565
 * bitmaps hold the pages and are swapped by swapBitmaps and freed by release.
 */
package com.zenrivo.blackpearl.reader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zenrivo.blackpearl.util.BitmapUtils;

public abstract class AbstractPageAnimation extends PageTurnAnimation {
    /** 下一页Bitmap */
    Bitmap nextBitmap;
    Bitmap currentBitmap;
    /**
     * Set only while dragging: true when the latest step runs against the direction fixed on the
     * first move, rightward for NEXT and leftward for PRE. Release then calls pageSource.cancel().
     */
    boolean isForward;
    // 是否已超过最小滑动距离
    private boolean isMoved;
    /**
     * Last accepted move position; while it still equals the press point, the drag direction has
     * not been fixed.
     */
    private int lastX;
    private int lastY;
    // 是否朝下一页方向翻动
    private boolean isMovingForward;
    /** 是否不再存在更多的页 */
    private boolean noMorePages;
    /** 是否检查下一页 */
    private boolean hasCheckedNext;

    /** 是否检查上一页 */
    private boolean hasCheckedPrev;

    /**
     * Milliseconds for a scroll across the full view width; subclasses scale this by the distance.
     */
    protected static final int PAGE_TURN_ANIM_DURATION = 300;
    AbstractPageAnimation(int w, int h, View view, PageSource pageSource) {
        super(w, h, view, pageSource);

        // An existing bitmap is kept only if it is unrecycled and exactly w by h; otherwise it is
        // dropped so that a fresh one is created below.
        if (currentBitmap != null) {
            if (!currentBitmap.isRecycled()) {
                if (currentBitmap.getHeight() != h || currentBitmap.getWidth() != w) {
                    currentBitmap.recycle();
                    System.gc();
                    currentBitmap = null;
                }
            } else {
                currentBitmap = null;
            }
        }

        if (nextBitmap != null) {
            if (!nextBitmap.isRecycled()) {
                if (nextBitmap.getHeight() != h || nextBitmap.getWidth() != w) {
                    nextBitmap.recycle();
                    nextBitmap = null;
                }
            } else{
                nextBitmap = null;
            }

        }

        System.gc();

        if (currentBitmap == null) {
            // RGB_565 uses two bytes per pixel and has no alpha: a 1080 by 1920 view needs
            // 4,147,200 bytes per bitmap.
            currentBitmap = Bitmap.createBitmap(
                    this.viewWidth,
                    this.viewHeight,
                    Bitmap.Config.RGB_565);// 创建供当前页使用的空白Bitmap
        }

        if(this.nextBitmap == null) {
            nextBitmap = Bitmap.createBitmap(
                    this.viewWidth,
                    this.viewHeight,
                    Bitmap.Config.RGB_565);// 创建供下一页使用的空白Bitmap
        }
    }

    /**
     * Ends any running scroll at once by jumping the touch point to the scroll's end;
     * postInvalidate lets this run off the UI thread.
     */
    public void settle() {
        // 如果Scroller在正常工作，则中止
        if (scroller.isFinished()) {
            isAnimating = false;
            isMoved = false;
            return;
        }
        scroller.abortAnimation();
        isAnimating = false;
        isMoved = false;
        setTouchPoint(scroller.getFinalX(), scroller.getFinalY());
        view.postInvalidate();
    }

    /**
     * 切换当前页和下一页
     */
    public void swapBitmaps() {
        // Only the references are exchanged; no pixels are copied.
        Bitmap b = currentBitmap;
        currentBitmap = nextBitmap;
        nextBitmap = b;
    }

    public void draw(Canvas canvas) {
        if (isAnimating) {
            drawScrolling(canvas);
        } else {
            if (isForward && currentBitmap != null && !currentBitmap.isRecycled()) {
                // 先把当前页Bitmap保存到Bitmap里
                nextBitmap = BitmapUtils.copyBitmapInto(currentBitmap, nextBitmap, Bitmap.Config.RGB_565);
            }
            drawStatic(canvas);
        }
    }

    /**
     * 返回NextPage用来预览的Bitmap
     */
    public Bitmap getNextBitmap() {
        return nextBitmap;
    }

    /**
     * 是否有明显移动动作
     */
    public boolean isMoved() {
        return isMoved;
    }

    /**
     * 是否有移动动作，包括动画和手指
     */
    public boolean isAnimating() {
        return isAnimating || isMoved;
    }

    /**
     * 动画帧
     */
    public abstract void drawScrolling(Canvas canvas);

    /**
     * 静态帧
     */
    public abstract void drawStatic(Canvas canvas);

    public void onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press clears all per-gesture state. settle() then finishes any animation
                // still running, so the new gesture starts from a resting page.
                direction = Direction.NONE;
                lastX = x;
                lastY = y;
                isMoved=false;
                noMorePages=false;
                isMovingForward=false;
                isAnimating=false;
                isForward =false;
                hasCheckedNext=false;
                hasCheckedPrev=false;
                setDownPoint(x, y);
                settle();
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();// 获取最小滑动距离

                if (!isMoved) {
                    // Once past the slop on either axis, this stays true until the next press or
                    // until a scroll ends.
                    isMoved = Math.abs(downX - x) > slop
                            || Math.abs(downY - y) > slop;
                }

                if (isMoved) {
                    // lastX and lastY equal the press point until a move is accepted, so the first
                    // move past the slop fixes the direction. Later moves only update isForward
                    // from the step since the last move.
                    if (lastX != downX || lastY != downY) {
                        if (isMovingForward) {
                            isForward = x - lastX > 0;
                        } else {
                            isForward = x - lastX < 0;
                        }
                    } else {
                        // Example: pressed at x 300 and moved to 320, the difference 20 > 0
                        // chooses PRE; a move to 300 or less chooses NEXT.
                        if (x - downX > 0) {
                            isMovingForward = false;
                            setDirection(Direction.PRE);
                            if (!hasCheckedPrev) {
                                hasCheckedPrev = true;
                                // The early return below leaves lastX at the press point, so each
                                // later move re-enters this branch; the flags stop pageSource from
                                // being asked again in the same gesture.
                                noMorePages = !pageSource.hasPrevPage();
                            }
                            // 如果当前没有上一页，中止本次动作中的所有操作
                            if (noMorePages) {
                                return;
                            }
                        } else {
                            isMovingForward = true;
                            setDirection(Direction.NEXT);
                            if (!hasCheckedNext) {
                                hasCheckedNext = true;
                                noMorePages = !pageSource.moveToNext();
                            }
                            // 如果当前没有下一页，中止本次动作中的所有操作
                            if (noMorePages) {
                                return;
                            }
                        }
                    }

                    // Reached only when a page exists in the chosen direction; setting isAnimating
                    // makes the next draw use drawScrolling.
                    setTouchPoint(x, y);
                    lastX = x;
                    lastY = y;
                    isAnimating = true;
                    view.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap without movement turns by side. On a 1080-wide view, x 541 goes next,
                // while x 540 goes back because it is not greater than 540.
                if (!isMoved) {
                    isAnimating = false;

                    isMovingForward = x > viewWidth / 2;
                    if (isMovingForward) {
                        noMorePages = !pageSource.moveToNext();
                        setDirection(Direction.NEXT);
                        if (noMorePages) {
                            settle();
                            return;
                        }
                    } else {
                        // 如果当前没有上一页，中止本次动作中的所有操作
                        if (isMovingForward) {
                            settle();
                            return;
                        } else {
                            noMorePages = !pageSource.hasPrevPage();
                            setDirection(Direction.PRE);
                            if (noMorePages) {
                                settle();
                                return;
                            }
                        }
                    }
                }

                // Only a drag can set isForward, so taps never call cancel().
                if (isForward) {
                    pageSource.cancel();
                }
                setTouchPoint(x, y);
                if (!noMorePages) {
                    isAnimating = true;
                } else {
                    settle();
                }

                if (isAnimating) {
                    // startAnimation reads the touch point just set, so the scroll starts where
                    // the finger lifted.
                    startAnimation();
                    view.invalidate();
                }
                break;
        }
    }

    /*
     * 释放Bitmap资源
     */
    public void release() {
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        if (this.nextBitmap != null && !this.nextBitmap.isRecycled()) {
            nextBitmap.recycle();
            nextBitmap = null;
        }

        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller = null;
        pageSource = null;
        System.gc();
    }
    /*
        * Scroller开始滚动时调用的动画函数
        */
    public void computeScroll() {

        //判断Scroller是否执行完毕：
        if (scroller.computeScrollOffset()) {
            final int x = scroller.getCurrX();
            final int y = scroller.getCurrY();
            setTouchPoint(x, y);
            // Reaching the end position finishes the turn, including a scroll back after cancel().
            // The flags are cleared and pageSource is told.
            if (scroller.getFinalX() == x && scroller.getFinalY() == y) {
                isAnimating = false;
                isMoved = false;
                // release() sets pageSource to null, hence the check.
                if (pageSource != null) {
                    pageSource.onPageTurned();
                }
            }
            // 通知View重绘-相当于Invalidate()->onDraw()
            view.postInvalidate();
        }
    }
}
