/*
 * Concrete binding for the web popup dialog layout. It fills a 4-slot array from the inflated tree
 * and passes the views to WebPopupDialogBinding, and the root LinearLayout in slot 0 becomes
 * layoutRoot. It sets no view properties and observes nothing, so executeBindings only clears the
 * dirty flag raised by invalidateAll.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class WebPopupDialogBindingImpl extends WebPopupDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The close icons and the web view are found by id in slots 1 to 3; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close_dialog1, 1);
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.iv_close_dialog, 3);
    }
    // 0x4: first binding
    private long mDirtyFlags = -1;

    public WebPopupDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebPopupDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zenrivo.blackpearl.ui.webview.NMWebView) bindings[2]
            );
        // The root's tag is cleared once it is mapped, and setRootTag links the root to this
        // binding.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 only marks the first pass as pending for hasPendingBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setActivity(@Nullable com.zenrivo.blackpearl.ui.popupdialog.PopupDialog Activity) {
    }
    @Override
    public void setPresenter(@Nullable com.zenrivo.blackpearl.ui.popupdialog.CoinPayDialog Presenter) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so setting activity or presenter through setVariable
        // returns false.
        return false;
    }
}
