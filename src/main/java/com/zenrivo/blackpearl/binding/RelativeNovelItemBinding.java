/*
 * Fills a related-novel card from a NovelVo. setNovelVo stores the object and sets a dirty bit,
 * and executeBindings loads the cover URL into the image and the name into the text view. The
 * constructor takes three views from mapBindings, passes the image and text to the
 * NovelCardBinding base and keeps slot 0 as the root RelativeLayout. Nothing inside the NovelVo is
 * observed, so edits to the same object appear only after setNovelVo or invalidateAll is called
 * again.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelativeNovelItemBinding extends NovelCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings fills slots 0 to 2, which matches the array size of 3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // 0x1: novel changed, 0x2: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RelativeNovelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RelativeNovelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be the ImageView and slot 2 the TextView. The casts would throw if the
        // layout placed them differently.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.coverImage.setTag(null);
        rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNovelVo(@Nullable com.zenrivo.novel.server.api.vo.NovelVo NovelVo) {
        // Null is accepted. executeBindings then passes null to loadCover and to the name text.
        this.novelVo = NovelVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners using property id 7; NovelItemBindingImpl uses id 2 for its setNovelVo.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 lies inside the 0x3 mask, so a full rebind rereads the cover and name just
            // as a new NovelVo does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenrivo.novel.server.api.vo.NovelVo novelVo = this.novelVo;
        java.lang.String novelVoName = null;
        java.lang.String novelVoCoverUrl = null;
        boolean hasNovelVo = false;

        // The getters run only for a non-null novelVo, so for null both strings stay null and are
        // passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            hasNovelVo = (novelVo) != (null);
            if (hasNovelVo) {
                // read novelVo.name
                novelVoName = novelVo.getName();
                // read novelVo.coverUrl
                novelVoCoverUrl = novelVo.getCoverUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // loadCover is called on every pass under either bit, so setting the same NovelVo
            // again still requests the cover.
            app.image.ImageLoader.loadCover(this.coverImage, novelVoCoverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, novelVoName);
        }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 7 matches the id that setNovelVo notifies with. Other ids return false, and a value
        // of the wrong type makes the cast throw.
        if (7 == variableId) {
            setNovelVo((com.zenrivo.novel.server.api.vo.NovelVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
