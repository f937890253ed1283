/*
 * Concrete binding for the download screen: it maps the inflated layout into an 18-slot array,
 * passes those views up to DownloadActivityBinding, and turns taps on the first three option rows
 * into DownloadActivity.selectCoinPrice calls with indexes 0, 1 and 2. The constructor ends with
 * invalidateAll, so the first executeBindings run attaches the three row listeners. Later
 * setActivity calls only swap the stored activity, because each listener reads that field at click
 * time. Dirty flags are guarded by the object's monitor, and executeBindings clears them before
 * acting.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class DownloadActivityBindingImpl extends DownloadActivityBinding implements com.zenrivo.blackpearl.listener.ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the array built by mapBindings; the superclass constructor
     * call reads views back from these slots by index, so an index changed here must be changed
     * there too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_select_icon, 4);
        sViewsWithIds.put(R.id.rcv_content, 5);
        sViewsWithIds.put(R.id.view_loading, 6);
        sViewsWithIds.put(R.id.tv_select_count, 7);
        sViewsWithIds.put(R.id.tv_select_price, 8);
        sViewsWithIds.put(R.id.tv_coin, 9);
        sViewsWithIds.put(R.id.btn_download, 10);
        sViewsWithIds.put(R.id.view_recharge, 11);
        sViewsWithIds.put(R.id.tv_coin1, 12);
        sViewsWithIds.put(R.id.tv_money1, 13);
        sViewsWithIds.put(R.id.tv_coin2, 14);
        sViewsWithIds.put(R.id.tv_money2, 15);
        sViewsWithIds.put(R.id.tv_coin3, 16);
        sViewsWithIds.put(R.id.tv_money3, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // 0x1: activity, 0x2: listeners and first binding
    private long mDirtyFlags = -1;

    public DownloadActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots cover indexes 0 through 17, the highest index used in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DownloadActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zenrivo.blackpearl.ui.customview.StateImageView) bindings[4]
            );
        // Slot 0 holds the root LinearLayout, which is kept privately rather than as a public
        // field.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags of the root and the three clickable rows once they have been mapped;
        // setRootTag then links the root to this binding.
        this.rootLayout.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 3);
        mCallback1 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 1);
        mCallback2 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 2);
        // Marks the first binding as pending, so executeBindings later attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 0x2; a dropped 0x1 bit loses nothing, since
            // executeBindings acts on 0x2 only.
            mDirtyFlags = 0x2L;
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
    public void setActivity(@Nullable com.zenrivo.blackpearl.ui.download.DownloadActivity Activity) {

        this.activity = Activity;
        synchronized(this) {
            // The 0x1 bit keeps hasPendingBindings true until the next executeBindings, though no
            // view depends on it; 13 is the same variable id that setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is the first row. The activity field is read once into a local, so the null
            // check and the call see the same object, and a null activity makes the tap do
            // nothing.
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull1 = false;
                // activity
                com.zenrivo.blackpearl.ui.download.DownloadActivity activity1 = activity;

                activityJavaLangObjectNull1 = (activity1) != (null);
                if (activityJavaLangObjectNull1) {




                    activity1.selectCoinPrice(0);
                }
                break;
            }
            // Source 2, the second row, selects price index 1.
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull1 = false;
                // activity
                com.zenrivo.blackpearl.ui.download.DownloadActivity activity1 = activity;

                activityJavaLangObjectNull1 = (activity1) != (null);
                if (activityJavaLangObjectNull1) {




                    activity1.selectCoinPrice(1);
                }
                break;
            }
            // Source 3, the third row, selects price index 2.
            case 3: {
                // activity != null
                boolean activityJavaLangObjectNull1 = false;
                // activity
                com.zenrivo.blackpearl.ui.download.DownloadActivity activity1 = activity;

                activityJavaLangObjectNull1 = (activity1) != (null);
                if (activityJavaLangObjectNull1) {


                    activity1.selectCoinPrice(2);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change made while binding sets fresh
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the first-binding bit attaches listeners; a change of activity alone reaches this
        // method but sets no views.
        if ((dirtyFlags & 0x2L) != 0) {

            this.layoutOne.setOnClickListener(mCallback1);
            this.layoutTwo.setOnClickListener(mCallback2);
            this.layoutThree.setOnClickListener(mCallback3);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 13 is the only variable this layout declares; any other id returns false, so the
        // caller knows it was not applied.
        if (13 == variableId) {
            setActivity((com.zenrivo.blackpearl.ui.download.DownloadActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
