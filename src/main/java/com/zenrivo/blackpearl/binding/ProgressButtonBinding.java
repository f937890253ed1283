/*
 * Binds a progress dialog layout to a DownloadingDialog presenter: the constructor maps four
 * views, clears tags on the action button and progress layout, creates one ViewClickListener with
 * id 1 and invalidates. executeBindings attaches that listener to the button when bit 0x2 is set,
 * and a click calls onCancel on whatever presenter is current.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class ProgressButtonBinding extends CircleProgressBinding implements com.zenrivo.blackpearl.listener.ViewClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are found by id; slots 0 and 1 are found by their binding tags.
        sViewsWithIds.put(R.id.circleProgressBar, 2);
        sViewsWithIds.put(R.id.tv_tip_content, 3);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    public ProgressButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots cover indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.zenrivo.blackpearl.ui.customview.CircleProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.btnAction.setTag(null);
        this.llProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(com.zenrivo.blackpearl.ui.customview.DownloadingDialog Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one lock keeps a flag set during the pass for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.btnAction.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenrivo.blackpearl.ui.customview.DownloadingDialog presenter = this.presenter;
        // A click with no presenter set does nothing, since the call runs only for a non-null
        // local copy.
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onCancel();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 13 is the presenter; any other id returns false.
        boolean variableSet = true;
        if (13 == variableId) {
            setPresenter((com.zenrivo.blackpearl.ui.customview.DownloadingDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
