/*
 * Fills a bookmark list row from a BookmarkVo. setBookmark stores the value and marks the single
 * dirty bit, requestRebind schedules a pass, and executeBindings clears the bit and copies two
 * strings from the bookmark into the mapped text views. The view references come from a five-slot
 * array built by mapBindings, with slot 0 kept as the root. setVariable rejects every id, so the
 * bookmark can only be set through setBookmark.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zenrivo.novel.server.api.vo.BookmarkVo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import id.lovenovel.R;

/**
 * Binding for item_bookmark: shows the bookmark's chapter name and the marked text.
 */
public class BookmarkItemBindingImpl extends BookmarkItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_author, 3);
        sViewsWithIds.put(R.id.rl_content_container, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @Override
    public void setBookmark(BookmarkVo Bookmark) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mBookmark = Bookmark;
        // Assigns 0x1 instead of OR-ing it in, which is enough because there is only one bit.
        markDirty();
    }

    public BookmarkItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private BookmarkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The dirtyFlags field initializer has already set all ones before this body runs, so this
        // leaves the flag at 0x1 and schedules the first pass.
        markDirty();
    }
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // With a null bookmark nothing is written, so the texts keep whatever the previous
        // bookmark set.
        if (mBookmark != null) {
            titleView.setText(mBookmark.getChapterName());
            authorView.setText(mBookmark.getContent());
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
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
