/*
 * Binds the listener of a TopMenuDialog to four click targets in a dialog layout. The constructor
 * unpacks five views, builds one listener per target with an id, and invalidates so the first
 * executeBindings attaches all four. The dialog is not captured by the click listeners; onClick
 * reads the listener field when a click happens. Because of that, setListener only marks the
 * binding dirty and nothing is re-attached. Each click id maps to one dialog method, and a click
 * with no dialog set does nothing.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.ui.customview.TopMenuDialog;

public class DialogActionBindingImpl extends LinearLayoutBinding implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every view in the five-slot array is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout llTop;
    private final View viewBackground;
    private final LinearLayout llMiddle;
    private final LinearLayout llBottom;
    private final View.OnClickListener onFirstClick;
    private final View.OnClickListener onSecondClick;
    private final View.OnClickListener onThirdClick;
    private final View.OnClickListener onFourthClick;
    /**
     * Bit 1 is set by setListener and bit 2 by invalidateAll. Only bit 2 causes any view work in
     * executeBindings.
     */
    private long mDirtyFlags;

    public DialogActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are declared, which is why onFieldChange always returns false. Slot
        // 2 becomes the superclass's badge view.
        super(bindingComponent, root, 0, (LinearLayout)bindings[2]);
        this.mDirtyFlags = -1;
        this.llTop = (LinearLayout)bindings[0];
        this.llTop.setTag(null);
        this.viewBackground = (View)bindings[1];
        this.viewBackground.setTag(null);
        this.llMiddle = (LinearLayout)bindings[3];
        this.llMiddle.setTag(null);
        this.llBottom = (LinearLayout)bindings[4];
        this.llBottom.setTag(null);
        this.badge.setTag(null);
        this.setRootTag(root);
        // Ids follow the attachment in executeBindings: the background uses 1 to dismiss, the
        // badge uses 2 for the tertiary action, the middle row uses 3 for the secondary action and
        // the bottom row uses 4 for the primary action.
        this.onFirstClick = new ViewClickListener(this, 1);
        this.onSecondClick = new ViewClickListener(this, 3);
        this.onThirdClick = new ViewClickListener(this, 4);
        this.onFourthClick = new ViewClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setListener(TopMenuDialog Listener) {
        this.listener = Listener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2 instead of OR-ing replaces the all-ones value set in the constructor,
            // leaving only the full-rebind bit.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        TopMenuDialog listener;
        boolean hasListener;
        switch (id) {
            case 1:
                listener = this.listener;
                if (listener != null) {
                    hasListener = true;
                } else {
                    hasListener = false;
                }

                if (hasListener) {
                    listener.dismiss();
                }
                break;
            case 2:
                listener = this.listener;
                if (listener != null) {
                    hasListener = true;
                } else {
                    hasListener = false;
                }

                if (hasListener) {
                    listener.clickTertiary();
                }
                break;
            case 3:
                listener = this.listener;
                if (listener != null) {
                    hasListener = true;
                } else {
                    hasListener = false;
                }

                if (hasListener) {
                    listener.clickSecondary();
                }
                break;
            case 4:
                listener = this.listener;
                if (listener != null) {
                    hasListener = true;
                } else {
                    hasListener = false;
                }

                if (hasListener) {
                    listener.clickPrimary();
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // click listeners are only attached on the full rebind
        if ((dirtyFlags & 2L) != 0L) {
            // Tapping the background area dismisses the dialog through case 1 of onClick.
            this.viewBackground.setOnClickListener(this.onFirstClick);
            this.llMiddle.setOnClickListener(this.onSecondClick);
            this.llBottom.setOnClickListener(this.onThirdClick);
            this.badge.setOnClickListener(this.onFourthClick);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from a setListener or invalidateAll call until executeBindings takes
            // the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 5 is rejected with false and changes nothing.
        if (5 == variableId) {
            setListener((TopMenuDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
