/*
 * Concrete binding for the book-detail layout. It finds the root and 24 id-mapped views in one
 * pass and hands them to the abstract parent in the parent's fixed parameter order. It also tracks
 * whether a rebind is pending. The dirty-flag long is the only mutable state, and every method
 * that touches it after construction does so inside synchronized(this). A rebind here never writes
 * to a view, because executeBindings only clears the flags. setViewModel stores the model without
 * scheduling a rebind.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class ActivityBookDetailBindingImpl extends ActivityBookDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so the
     * values run from 1 to 24.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.view_title_bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.img_share, 4);
        sViewsWithIds.put(R.id.img_cover, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_author, 7);
        sViewsWithIds.put(R.id.tv_rank, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.tv_star, 10);
        sViewsWithIds.put(R.id.view_gift, 11);
        sViewsWithIds.put(R.id.tv_gift_time, 12);
        sViewsWithIds.put(R.id.view_share, 13);
        sViewsWithIds.put(R.id.img_shelf_status, 14);
        sViewsWithIds.put(R.id.tv_shelf_status, 15);
        sViewsWithIds.put(R.id.tv_book_dec, 16);
        sViewsWithIds.put(R.id.tv_open, 17);
        sViewsWithIds.put(R.id.tv_book_content_num, 18);
        sViewsWithIds.put(R.id.rl_recommend, 19);
        sViewsWithIds.put(R.id.tv_book_type, 20);
        sViewsWithIds.put(R.id.img_refresh, 21);
        sViewsWithIds.put(R.id.tv_fresh, 22);
        sViewsWithIds.put(R.id.recycler_recommend, 23);
        sViewsWithIds.put(R.id.tv_download_status, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityBookDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 25 slots: the root at index 0 plus the 24 mapped ids. mapBindings walks the
        // tree under root once and returns the filled array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, sViewsWithIds));
    }
    private ActivityBookDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position. For example, the fourth ImageView, which the parent stores as
        // shareImage, is bindings[14], the view with id img_shelf_status. Meanwhile img_share at
        // bindings[4] fills the imgShare parameter. A local field count of 0 means no observable
        // fields are registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[2]
            );
        // bindings[0] is the root, and this cast requires the layout's top-level view to be a
        // LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so it can later be recovered from the view, for
        // example with DataBindingUtil.getBinding.
        setRootTag(root);
        // Java runs the dirtyFlags initializer, which sets all bits, after the superclass
        // constructor returns and before this body. This call therefore replaces all bits with
        // 0x2L and requests the first rebind once every field is assigned.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier bits are replaced by 0x2L alone;
            // requestRebind then asks the framework to schedule executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report and no rebind
        // is triggered from here.
        return false;
    }
    @Override
    public void setViewModel(@Nullable com.zenrivo.blackpearl.ui.bookdetail.BookDetailViewModel viewModel) {

        // Only stores the model. No dirty bit is set and no rebind is requested, so
        // hasPendingBindings does not change and nothing is redrawn.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole rebind. mViewModel is never read and no view is touched,
            // so hasPendingBindings turns false afterwards.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll until the next pass.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, so generic callers cannot set the view model this way; setViewModel
        // has to be called directly.
        return false;
    }
}
