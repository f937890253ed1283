/*
 * Wires the settings screen's five clickable views to actions on a SettingActivity. The
 * constructor maps ten slots and creates five ViewClickListeners numbered 1 to 5. invalidateAll
 * then schedules executeBindings, which attaches those listeners when the full-rebind bit 0x2L is
 * set. Clicks arrive through onClick, which picks an activity method by number and reads mActivity
 * at that moment, so setActivity can swap the activity without re-attaching any listener.
 * setVariable with id 13 is the generic route to setActivity.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.ui.setting.SettingActivity;

import id.lovenovel.R;

public class SettingBinding extends ActivitySettingBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 5 have no entry here, so mapBindings fills them without this id table; the
        // four ids listed take slots 6 to 9.
        sViewsWithIds.put(R.id.tv_phone_num, 6);
        sViewsWithIds.put(R.id.tv_update_tip, 7);
        sViewsWithIds.put(R.id.img_red_dot, 8);
        sViewsWithIds.put(R.id.tv_version, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout firstRow;
    @NonNull
    private final android.widget.LinearLayout secondRow;
    // listeners, each created with the binding index of the view it serves
    private final android.view.View.OnClickListener listener5;
    private final android.view.View.OnClickListener listener3;
    private final android.view.View.OnClickListener listener4;
    private final android.view.View.OnClickListener listener1;
    private final android.view.View.OnClickListener listener2;

    public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, slots 1 to 5 without ids, and the four id-mapped views at 6 to
        // 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }
    private SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order. For example,
        // img_red_dot from slot 8 comes first as the only ImageView, and slot 2 is passed before
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 3 and 4 are kept here as private fields, because executeBindings attaches
        // listeners to them directly.
        this.firstRow = (android.widget.LinearLayout) bindings[3];
        this.firstRow.setTag(null);
        this.secondRow = (android.widget.LinearLayout) bindings[4];
        this.secondRow.setTag(null);
        // Parent fields are already assigned by the super call above, so their tags can be cleared
        // here.
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // listeners
        listener5 = new ViewClickListener(this, 5);
        listener3 = new ViewClickListener(this, 3);
        listener4 = new ViewClickListener(this, 4);
        listener1 = new ViewClickListener(this, 1);
        listener2 = new ViewClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void setActivity(@Nullable SettingActivity activity) {
        // mActivity is assigned before the dirty bit and the notification, so observers and any
        // later rebind see the new value.
        this.mActivity = activity;
        synchronized(this) {
            // ORs in 0x1L and keeps any pending 0x2L. executeBindings tests only 0x2L, so this
            // change alone attaches nothing; onClick picks up the new activity anyway.
            dirtyFlags |= 0x1L;
        }
        // Reports the change under id 13, the same id that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1L is dropped; the next executeBindings
            // re-attaches all five listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final void onClick(int callbackArg, View callbackArg_0) {
        // For example, footerLayout carries listener1, created with 1, so branch 1 calls
        // openPhoneNumPage; firstRow carries listener3, so branch 3 calls openAppStore.
        if (callbackArg == 1) {
            // Reading the field once means the null check and the call use the same reference.
            // With no activity set, a click does nothing.
            SettingActivity activity = mActivity;
            if (activity != null) {
                activity.openPhoneNumPage();
            }
        } else if (callbackArg == 2) {
            SettingActivity activity = mActivity;
            if (activity != null) {
                activity.showCancelAccountDialog();
            }
        } else if (callbackArg == 3) {
            SettingActivity activity = mActivity;
            if (activity != null) {
                activity.openAppStore();
            }
        } else if (callbackArg == 4) {
            SettingActivity activity = mActivity;
            if (activity != null) {
                activity.openHelpPage();
            }
        } else if (callbackArg == 5) {
            SettingActivity activity = mActivity;
            if (activity != null) {
                activity.showLogoutDialog();
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, then works from the copy outside it. A
            // setActivity or invalidateAll arriving meanwhile therefore sets bits for the next
            // pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full rebind attaches listeners. The constructor's invalidateAll sets this bit, so
        // the first pass attaches all five.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstRow.setOnClickListener(listener3);
            this.secondRow.setOnClickListener(listener4);
            this.titleText.setOnClickListener(listener5);
            this.contentLayout.setOnClickListener(listener2);
            this.footerLayout.setOnClickListener(listener1);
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
        return false;
    }
    // dirty flag: 0x1L activity changed, 0x2L full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A variable of the wrong type throws ClassCastException here; any other id returns false
        // and changes nothing.
        if (13 == variableId) {
            setActivity((SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
