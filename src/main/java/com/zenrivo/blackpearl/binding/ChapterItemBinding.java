/*
 * Binds a chapter list row. The constructor maps the layout's nine views into an array and passes
 * eight of them to the StateItemBinding base. It keeps slot 0, the outer LinearLayout, as the
 * root. No variable or observable is bound, so setVariable and onFieldChange always return false.
 * The dirty flags exist only so invalidateAll can request a rebind and hasPendingBindings can
 * report it until executeBindings clears them.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class ChapterItemBinding extends StateItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids take slots 1 through 8, which is why the array size passed is 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_content, 1);
        sViewsWithIds.put(R.id.img_red_dot, 2);
        sViewsWithIds.put(R.id.tv_id, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.tv_downloaded, 6);
        sViewsWithIds.put(R.id.img_lock, 7);
        sViewsWithIds.put(R.id.view_select_icon, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // 0x1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChapterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The slots are passed in the base constructor's parameter order, not in numeric order: slot 7
     * (img_lock) comes first and slot 8 (view_select_icon) comes last. Reordering these casts
     * would put views into the wrong base fields.
     */
    private ChapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zenrivo.blackpearl.ui.customview.StateImageView) bindings[8]
            );
        rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is given a local field count of 0, so there is no observable slot to handle,
        // and returning false reports no change.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so the all-ones starting value is replaced by the
            // single full-rebind bit before requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Nothing is bound in this layout; only the pending flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the writers use. Any nonzero value, including
            // the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
