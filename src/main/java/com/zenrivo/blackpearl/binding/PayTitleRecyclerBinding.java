/*
 * Binds the pay screen layout. mapBindings fills four slots, and the private constructor passes
 * the RecyclerView, the description TextView and the loading FrameLayout to PayActivityBinding and
 * keeps the root LinearLayout. The constructor, setActivity and invalidateAll all go through
 * markDirty, which sets one bit and requests a rebind. The flag starts with all bits set, and
 * executeBindings writes no view; it only clears that bit.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zenrivo.blackpearl.ui.pay.PayActivity;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

/**
 * Binding for activity_pay: a description, the list of pay options and a loading cover.
 */
public class PayTitleRecyclerBinding extends PayActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.fl_loading, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @Override
    public void setActivity(PayActivity Activity) {
        // Only stored; executeBindings reads no variable, so the rebind this triggers changes no
        // view.
        this.mActivity = Activity;
        markDirty();
    }

    public PayTitleRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus the three ids mapped above, so the highest slot is 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private PayTitleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the requested rebind sees a complete binding.
        markDirty();
    }
    public void markDirty() {
        synchronized(this) {
            // Assigns rather than ORs, replacing whatever bits were set with bit 0.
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
            // Returning inside the lock gives the same result as the other bindings, which test
            // the flag under the lock and return after it.
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // setActivity is not reachable through this method; every id returns false.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
