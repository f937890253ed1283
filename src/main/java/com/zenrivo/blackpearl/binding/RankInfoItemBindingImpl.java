/*
 * Resolves the seven id-mapped views into slots, passes them in slot order to the base and keeps
 * its own reference to the root at slot 0. markDirty and invalidateAll share one path that sets
 * the flag and schedules a rebind. executeBindings only resets the flag, since no variable or
 * field is ever observed.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import id.lovenovel.R;

/**
 * Binding with no variables for item_rank_type_5; the adapter fills the views.
 */
public class RankInfoItemBindingImpl extends RankInfoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 follow the base constructor's parameter order exactly, so the casts below
        // read them in sequence.
        sViewsWithIds.put(R.id.img_cover, 1);
        sViewsWithIds.put(R.id.tv_rank, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_info, 5);
        sViewsWithIds.put(R.id.tv_des, 6);
        sViewsWithIds.put(R.id.ll_main, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RankInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven ids, with 7 as the highest index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }
    private RankInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            );
        // This private rootLayout hides the base's public one: inside this class it names the
        // slot-0 root, while code holding the base type sees the ll_main view from slot 7.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1 and queues the first rebind pass.
        markDirty();
    }
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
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
     * Delegates so both entry points set the same flag and request the same rebind.
     */
    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
