/*
 * Maps the six row views of a rank item into slots by id, hands them to the superclass and then
 * tracks only a single dirty flag, since the layout has no variables or observed fields. The
 * constructor fills the slot array, stores the binding on the root and calls invalidateAll, which
 * schedules one rebind. executeBindings then only clears the flag, so hasPendingBindings turns
 * false after the first pass.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

/**
 * Binding with no variables for a rank item: rank, star, cover, name, info and description.
 */
public class RankDetailBindingImpl extends RankDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here is the index the private constructor reads, so changing a number
        // means changing its matching cast.
        sViewsWithIds.put(R.id.tv_rank, 1);
        sViewsWithIds.put(R.id.tv_star, 2);
        sViewsWithIds.put(R.id.img_cover, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_info, 5);
        sViewsWithIds.put(R.id.tv_des, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RankDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 is the root plus the six ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    private RankDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices are not in order. Each cast must line up with the superclass parameter
        // position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root view itself, which mapBindings fills before the id-mapped views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so a later lookup from the view finds it.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * dirtyFlags starts as all ones from its initializer, which runs before the constructor body,
     * so the call from the constructor narrows it to 0x1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A nonzero flag only keeps hasPendingBindings true until the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so each of them sees this
        // write.
        synchronized(this) {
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
    /**
     * The local field count passed up is 0, so no observable field is registered and no change is
     * ever handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout declares no variables, so every id is reported as unhandled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
