/*
 * Concrete binding for the phone-number layout that only maps views. It fills a 13-slot array from
 * the inflated tree, passes the views to PhoneNumBindBinding and keeps the root privately. With no
 * variables, observables or expressions, its dirty flag only tracks the first pass, and
 * executeBindings just clears it.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class PhoneNumBindBindingImpl extends PhoneNumBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 12 are looked up by view id; slot 0 is the root, so 13 slots cover them all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.view_phone_num, 2);
        sViewsWithIds.put(R.id.ed_phone_num, 3);
        sViewsWithIds.put(R.id.btn_next_step, 4);
        sViewsWithIds.put(R.id.view_code, 5);
        sViewsWithIds.put(R.id.tv_result_send_phone_num, 6);
        sViewsWithIds.put(R.id.tv_code1, 7);
        sViewsWithIds.put(R.id.tv_code2, 8);
        sViewsWithIds.put(R.id.tv_code3, 9);
        sViewsWithIds.put(R.id.tv_code4, 10);
        sViewsWithIds.put(R.id.ed_code, 11);
        sViewsWithIds.put(R.id.tv_get_code, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // 0x1: first binding
    private long mDirtyFlags = -1;

    public PhoneNumBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PhoneNumBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root view is slot 0; its tag is cleared after mapping, and setRootTag links the root
        // back to this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 only keeps hasPendingBindings true until the next pass; executeBindings does
            // not read it.
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable ever reports here and the result is false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all that is needed, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
