/*
 * Shows a NovelVo's cover and name in a list row. setNovel, or setVariable with id 2, stores the
 * novel and sets dirty bit 0x1; invalidateAll sets 0x2, and both schedule a rebind.
 * executeBindings takes and clears the flags under the lock, reads the name and cover URL once,
 * and writes them to the views when either bit was set. Views come from a three-slot array found
 * by binding tags, since no id map is used.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageLoader;

import com.zenrivo.novel.server.api.vo.NovelVo;

/**
 * Novel list item that shows the cover and name of a NovelVo. Dirty bits: 0x1 novel, 0x2 initial
 * bind.
 */
public class CategoryBookBindingImpl extends CategoryBookBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    // dirty flags: 0x1 novel, 0x2 initial bind
    private long mDirtyFlags = -1;

    public CategoryBookBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the cover and the name. No ids are needed because every view is
        // bound by an expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Removes the binding tags mapBindings used to find these views, before setRootTag
        // attaches this binding to the root.
        this.coverImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so a full bind also loads the cover and name.
                mDirtyFlags = 0x2L;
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
    public void setNovel(NovelVo novel) {
        this.mNovel = novel;
        synchronized(this) {
            // OR keeps an initial-bind bit that has not run yet, so both bits can be pending
            // together.
            mDirtyFlags |= 0x1L;
        }
        // 2 is the property id for novel.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying then zeroing under the lock means a setNovel during this pass sets a fresh bit
        // and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String novelName = null;
        NovelVo novel = mNovel;
        String novelCoverUrl = null;

        // Either bit triggers the read. A null novel leaves both values null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (novel != null) {
                    novelName = novel.getName();
                    novelCoverUrl = novel.getCoverUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs with a null url or name too, so a recycled item is cleared instead of keeping
            // the old novel.
            ImageLoader.loadCover(this.coverImage, novelCoverUrl);
            TextViewBindingAdapter.setText(this.titleText, novelName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is left unset and reported as false.
        if (2 == variableId) {
            setNovel((NovelVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
