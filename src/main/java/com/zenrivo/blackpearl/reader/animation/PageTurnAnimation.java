/*
 * Holds the state that every page-turn style shares: the view and its size, the press and current
 * touch coordinates, the turn direction, and a Scroller whose linear interpolator moves positions
 * at constant speed. PageSource is the callback through which an animation asks whether a previous
 * page exists, moves to the next one, cancels, and reports a finished turn.
 */
package com.zenrivo.blackpearl.reader.animation;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public abstract class PageTurnAnimation {

    public enum Direction {
        /**
         * NONE, NEXT and PRE are horizontal; UP and DOWN are not.
         */
        NONE(true),NEXT(true),PRE(true),UP(false),DOWN(false);
        public final boolean isHorizontal;
        Direction(boolean isHorizontal) {
            this.isHorizontal = isHorizontal;
        }
    }

    int viewWidth;
    int viewHeight;
    /** 翻页阅读控件 */
    View view;
    /** 触屏事件坐标 */
    float downX,downY,touchX,touchY;
    /** 是否开始飞行动画 */
    volatile boolean isAnimating;
    /** 翻页动作的方向 */
    Direction direction = Direction.NONE;
    Scroller scroller;
    PageSource pageSource;

    PageTurnAnimation(int viewWidth, int viewHeight, View view, PageSource pageSource) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.view = view;
        this.pageSource = pageSource;
        scroller = new Scroller(this.view.getContext(),new LinearInterpolator());
    }

    public void setDirection(Direction direction) {
        this.direction= direction;
    }

    public void setDownPoint(float x, float y) {
        downX=x;
        downY=y;
    }

    public void setTouchPoint(float x, float y) {
        touchX=x;
        touchY=y;
    }

    public abstract void startAnimation();

    public interface PageSource {
        boolean hasPrevPage();
        boolean moveToNext();
        void onPageTurned();
        void cancel();
    }
}
