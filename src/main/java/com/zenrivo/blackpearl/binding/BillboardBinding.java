/*
 * Binds the rank fragment layout to a RankFragment presenter: the constructor maps 15 views into
 * the arguments its superclass takes, clears their binding tags, builds three ViewClickListener
 * callbacks and calls invalidateAll. executeBindings then attaches those callbacks to two
 * containers and the weekly text once the 0x2 dirty bit is set. Clicks come back through onClick
 * with the callback id, which picks the presenter method that runs.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class BillboardBinding extends FragmentRankBinding implements com.zenrivo.blackpearl.listener.ViewClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array; slots 4 to 14 are found by id,
        // while slots 0 to 3 are located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_tab, 4);
        sViewsWithIds.put(R.id.tv_tab1, 5);
        sViewsWithIds.put(R.id.view_indicate1, 6);
        sViewsWithIds.put(R.id.tv_tab2, 7);
        sViewsWithIds.put(R.id.view_indicate2, 8);
        sViewsWithIds.put(R.id.view_tab_divider, 9);
        sViewsWithIds.put(R.id.view_tip, 10);
        sViewsWithIds.put(R.id.tv_tip, 11);
        sViewsWithIds.put(R.id.tv_progress, 12);
        sViewsWithIds.put(R.id.view_refresh, 13);
        sViewsWithIds.put(R.id.rcv_content, 14);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;

    public BillboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 15 sizes the bindings array so that slots 0 to 14 exist.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BillboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, not slot order, so moving a view to
        // another slot means changing the matching cast here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags drops the markers the runtime used to find bound views during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvWeekly.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 3);
        mCallback21 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 1);
        mCallback22 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 2);
        // Leaves only bit 0x2 set, so the first executeBindings attaches all three listeners.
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
    public void setPresenter(com.zenrivo.blackpearl.ui.billboard.rank.RankFragment Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask under one lock means a flag set while binding runs
        // survives to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // A presenter change alone gives 0x1 & 0x2 = 0, so listeners are attached only after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback21);
            this.mboundView2.setOnClickListener(mCallback22);
            this.tvWeekly.setOnClickListener(mCallback20);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Each case copies the presenter into a local and skips the call when it is null, so a
        // click before setPresenter does nothing.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                com.zenrivo.blackpearl.ui.billboard.rank.RankFragment presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onChildRankSelected(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.zenrivo.blackpearl.ui.billboard.rank.RankFragment presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onChildRankSelected(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.zenrivo.blackpearl.ui.billboard.rank.RankFragment presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.showParamPicker();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 13 is accepted; other ids return false, and a value of the wrong type makes the
        // cast throw ClassCastException.
        if (13 == variableId) {
            setPresenter((com.zenrivo.blackpearl.ui.billboard.rank.RankFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
