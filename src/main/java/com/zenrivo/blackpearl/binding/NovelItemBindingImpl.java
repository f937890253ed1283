/*
 * Shows one NovelVo as a cover image and a name. setNovelVo stores the novel and sets bit 0,
 * invalidateAll sets bit 1, and both request a rebind. executeBindings then takes and clears the
 * flags under the lock and, if either bit was set, reads the cover URL and name and pushes them to
 * the views. No id map is given, so mapBindings fills the three slots from the views' binding
 * tags.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one NovelVo to a cover image and a name text view; the mapBindings array holds the root at
 * index 0, the cover at 1 and the name at 2.
 */
public class NovelItemBindingImpl extends NovelItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because none of the three views is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;

    // 0x1: novel changed, 0x2: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NovelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 must match the number of view slots read from the bindings array below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NovelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the view tags keeps the tags that mapBindings used for lookup from staying on
        // the views.
        this.coverImage.setTag(null);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass loads the cover and name even when no novel is
        // ever set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNovelVo(@Nullable com.zenrivo.novel.server.api.vo.NovelVo NovelVo) {
        // The novel is stored before the bit is set, so a pass that sees bit 0 also sees this
        // value.
        this.novelVo = NovelVo;
        synchronized(this) {
            // The flag is set under the lock so executeBindings, which reads and clears it under
            // the same lock, cannot drop it.
            mDirtyFlags |= 0x1L;
        }
        // 2 is the same variable id that setVariable maps back to this method.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with the full-rebind bit; because the mask in
            // executeBindings covers both bits, nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them in one step; a change that arrives
            // during binding sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the cover and name come from the same novel even if
        // setNovelVo runs during the pass.
        com.zenrivo.novel.server.api.vo.NovelVo novelVo = this.novelVo;
        java.lang.String novelVoCoverUrl = null;
        java.lang.String boundName = null;
        java.lang.String novelVoName = null;
        boolean hasNovelVo = false;

        // The mask 0x3 covers both the novel bit and the full-rebind bit, so either one rereads
        // the novel.
        if ((dirtyFlags & 0x3L) != 0) {
            hasNovelVo = (novelVo) != (null);
            if (hasNovelVo) {
                // read novelVo.coverUrl
                novelVoCoverUrl = novelVo.getCoverUrl();
                // read novelVo.name
                novelVoName = novelVo.getName();
            }
            // With a null novel, both the cover URL and the name stay null and get passed on as
            // null.
            boundName = novelVoName;
        }
        // Example: after setNovelVo(null) the flags are 0x1, so loadCover receives a null URL and
        // the name text is set to null, replacing what an earlier novel showed.
        if ((dirtyFlags & 0x3L) != 0) {
            app.image.ImageLoader.loadCover(this.coverImage, novelVoCoverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, boundName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether bit 0 or bit 1, counts as pending until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves novelVo unchanged.
        if (2 == variableId) {
            setNovelVo((com.zenrivo.novel.server.api.vo.NovelVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
