/*
 * Fills a novel info layout from a NovelVo: cover image, title, author and brief. setNovel, or
 * setVariable with ID 2, stores the value in mNovel, sets dirty bit 1 and requests a rebind;
 * invalidateAll sets bit 2 instead. executeBindings takes and clears the flags under a lock, and
 * when either bit is set it reads the novel's fields and pushes them into the views.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageLoader;
import com.zenrivo.novel.server.api.vo.NovelVo;

public class NovelInfoBinding extends NovelInfoBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no ID map, mapBindings fills all five slots from the views' binding tags, and the
     * constructor then clears those tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRoot;

    private long mDirtyFlags = -1;

    public NovelInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the cover image at 1 and three text views at 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setNovel(NovelVo novel) {
        mNovel = novel;
        synchronized (this) {
            // OR-ing keeps a pending bit 2 from invalidateAll, so a full rebind is not lost when
            // the novel changes before the rebind runs.
            mDirtyFlags |= 1;
        }
        // 2 is the same variable ID that setVariable accepts for the novel, so observers of that
        // property are notified.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; the mask 3 in executeBindings covers it as well as bit 1
            // from setNovel.
            mDirtyFlags = 2;
        };
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and reset together under the lock, so a setNovel that arrives
            // during the bind sets a new bit and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NovelVo av = mNovel;
        String iPathNovel = null;
        String avAuthorName = null;
        String avName = null;
        String avBrief = null;

        if ((dirtyFlags & 3) != 0) {
            // With a null novel all four values stay null, and the cover loader and the text views
            // are given null.
            if(av != null) {
                avName = av.getName();
                iPathNovel = av.getCoverUrl();

                avAuthorName = av.getAuthorName();
                avBrief = av.getBrief();
            }
        }
        // Uses the same mask as the check above. For example, after setNovel dirtyFlags is 1 and 1
        // & 3 = 1, so the views update; with 0, no view is touched.
        if ((dirtyFlags & 3) != 0) {
            ImageLoader.loadCover(this.coverImage, iPathNovel);
            TextViewBindingAdapter.setText(this.titleText, avName);
            TextViewBindingAdapter.setText(this.authorText, avAuthorName);
            TextViewBindingAdapter.setText(this.descriptionText, avBrief);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private NovelInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        this.coverImage.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other ID returns false, which tells the caller the variable is not defined here.
        if (2 == variableId) {
            setNovel((NovelVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
