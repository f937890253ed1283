/*
 * Locates nine id-mapped views under a FrameLayout root in one pass and hands them to
 * CoverDetailBinding in the parent's parameter order. No variables or observable fields are bound.
 * The only state is a dirty flag: invalidateAll sets it to 0x1L, hasPendingBindings reports it and
 * executeBindings clears it without touching any view.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class StatusLayoutBinding extends CoverDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids take slots 1 to 9 in the order listed; slot 0 is the root.
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.tv_bottom_status, 2);
        sViewsWithIds.put(R.id.view_failed_and_retry, 3);
        sViewsWithIds.put(R.id.img_network_issue, 4);
        sViewsWithIds.put(R.id.tv_network_issue_tip, 5);
        sViewsWithIds.put(R.id.tv_retry, 6);
        sViewsWithIds.put(R.id.view_no_content, 7);
        sViewsWithIds.put(R.id.img_no_content, 8);
        sViewsWithIds.put(R.id.tv_no_content, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public StatusLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root and the nine mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }
    private StatusLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order. The two ImageViews
        // from slots 4 and 8 come first, then four TextViews, the two LinearLayouts from slots 3
        // and 7, and finally the FrameLayout from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Here the root must be a FrameLayout; the cast throws ClassCastException if the layout's
        // top view is anything else.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initializer's all-bits value with 0x1L and schedules the first rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flag is the whole rebind and
            // hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change is ever reported.
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
}
