/*
 * Wires a confirm dialog layout to a ConfirmDialog. setState, or setVariable with id 5, stores the
 * dialog and sets bit 0x1. invalidateAll, run at construction, sets bit 0x2, and only that bit
 * makes executeBindings attach the three prebuilt listeners. Each ViewClickListener carries a
 * callback id that onClick switches on, reading the current state at click time. The view array
 * has six slots: the root, two buttons, the close icon, and the icon and title mapped by id.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.listener.ViewClickListener;

import id.lovenovel.R;

/**
 * A confirm dialog layout: the cancel and confirm buttons and the close icon forward their clicks
 * to a ConfirmDialog state.
 */
public class DialogBindingImpl extends DialogBinding implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 4);
        // Slots 4 and 5 are mapped by id; the buttons at slots 1 and 2 and the close icon at slot
        // 3 come from the layout's binding tags.
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView closeIcon;
    /**
     * Built once in the constructor and reused on every full rebind, so the views always get the
     * same listener objects.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // 0x1: state changed, 0x2: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the confirm button at slot 2 before the cancel button at slot 1, then
        // the icon and the title.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        // rootLayout and closeIcon have no base field, so this class keeps them itself.
        rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeIcon = (android.widget.ImageView) bindings[3];
        this.closeIcon.setTag(null);
        setRootTag(root);
        // Callback 1 is cancel, 2 is confirm and 3 is close, matching the onClick cases and the
        // listener setup in executeBindings.
        mCallback1 = new ViewClickListener(this, 1);
        mCallback3 = new ViewClickListener(this, 3);
        mCallback2 = new ViewClickListener(this, 2);
        // Runs after the callbacks exist, because the pass it schedules attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setState(@Nullable com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog State) {
        this.state = State;
        synchronized(this) {
            // The state bit is kept, but executeBindings only acts on 0x2; the state is read when
            // a click happens, not at bind time.
            mDirtyFlags |= 0x1L;
        }
        // 5 is the property id for state, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Forwards button clicks to the dialog
    @Override
    public final void onClick(int callbackId, android.view.View view) {
        // Cancel sends handleClick(2), confirm sends handleClick(1) and close dismisses; each does
        // nothing while the state is null.
        switch(callbackId) {
            case 1:
                boolean hasState = false;
                // The field is read once into a local, so the null check and the call see the same
                // dialog even if setState runs in between.
                com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog state = this.state;

                hasState = (state) != (null);
                if (hasState) {
                    state.handleClick(2);
                }
                break;
            case 3:
                boolean hasState1 = false;
                com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog mState1 = this.state;

                hasState1 = (mState1) != (null);
                if (hasState1) {
                    mState1.dismiss();
                }
                break;
            case 2:
                boolean hasState2 = false;
                com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog mState2 = this.state;

                hasState2 = (mState2) != (null);
                if (hasState2) {
                    mState2.handleClick(1);
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // Example: construction leaves 0x2, so the listeners are set; a later setState alone gives
        // 0x1, and 0x1 & 0x2 is 0, so that pass does nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setState during the pass schedules
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind; setting a new state alone does not
        // reattach them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelButton.setOnClickListener(mCallback1);
            this.confirmButton.setOnClickListener(mCallback2);
            this.closeIcon.setOnClickListener(mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from setState or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setState((com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog) variable);
        }
        else {
            // Ids other than 5 are left alone and reported as not set.
            variableSet = false;
        }
        return variableSet;
    }
}
