/*
 * Binds a book-section layout: a title bar, a name text, a more link and six small vertical book
 * views under a LinearLayout root. The public constructor finds the views by id through
 * mapBindings, passes them to the parent binding and schedules a first bind. No variables or
 * observable fields are bound. The dirty-flag methods therefore only track whether a rebind is
 * pending, and executeBindings merely clears it.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class BookSectionBinding extends BookContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; slot 0 is reserved for the root, so the
        // nine ids fill slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.view_more, 3);
        sViewsWithIds.put(R.id.book1, 4);
        sViewsWithIds.put(R.id.book2, 5);
        sViewsWithIds.put(R.id.book3, 6);
        sViewsWithIds.put(R.id.book4, 7);
        sViewsWithIds.put(R.id.book5, 8);
        sViewsWithIds.put(R.id.book6, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public BookSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 is the root plus the nine ids above; a view not found in the layout
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BookSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed by position: slots 4 to 9 as the six book views, then slots 2 and 3
        // as the two text views, then slot 1 as the frame.
        super(bindingComponent, root, 0
            , (com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentVerSmallView) bindings[4]
            , (com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentVerSmallView) bindings[5]
            , (com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentVerSmallView) bindings[6]
            , (com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentVerSmallView) bindings[7]
            , (com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentVerSmallView) bindings[8]
            , (com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentVerSmallView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root so it can
        // be found again from the view.
        this.rootLayout.setTag(null);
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
