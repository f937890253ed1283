/*
 * Binds a layout with a title bar, a name text, a more text and three book views, none of them to
 * data variables. The constructor asks mapBindings for the views, passes them up to
 * BookBigSectionBinding, tags the root and calls invalidateAll. Nothing is bound from data, so a
 * rebind pass only clears mDirtyFlags, which is the value hasPendingBindings reads.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentVerBigView;

import id.lovenovel.R;

public class BookGroupBinding extends BookBigSectionBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its slot in the array that mapBindings returns. Slot 0 holds the root, so
        // the six ids take slots 1 to 6 and the array size is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.view_more, 3);
        sViewsWithIds.put(R.id.book1, 4);
        sViewsWithIds.put(R.id.book2, 5);
        sViewsWithIds.put(R.id.book3, 6);
    }
    // views
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public BookGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BookGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 4 (R.id.book1)
        // goes first and slot 1 (R.id.view_title) goes last.
        super(bindingComponent, root, 0
            , (BookContentVerBigView) bindings[4]
            , (BookContentVerBigView) bindings[5]
            , (BookContentVerBigView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root layout view once mapBindings has found it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so the pass only resets the flag to 0, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
