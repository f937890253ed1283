/*
 * Connects a dialog layout's action button to AppUpdateDialog.confirm. The constructor maps four
 * slots, creates one ViewClickListener numbered 1 and requests a full rebind. executeBindings then
 * attaches that listener to actionButton when bit 0x2L is set. onClick reads mClickHandler at
 * click time, so setClickHandler, or setVariable with id 5, can change the target without
 * re-attaching the listener. The dirty flags are read and written only inside synchronized(this).
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.ui.customview.AppUpdateDialog;

import id.lovenovel.R;

public class VersionDialogBinding extends ButtonBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 has no entry here; only the two text views, at slots 2 and 3, are found by id.
        sViewsWithIds.put(R.id.tv_version_content, 2);
        sViewsWithIds.put(R.id.tv_version_name, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public VersionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, slot 1, and the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private VersionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // actionButton is already assigned by the super call above, so its tag can be cleared
        // before the root is stored.
        this.actionButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setClickHandler(@Nullable AppUpdateDialog clickHandler) {
        // The handler is stored before the dirty bit and the notification, so a rebind or observer
        // sees the new value.
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // ORs in 0x1L. executeBindings acts only on 0x2L, so the listener is not re-attached,
            // and it does not need to be because onClick reads the handler when clicked.
            dirtyFlags |= 0x1L;
        }
        // Reports the change under id 5, the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackArg, android.view.View callbackArg_0) {
        // callbackArg is not checked, so any click reaching here calls confirm. If no handler is
        // set, the click is dropped.
        AppUpdateDialog clickHandler = this.mClickHandler;
        if (clickHandler != null) {
            clickHandler.confirm();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the flags under the lock, so bits set while this pass runs wait
            // for the next one.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs on each full rebind, including the first one requested by the constructor.
            this.actionButton.setOnClickListener(clickListener);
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
    // dirty flag: 0x1L click handler changed, 0x2L full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A variable of the wrong type throws ClassCastException here; any other id returns false
        // and changes nothing.
        if (5 == variableId) {
            setClickHandler((AppUpdateDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
