/*
 * Binds the bookshelf layout to a BookShelfFragment and a BookshelfViewModel. It shows or hides
 * three views from the view model's loading LiveData and routes seven click listeners to fragment
 * or view-model methods. Setters and the LiveData observer set bits in mDirtyFlags and request a
 * rebind; executeBindings takes and clears those bits, re-reads loading when the loading,
 * view-model or full-rebind bit is set, and attaches the listeners only on a full rebind. Each
 * listener is a ViewClickListener that calls onClick with its id, and onClick reads the current
 * fragment or view model at click time.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.bookshelf.BookShelfFragment;
import com.zenrivo.blackpearl.bookshelf.BookshelfViewModel;
import com.zenrivo.blackpearl.ui.customview.StateImageView;

import id.lovenovel.R;

public class BookDetailBinding extends BookDetailBindingBase implements ViewClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by resource id and placed in slots 9 to 21; slots
     * 0 to 8 are the tagged views that expressions or listeners use.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_refresh, 9);
        sViewsWithIds.put(R.id.cover, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.desc, 12);
        sViewsWithIds.put(R.id.last_pos, 13);
        sViewsWithIds.put(R.id.tv_read_time, 14);
        sViewsWithIds.put(R.id.rcv_book, 15);
        sViewsWithIds.put(R.id.view_no_content, 16);
        sViewsWithIds.put(R.id.rl_recommend, 17);
        sViewsWithIds.put(R.id.tv_book_type, 18);
        sViewsWithIds.put(R.id.img_more, 19);
        sViewsWithIds.put(R.id.recycler_recommend, 20);
        sViewsWithIds.put(R.id.img_bin, 21);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView statusText;
    private final TextView tvChapter;
    private final Button tvStart;
    private final FrameLayout viewRecommend;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Each callback carries the id its onClick case matches: 1 ivClose, 2 tvChapter, 3 ivMenu, 4
     * tvStart, 5 ivRefresh, 6 ivAdd, 7 viewRecommend, as attached in executeBindings.
     */
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;

    public BookDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots, numbered 0 to 21, cover both the tagged views and the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private BookDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 1 is the count of observed fields; slot 0 holds the loading LiveData registered in
        // executeBindings. The casts follow the base constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (StateImageView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            );
        // The tags on tagged views serve only as markers for mapping, so each one is cleared once
        // its view has been found.
        this.ivClose.setTag(null);
        this.ivMenu.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[1];
        this.statusText.setTag(null);
        this.tvChapter = (android.widget.TextView) bindings[3];
        this.tvChapter.setTag(null);
        this.tvStart = (android.widget.Button) bindings[5];
        this.tvStart.setTag(null);
        this.viewRecommend = (android.widget.FrameLayout) bindings[8];
        this.viewRecommend.setTag(null);
        this.ivRefresh.setTag(null);
        this.ivAdd.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickListener(this, 1);
        mCallback7 = new ViewClickListener(this, 7);
        mCallback4 = new ViewClickListener(this, 4);
        mCallback2 = new ViewClickListener(this, 2);
        mCallback6 = new ViewClickListener(this, 6);
        mCallback5 = new ViewClickListener(this, 5);
        mCallback3 = new ViewClickListener(this, 3);
        // Construction ends with a full rebind, so the first executeBindings attaches the
        // listeners and sets the initial visibilities.
        invalidateAll();
    }

    /**
     * Replaces all bits with the full-rebind bit 0x8, which executeBindings treats both as a
     * reason to re-read loading (it is part of mask 0xd) and as the signal to attach listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by a setter, the LiveData observer or invalidateAll has not yet been
     * consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fragment bit 0x2 lies outside executeBindings' 0xd mask, so a new fragment changes no
     * view; onClick reads mFragment when a click happens. 13 is the same id that setVariable
     * routes here.
     */
    @Override
    public void setFragment(BookShelfFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * The view-model bit 0x4 is inside the 0xd mask, so the next pass re-reads loading from the
     * new view model and moves the slot-0 observation to its LiveData; 14 matches setVariable.
     */
    @Override
    public void setViewModel(BookshelfViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Only observed slot 0, the loading LiveData, reports changes; any other slot returns false
     * and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only field id 0 sets the loading bit 0x1. Returning true makes the base class schedule a
        // rebind, while any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock lets setters or the observer mark new
        // changes while views are written; those changes run on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading2 = false;
        int viewModelViewBtn = 0;
        int viewModelViewBtnJavaLangObjectNull1 = 0;
        LiveData<Boolean> viewModelLoading = null;
        Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = null;
        BookshelfViewModel viewModel = mViewModel;

        // 0xd is 0x1 loading, 0x4 viewModel and 0x8 full rebind together; a fragment change alone
        // never reaches this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // This is called even with null, so slot 0 follows the current LiveData and
                // passing null drops the earlier registration.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = viewModelLoading.getValue();
                }
                // read safeUnbox(viewModel.loading.getValue())
                viewModelLoading2 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
            // These bits go only into the local dirtyFlags copy and record which branch the value
            // took, as the flag map below lists; mDirtyFlags is not touched.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelLoading2) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                viewModelViewBtn = (viewModelLoading2) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read safeUnbox(viewModel.loading.getValue()) ? View.GONE : View.VISIBLE
                viewModelViewBtnJavaLangObjectNull1 = (viewModelLoading2) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Listeners are attached only on a full rebind, and the constructor's invalidateAll
        // guarantees one for the first pass; later setter or loading changes leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivClose.setOnClickListener(mCallback1);
            this.ivMenu.setOnClickListener(mCallback3);
            this.tvChapter.setOnClickListener(mCallback2);
            this.tvStart.setOnClickListener(mCallback4);
            this.viewRecommend.setOnClickListener(mCallback7);
            this.ivRefresh.setOnClickListener(mCallback5);
            this.ivAdd.setOnClickListener(mCallback6);
        }
        // Example: when loading holds true, statusText gets GONE and tvChapter and viewRecommend
        // get VISIBLE. A false value, a null value or a null view model all unbox to false and
        // give the reverse.
        if ((dirtyFlags & 0xdL) != 0) {
            this.statusText.setVisibility(viewModelViewBtnJavaLangObjectNull1);
            this.tvChapter.setVisibility(viewModelViewBtn);
            this.viewRecommend.setVisibility(viewModelViewBtn);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean fragmentJavaLangObjectNull = false;
        BookShelfFragment fragment = mFragment;
        boolean viewModelJavaLangObjectNull = false;
        BookshelfViewModel viewModel = mViewModel;


        // Each case tests its target for null first, so a click before setFragment or
        // setViewModel, or after either is set to null, does nothing. Only case 2 uses the view
        // model; every other case calls the fragment.
        switch(sourceId) {
            case 1: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.showMenu();
                }
                break;
            }
            case 3: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.openHistoryPage();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hideLoading2();
                }
                break;
            }
            case 4: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.openDiscoverTab();
                }
                break;
            }
            case 7: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.deleteSelected();
                }
                break;
            }
            case 6: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onAddBookClick();
                }
                break;
            }
            case 5: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.startRefreshAnimation();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): full rebind
        flag 4 (0x10L), flag 6 (0x40L): viewModel.loading.getValue() is false
        flag 5 (0x20L), flag 7 (0x80L): viewModel.loading.getValue() is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes id 13 to setFragment and 14 to setViewModel; a non-null value of another type
        // throws ClassCastException at the cast, and any other id returns false.
        boolean variableSet = true;
        if (13 == variableId) {
            setFragment((BookShelfFragment) variable);
        }
        else if (14 == variableId) {
            setViewModel((BookshelfViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
