/*
 * A ViewGroup that fills itself from an Adapter and wraps the views left to right into rows, with
 * an optional row limit and optional per-row centering. Every onMeasure pass removes all children,
 * asks the adapter for each view, measures it and re-adds it until a row or height limit stops the
 * loop, recording each row's width when centering is on. onLayout then walks the added children,
 * wrapping rows by its own width test and starting each row at the left padding or at a centered
 * offset read back from those widths. An adapter's notifyChanged reaches requestLayout through the
 * observer that setAdapter registers.
 */
package com.cynorix.xflowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XFlowLayout extends ViewGroup {

    /**
     * Any value below 1 means no row limit; only the break test in onMeasure reads it.
     */
    private int maxLine = -1;
    /**
     * Keyed by 1-based row number, valued by the summed widths plus horizontal margins of that
     * row's children; filled only when centering is on.
     */
    private SparseIntArray lineWidths = new SparseIntArray();
    private boolean centerHorizontal = false;
    private Adapter adapter;
    private final LayoutObserver childObserver;

    public XFlowLayout(Context context) {
        this(context, null);
    }


    public XFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads max_line and center_horizontal with defaults of -1 and false, then recycles the
        // TypedArray.
        TypedArray ta = context.obtainStyledAttributes(attrs, R$styleable.XFlowLayout, defStyleAttr, 0);
        maxLine = ta.getInteger(R$styleable.XFlowLayout_max_line, -1);
        centerHorizontal = ta.getBoolean(R$styleable.XFlowLayout_center_horizontal, false);
        ta.recycle();

        childObserver = new LayoutObserver();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an adapter the layout takes no space.
        if (adapter == null) {
            setMeasuredDimension(0, 0);
            return;
        }

        // The measured width is always the spec size, because the width mode is never checked.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        int childrenWidthUsed = getPaddingLeft();
        int childrenHeightUsed = getPaddingTop();

        // Children are rebuilt each pass, so getView may return the same instances as last time:
        // they are detached here before addView re-attaches them.
        removeAllViews();
        int totalLine = 0;
        int childHeightMax = 0;
        int lineWidth = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // Throws ClassCastException unless the adapter gives views with MarginLayoutParams, as
            // views inflated against this layout have.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childWidthUsed = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeightUsed = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // The first child opens row 1, so totalLine counts rows from 1.
            if (totalLine == 0) {
                totalLine++;
            }
            childrenWidthUsed += childWidthUsed;
            // childrenWidthUsed still includes the left padding when compared with the content
            // width. Example: content width 300, zero padding, children 120 wide: 120 and 240 fit,
            // 360 does not, so the third child starts row 2 and row 1 records 240.
            if (childrenWidthUsed <= width - getPaddingLeft() - getPaddingRight()) {
                if (childHeightUsed > childHeightMax) {
                    childHeightMax = childHeightUsed;
                }
                lineWidth += childWidthUsed;
            } else {
                // Stops when the row limit is reached or, under an exact height, when the rows so
                // far times this child's height plus vertical padding exceed it; children from
                // this one on are measured but not added.
                if (maxLine >= 1 && totalLine >= maxLine || hMode == MeasureSpec.EXACTLY && getPaddingTop() + getPaddingBottom() + totalLine * childHeightUsed > height) {
                    break;
                }
                // The wrapping child opens the new row, so its width and height seed the row's
                // running totals, while the finished row's tallest height is added to the total.
                childrenWidthUsed = childWidthUsed + getPaddingLeft();
                childrenHeightUsed += childHeightMax;
                childHeightMax = childHeightUsed;
                if (centerHorizontal) {
                    lineWidths.append(totalLine, lineWidth);
                }
                totalLine++;
                lineWidth = childWidthUsed;
            }
            addView(child);
        }
        // Adds the last row's height, which no wrap has added yet.
        childrenHeightUsed += childHeightMax;
        if (centerHorizontal) {
            lineWidths.append(totalLine, lineWidth);
        }
        // An exact height spec is used as given; otherwise height is the sum of row heights plus
        // both paddings.
        setMeasuredDimension(width, hMode == MeasureSpec.EXACTLY ? height : childrenHeightUsed + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // columnsOffset includes the left padding, matching how onMeasure tested width.
        int rowOffset = getPaddingTop();
        int columnsOffset = getPaddingLeft();
        int childHeightMax = 0;
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            int childWidthUsed = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeightUsed = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (childWidthUsed + columnsOffset <= getWidth() - getPaddingLeft() - getPaddingRight()) {
                // On the first child with centering on, line moves to 1 and the row starts at half
                // the spare width: content width 300 and row width 240 give an offset of 30.
                if (centerHorizontal && line == 0) {
                    columnsOffset = ((getWidth() - getPaddingLeft() - getPaddingRight() - lineWidths.get(++line)) / 2) + getPaddingLeft();
                }
                view.layout(columnsOffset + lp.leftMargin, rowOffset + lp.topMargin, columnsOffset + lp.leftMargin + view.getMeasuredWidth(), rowOffset + lp.topMargin + view.getMeasuredHeight());
                columnsOffset += childWidthUsed;
                int childHeightMax2 = childHeightUsed;
                // Keeps the tallest height seen in this row so the next row starts below it.
                if (childHeightUsed <= childHeightMax) {
                    childHeightMax2 = childHeightMax;
                }
                childHeightMax = childHeightMax2;
            } else {
                rowOffset += childHeightMax;
                ++line;
                if (centerHorizontal) {
                    // SparseIntArray.get returns 0 for a row never recorded, which gives an offset
                    // of half the content width plus the left padding.
                    columnsOffset = ((getWidth() - getPaddingLeft() - getPaddingRight() - lineWidths.get(line)) / 2) + getPaddingLeft();
                } else {
                    columnsOffset = getPaddingLeft();
                }
                // A child wider than the content area is squeezed between the paddings and
                // margins, and advancing columnsOffset past the edge sends the next child to a new
                // row.
                if (childWidthUsed > getWidth() - getPaddingLeft() - getPaddingRight()) {
                    view.layout(getPaddingLeft() + lp.leftMargin, rowOffset + lp.topMargin, getWidth() - getPaddingRight() - lp.rightMargin, rowOffset + lp.topMargin + view.getMeasuredHeight());
                } else {
                    view.layout(columnsOffset + lp.leftMargin, rowOffset + lp.topMargin, columnsOffset + view.getMeasuredWidth() + lp.leftMargin, rowOffset + lp.topMargin + view.getMeasuredHeight());
                }
                columnsOffset += childWidthUsed;
                childHeightMax = childHeightUsed;
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Views inflated against this layout get margin params, which onMeasure and onLayout read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Does not request layout itself; the new adapter's views appear on the next measure pass or
     * after its notifyChanged.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.registerObserver(childObserver);
    }

    /**
     * Takes effect on the next measure and layout pass; no layout is requested here.
     */
    public void setCenterHorizontal(boolean centerHorizontal) {
        this.centerHorizontal = centerHorizontal;
    }

    /**
     * Values below 1 remove the limit; takes effect on the next measure pass.
     */
    public void setMaxLine(int lineCount) {
        maxLine = lineCount;
    }

    /*****************************
     * child view adapter
     *****************************/

    public static abstract class Adapter {
        /**
         * Observers of the layouts this adapter was set on; notifyChanged informs them in
         * registration order.
         */
        private List<LayoutObserver> observers = new ArrayList<>();

        public abstract int getCount();
        /**
         * Called for every position on each measure pass; the view needs MarginLayoutParams and
         * must not be attached to another parent, or addView throws.
         */
        public abstract View getView(int position);

        public void notifyChanged() {
            for (LayoutObserver observer : observers) {
                observer.onChanged();
            }
        }

        void registerObserver(LayoutObserver o) {
            observers.add(o);
        }
    }

    /**
     * Inner class so onChanged can call requestLayout on the owning layout, which re-runs
     * onMeasure and rebuilds the children.
     */
    private class LayoutObserver {
        void onChanged() {
            requestLayout();
        }
    }

}
