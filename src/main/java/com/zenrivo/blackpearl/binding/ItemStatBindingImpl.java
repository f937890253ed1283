/*
 * Binds a rank list item with five id-mapped views and no variables. The public constructor has
 * mapBindings fill a six-slot array, and the private constructor hands slots 1 to 5 to
 * ItemStatBinding and keeps slot 0 as the root. invalidateAll sets a single dirty bit and requests
 * a rebind; executeBindings only clears that bit, so hasPendingBindings goes from true to false
 * after one pass.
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

/**
 * Data binding for a rank list item. It binds no variables, so a rebind only clears the dirty flag
 * and never writes to a view.
 */
public class ItemStatBindingImpl extends ItemStatBinding {

    /**
     * Passed to mapBindings as the included-layouts argument; it is null because no included
     * layout is mapped.
     */
    private static final ViewDataBinding.IncludedLayouts bindingComponent = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
            // Each view id maps to its slot in the array filled by mapBindings. The private
            // constructor reads the views back by these same slots, so the two must change
            // together.
            viewIdMap.put(R.id.tv_rank, 1);
            viewIdMap.put(R.id.img_cover, 2);
            viewIdMap.put(R.id.tv_name, 3);
            viewIdMap.put(R.id.tv_info, 4);
            viewIdMap.put(R.id.tv_des, 5);
    }

    private final LinearLayout rootLayout;
    /**
     * Starts as -1, all bits set, so a new binding reports pending bindings until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public ItemStatBindingImpl(DataBindingComponent component, View view) {
            // The 6 is the size of the view array: slot 0 is the root plus the five slots mapped
            // above.
            this(component, view, ViewDataBinding.mapBindings(component, view, 6, bindingComponent, viewIdMap));
    }

    /**
     * Assigns the bit rather than OR-ing it in; with only one bit in use, nothing is lost.
     */
    @Override
    public void invalidateAll() {
            // Setting the flag before requestRebind means hasPendingBindings is already true when
            // the rebind is scheduled.
            synchronized(this){ dirtyFlags=1;}
            requestRebind();
    }

    @Override
    protected void executeBindings() {
            synchronized(this) {dirtyFlags = 0;}
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) { return dirtyFlags != 0;}
    }

    private ItemStatBindingImpl(DataBindingComponent component, View rootView,Object []bindingViews) {
            // img_cover at slot 2 goes first, then tv_des at slot 5, tv_info at 4, tv_name at 3
            // and tv_rank at 1, following the parent's parameter order rather than slot order.
            super(component, rootView,0, (ImageView) bindingViews[2], (TextView) bindingViews[5], (TextView) bindingViews[4], (TextView) bindingViews[3], (TextView) bindingViews[1]);
            this.rootLayout = (LinearLayout) bindingViews[0];
            // Removes the tag mapBindings used to find the root, before setRootTag attaches this
            // binding to it.
            this.rootLayout.setTag(null);
            setRootTag(rootView);
            this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object,int fieldId) {
            // The local field count passed to super is 0, so there are no watched observables and
            // this always returns false.
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every call returns false and nothing is stored.
        return false;
    }
}
