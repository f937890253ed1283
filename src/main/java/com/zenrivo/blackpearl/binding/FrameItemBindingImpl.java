/*
 * Binds a list item layout with a cover, three texts, two frames and a StateImageView, with no
 * variables. The public constructor maps eight slots. The private one passes slots 1 to 7 to
 * FrameItemBinding in its parameter order and keeps slot 0 as the root. invalidateAll and
 * executeBindings only set and clear the one pending flag that hasPendingBindings reports.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.StateImageView;

import id.lovenovel.R;

/**
 * Binding with no variables for a download list item with a cover, a title and a selection state.
 */
public class FrameItemBindingImpl extends FrameItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_cover, 1);
        sViewsWithIds.put(R.id.tv_update, 2);
        sViewsWithIds.put(R.id.view_download, 3);
        sViewsWithIds.put(R.id.bg_select, 4);
        sViewsWithIds.put(R.id.view_select_icon, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_read_page, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FrameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 is the root plus the seven ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }
    private FrameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts index bindings[] by the numbers in sViewsWithIds. Changing one side alone
        // gives the wrong view or a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (StateImageView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set all ones before this body runs, and invalidateAll
        // replaces that with 0x1 and schedules the first pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Nothing is bound here, so this flag only records that a pass is pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs evaluating, so clearing the flag is the entire pass.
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
        // With a local field count of 0 no observable is registered, so this never reports a
        // change.
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }
}
