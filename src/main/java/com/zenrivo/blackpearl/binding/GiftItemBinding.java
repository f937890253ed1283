/*
 * Binds the gift item layout with no variables, listeners or data; it only maps the views and
 * tracks pending bindings. The constructor maps six slots, passes all of them to ItemInfoBinding
 * with the root FrameLayout in slot 0, and calls invalidateAll. After that, executeBindings simply
 * clears dirtyFlags.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class GiftItemBinding extends ItemInfoBinding {

    private static final ViewDataBinding.IncludedLayouts bindingComponent = null;

    /**
     * Ids for slots 1 to 5; slot 0 is the root and is not listed.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
            viewIdMap.put(R.id.img_gift, 1);
            viewIdMap.put(R.id.view_gift_star, 2);
            viewIdMap.put(R.id.tv_gift_star, 3);
            viewIdMap.put(R.id.tv_gift_name, 4);
            viewIdMap.put(R.id.tv_gift_cost, 5);
    }

    /**
     * Starts at -1, with every bit set, until invalidateAll sets it to 1; executeBindings resets
     * it to 0.
     */
    private long dirtyFlags = -1;

    public GiftItemBinding(DataBindingComponent component, View view) {
            this(component, view, ViewDataBinding.mapBindings(component, view, 6, bindingComponent, viewIdMap));
    }

    @Override
    public void invalidateAll() {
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

    private GiftItemBinding(DataBindingComponent component, View rootView,Object []bindingViews) {
            super(component, rootView,0, (ImageView) bindingViews[1], (TextView) bindingViews[5], (TextView) bindingViews[4], (TextView) bindingViews[3], (LinearLayout) bindingViews[2], (FrameLayout) bindingViews[0]);
            this.flContainer.setTag(null);
            setRootTag(rootView);
            this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object,int fieldId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this always returns false.
        return false;
    }
}
