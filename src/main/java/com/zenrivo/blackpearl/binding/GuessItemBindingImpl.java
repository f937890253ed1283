/*
 * Concrete binding for the guess item layout. The id table maps seven views to slots 1 to 7, with
 * slot 0 being the root. The private constructor casts each slot and passes it to the base class
 * in that class's parameter order. With no layout variables or observed fields, the binding logic
 * reduces to dirty-flag bookkeeping.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class GuessItemBindingImpl extends GuessItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout llRoot;

    static {
        sIncludes = null;
        // These slot numbers decide which array index each view lands in, not the order of the
        // base fields. The constructor below must cast using the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 1);
        sViewsWithIds.put(R.id.view_star, 2);
        sViewsWithIds.put(R.id.tv_star, 3);
        sViewsWithIds.put(R.id.view_divider, 4);
        sViewsWithIds.put(R.id.view_gift, 5);
        sViewsWithIds.put(R.id.tv_gift, 6);
        sViewsWithIds.put(R.id.guess_tip, 7);
    }

    private long dirtyFlags = -1L;

    public GuessItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count: the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GuessItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the base constructor's order. For example, tvGuessTip comes from
        // slot 7 (guess_tip) and tvStatus from slot 1 (tv_status).
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[1], (View) bindings[4], (FrameLayout) bindings[5], (FrameLayout) bindings[2]);
        this.llRoot = (LinearLayout) bindings[0];
        // Removes the binding tag from the root once mapping is done, then links the root back to
        // this binding.
        this.llRoot.setTag(null);
        this.setRootTag(root);
        // Leaves a nonzero flag so a rebind is pending until executeBindings clears it.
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
