/*
 * Concrete binding for the star-detail layout that wires one click listener and forwards its
 * clicks to the activity. The constructor maps six slots, keeps ivBack privately, builds the
 * listener and marks a full rebind. executeBindings attaches the listener only when the
 * full-rebind bit is set. setActivity just stores the activity and flags a change, because the
 * listener reads the activity when clicked rather than when bound.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.ui.stardetail.StarDetailActivity;

import id.lovenovel.R;

/**
 * Implements the star-detail layout. Its only binding is the click on the image in slot 1, which
 * opens the rule page.
 */
public class StarDetailBindingImpl extends StarDetailBinding3 implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout llRoot;
    private final ImageView ivBack;

    static {
        sIncludes = null;
        // Slots 2 to 5 come from these ids. Slot 0 (the root) and slot 1 (ivBack) are found by
        // binding tags, which is why only those two get setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title_bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.view_tablayout, 4);
        sViewsWithIds.put(R.id.view_viewpager, 5);
    }

    // 1: activity changed, 2: rebind everything
    private long dirtyFlags = -1L;


    public StarDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root, ivBack and the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StarDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order is title text, tab layout, title bar, then view pager, so
        // the slots are passed as 3, 4, 2, 5.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TabLayout) bindings[4], (FrameLayout) bindings[2], (ViewPager) bindings[5]);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.setRootTag(root);
        // Built before invalidateAll, so the listener exists when the first full rebind attaches
        // it.
        clickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a setActivity call during the pass
            // still leaves a pending flag.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full rebind (bit 2) attaches the listener. A pass triggered by setActivity alone
        // (bit 1) just clears the flags.
        if ((dirtyFlags & 2L) != 0L) {
            this.ivBack.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending activity bit is replaced by the full-rebind
            // bit.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActivity(StarDetailActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Id 13 is the same id setVariable accepts for this setter.
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    private final View.OnClickListener clickListener;

    @Override
    public final void onClick(int id, View v) {
        // The id is not checked, since only one listener exists. With no activity set, the click
        // does nothing.
        if (mActivity != null) {
            mActivity.openWebView();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            // Throws ClassCastException if the value is not a StarDetailActivity; any other id
            // returns false.
            setActivity((StarDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
