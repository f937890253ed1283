/*
 * Drives the search screen's visibility from the activity's load-state LiveData and routes four
 * clicks back to the activity. setActivity, invalidateAll and LiveData changes each set a bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, reads the current
 * state, and shows the input, result or no-result groups of views to match it. The LiveData is
 * registered as local field 0, so each new value comes back through onFieldChange and triggers the
 * same pass. Click listeners are created once in the constructor and attached only on a full
 * invalidation.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.ui.search.LoadState;
import com.zenrivo.blackpearl.ui.search.SearchActivity;
import com.cynorix.xflowlayout.XFlowLayout;

import id.lovenovel.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 13 to 18 of the bindings array, so the constructor can cast those
     * slots to the views passed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout llRoot;
    private final View viewDivider2;
    private final FrameLayout flClose;
    private final ImageView ivSearch;
    private final LinearLayout llHistory;
    private final TextView tvHistoryEmpty;
    private final View.OnClickListener onSearchClick;
    private final View.OnClickListener onRefreshClick;
    private final View.OnClickListener onDeleteHistoryClick;
    private final View.OnClickListener onClearClick;
    /**
     * Bit 1 is set by a LiveData change, bit 2 by setActivity and bit 4 by invalidateAll; the
     * binding code treats any of the three (mask 7) as a reason to recompute visibility.
     */
    private long mDirtyFlags;

    public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 19-slot array with the root, the tagged views and the id-mapped
        // views, which the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 counts as a change to the LiveData's value; any other id returns false and
     * leaves the flags alone. Setting bit 1 makes the next executeBindings re-read the value.
     */
    private boolean onHistoryChanged(androidx.lifecycle.MutableLiveData<Integer> sender, int fieldId) {
        if (fieldId != 0 ) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, which matches the single LiveData registered in
        // executeBindings under id 0.
        super(bindingComponent, root, 1, (EditText)bindings[13], (ImageView)bindings[1], (ImageView)bindings[18], (NativeAdLayout)bindings[14], (RecyclerView)bindings[6], (RecyclerView)bindings[15], (RecyclerView)bindings[12], (RecyclerView)bindings[9], (ImageView)bindings[5], (TextView)bindings[16], (XFlowLayout)bindings[17], (View)bindings[7], (FrameLayout)bindings[3]);
        // This all-ones value is replaced by 4 when invalidateAll runs at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        // Each mapped view's tag is reset to null once the view has been placed in the array.
        this.imgClear.setTag(null);
        this.llRoot = (LinearLayout)bindings[0];
        this.llRoot.setTag(null);
        this.viewDivider2 = (View)bindings[10];
        this.viewDivider2.setTag(null);
        this.flClose = (FrameLayout)bindings[11];
        this.flClose.setTag(null);
        this.ivSearch = (ImageView)bindings[2];
        this.ivSearch.setTag(null);
        this.llHistory = (LinearLayout)bindings[4];
        this.llHistory.setTag(null);
        this.tvHistoryEmpty = (TextView)bindings[8];
        this.tvHistoryEmpty.setTag(null);
        this.rcvSearchResult.setTag(null);
        this.rcvHotSearch.setTag(null);
        this.rcvTrending.setTag(null);
        this.imgDelete.setTag(null);
        this.viewDivider.setTag(null);
        this.flBottom.setTag(null);
        this.setRootTag(root);
        // The integer passed to each listener is the id that onClick switches on: 1 clear, 2
        // search, 3 delete history, 4 refresh.
        this.onSearchClick = new ViewClickListener(this, 2);
        this.onRefreshClick = new ViewClickListener(this, 4);
        this.onDeleteHistoryClick = new ViewClickListener(this, 3);
        this.onClearClick = new ViewClickListener(this, 1);
        // This sets bit 4, so the first pass both attaches the click listeners and computes
        // visibility.
        this.invalidateAll();
    }

    @Override
    public void setActivity(SearchActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        // Id 13 is the same variable id that setVariable routes to this method.
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the load-state LiveData, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return this.onHistoryChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int id, View view) {
        SearchActivity activity;
        switch (id) {
            case 1:
                activity = this.activity;
                if (activity != null) {
                    activity.clearInput();
                }
                break;
            case 2:
                activity = this.activity;
                if (activity != null) {
                    activity.startSearch();
                }
                break;
            case 3:
                activity = this.activity;
                if (activity != null) {
                    activity.showClearHistoryDialog();
                }
                break;
            case 4:
                activity = this.activity;
                if (activity != null) {
                    activity.refreshRecommend();
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        LiveData loadState = null;
        int noResultVisibility = 0;
        int inputVisibility = 0;
        int resultVisibility = 0;
        Integer loadStateValue = null;
        synchronized(this) {
            // The flags are taken and cleared inside the lock, so a change that arrives while
            // views are being updated sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // A local copy keeps the same activity for the whole pass even if setActivity runs on
        // another thread.
        SearchActivity activity = this.activity;
        if ((dirtyFlags & 7L) != 0L) {
            if (activity != null) {
                loadState = activity.getLoadState();
            }

            // Registering null when there is no activity drops any earlier LiveData observation,
            // and registering a new LiveData replaces the old one.
            this.updateLiveDataRegistration(0, loadState);
            if (loadState != null) {
                loadStateValue = (Integer) loadState.getValue();
            }
            // load states 0, 3 and 2 each decide which views are shown
            int state = safeUnbox(loadStateValue);
            // safeUnbox turns a null value into 0, so a missing activity or an unset LiveData
            // still yields a definite state. The three booleans are compared against separate
            // LoadState constants.
            boolean inputState = state == LoadState.STATE_INPUT;
            boolean noResultState = state == LoadState.STATE_NO_RESULT;
            boolean resultState = state == LoadState.STATE_RESULT;
            if ((dirtyFlags & 7L) != 0L) {
                if (inputState) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (noResultState) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (resultState) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            // For example, in the no-result state noResultVisibility is VISIBLE and the other two
            // are GONE, so only flBottom among the bound views is shown.
            inputVisibility = inputState ? View.VISIBLE : View.GONE;
            noResultVisibility = noResultState ? View.VISIBLE : View.GONE;
            // Only state 2 shows the search result list.
            resultVisibility = resultState ? View.VISIBLE : View.GONE;
        }
        // click listeners are only attached on the full rebind
        if ((dirtyFlags & 4L) != 0L) {
            // The clear icon calls clearInput, the close frame calls refreshRecommend, the search
            // icon calls startSearch and the delete icon calls showClearHistoryDialog.
            this.imgClear.setOnClickListener(this.onClearClick);
            this.flClose.setOnClickListener(this.onRefreshClick);
            this.ivSearch.setOnClickListener(this.onSearchClick);
            this.imgDelete.setOnClickListener(this.onDeleteHistoryClick);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Seven views follow the input state, rcvSearchResult follows the result state and
            // flBottom follows the no-result state. In a state that matches none of the three
            // constants, all nine views are GONE.
            this.viewDivider2.setVisibility(inputVisibility);
            this.flClose.setVisibility(inputVisibility);
            this.llHistory.setVisibility(inputVisibility);
            this.tvHistoryEmpty.setVisibility(inputVisibility);
            this.rcvSearchResult.setVisibility(resultVisibility);
            this.rcvHotSearch.setVisibility(inputVisibility);
            this.rcvTrending.setVisibility(inputVisibility);
            this.viewDivider.setVisibility(inputVisibility);
            this.flBottom.setVisibility(noResultVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from the time any setter, invalidation or LiveData change sets a
            // bit until executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.ed_search, 13);
        sViewsWithIds.put(R.id.native_ad_container, 14);
        sViewsWithIds.put(R.id.rcv_kira_no_data_search, 15);
        sViewsWithIds.put(R.id.tv_history_title, 16);
        sViewsWithIds.put(R.id.view_history, 17);
        sViewsWithIds.put(R.id.img_refresh, 18);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false so the caller can tell that this binding ignored the
        // variable.
        if (13 == variableId) {
            setActivity((SearchActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
