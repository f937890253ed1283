/*
 * Binds a bookshelf editing screen: a LinearLayout holding a title bar, a title, an edit icon, a
 * select row, a total-info text, a RecyclerView and a delete area with a bin icon. Its constructor
 * finds these views by id and hands them to DownloadChapterActivityBinding, whose field names
 * differ from the ids they end up holding. Nothing is data-bound, so rebinding only resets the
 * dirty flag.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivo.blackpearl.ui.customview.StateImageView;

import id.lovenovel.R;

public class BookshelfEditBinding extends DownloadChapterActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.img_edit, 3);
        sViewsWithIds.put(R.id.view_select, 4);
        sViewsWithIds.put(R.id.view_select_icon, 5);
        sViewsWithIds.put(R.id.tv_total_info, 6);
        sViewsWithIds.put(R.id.rcv_content, 7);
        sViewsWithIds.put(R.id.view_delete, 8);
        sViewsWithIds.put(R.id.img_bin, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public BookshelfEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BookshelfEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent parameters are filled by position: backButton gets img_bin, coverImage img_edit,
        // chapterList rcv_content, titleText tv_total_info, contentFrame view_delete, bottomBar
        // view_select and downloadButton view_select_icon; tv_title and view_title_bar fill the
        // remaining two parameters.
        super(bindingComponent, root, 0
            , (StateImageView) bindings[9]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[8]
            , (LinearLayout) bindings[4]
            , (StateImageView) bindings[5]
            , (FrameLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending bind; hasPendingBindings reports it until
                // executeBindings resets the flag to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
