/*
 * Concrete binding for the book item layout. The constructor maps the view tree into a three-slot
 * array, hands the image and text views to the base class and marks the binding dirty. The layout
 * has no variables or observed fields, so executeBindings only clears the dirty flag and
 * setVariable rejects every id.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class BookItemBindingImpl extends BookItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout llRoot;

    static {
        sIncludes = null;
        // Maps view ids to binding slots. Slot 0, the root, is not listed here; the library finds
        // it by the layout's binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    private long dirtyFlags = -1L;

    public BookItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count: the root plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the cover image and slot 2 the title, matching the id table.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the binding tag the library used to find the root, then links the root view back
        // to this binding.
        this.llRoot.setTag(null);
        this.setRootTag(root);
        // Any nonzero flag makes hasPendingBindings return true until the first executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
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
