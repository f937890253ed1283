/*
 * Concrete binding for a layout with no variables or expressions whose root view is itself the
 * BookContentHorView. The constructor maps one slot, clears its tag and marks a full rebind, and
 * executeBindings then only clears the dirty bits.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class BookContentHorItemBinding extends BookContentHorItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public BookContentHorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: slot 0 is the root, and with no includes or id-only views both tables are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BookContentHorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentHorView) bindings[0]
            );
        this.bookContentView.setTag(null);
        setRootTag(root);
        // Java runs the all-ones field initializer after super() and before this body, so this
        // call replaces it with the single full-rebind bit 0x1.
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
     * Nothing is bound here, so the pass only resets the dirty bits, and hasPendingBindings
     * reports false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
