/*
 * Fills a novel detail row from a NovelVo. setNovelVo stores the object and sets a dirty bit.
 * executeBindings then copies the object's cover URL, name, author name and brief into the cover
 * image and the three text views. The constructor takes five views from mapBindings, passes four
 * to the NovelDetailBinding base and keeps slot 0 as the root LinearLayout. Nothing inside the
 * NovelVo is observed, so edits to the same object show only after setNovelVo or invalidateAll is
 * called again.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NovelDetailItemBinding extends NovelDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is passed, so mapBindings fills slots 0 to 4 without one. That matches the array
     * size of 5.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // 0x1: novel changed, 0x2: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NovelDetailItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NovelDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 1, 3, 4, 2 to match the base parameter order. Changing
        // that order would put the TextViews into the wrong base fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared through the base fields after the base constructor has stored the
        // views.
        this.coverImage.setTag(null);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.authorView.setTag(null);
        this.descView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNovelVo(@Nullable com.zenrivo.novel.server.api.vo.NovelVo NovelVo) {
        // Null is accepted. The next pass then gives null to loadCover and to all three text
        // views. notifyPropertyChanged(2) uses the id that setVariable matches.
        this.novelVo = NovelVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 falls inside the 0x3 mask, so a full rebind rereads every field, just as a
            // new NovelVo does.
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
        java.lang.String novelVoAuthorName = null;
        java.lang.String novelVoBrief = null;
        boolean hasNovelVo = false;

        // Both bits lead to the same work, so one mask covers them. The getters run only when
        // novelVo is non-null, and otherwise all four strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            hasNovelVo = (novelVo) != (null);
            if (hasNovelVo) {
                // read novelVo.name
                novelVoName = novelVo.getName();
                // read novelVo.coverUrl
                novelVoCoverUrl = novelVo.getCoverUrl();
                // read novelVo.authorName
                novelVoAuthorName = novelVo.getAuthorName();
                // read novelVo.brief
                novelVoBrief = novelVo.getBrief();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // loadCover is called on every pass under either bit, so each setNovelVo call, even
            // with the same object, requests the cover again.
            app.image.ImageLoader.loadCover(this.coverImage, novelVoCoverUrl);
            // The text views get these values: nameView gets name, authorView gets authorName,
            // and descView gets brief.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, novelVoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, novelVoAuthorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, novelVoBrief);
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
        // Id 2 is the only variable this layout accepts. Other ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (2 == variableId) {
            setNovelVo((com.zenrivo.novel.server.api.vo.NovelVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
