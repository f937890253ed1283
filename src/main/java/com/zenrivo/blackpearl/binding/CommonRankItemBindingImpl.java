/*
 * Shows one CommonRankVo in a row: a cover image, a name and a brief. setRank, or setVariable with
 * id 8, stores the rank, sets bit 1 and schedules a rebind; invalidateAll, called at construction,
 * sets bit 2. executeBindings takes and clears the flags, reads the three values once when either
 * bit is set, and writes them to the cover and the name and brief texts. The view array has five
 * slots: the root, three views found by binding tags, and tv_info found by id.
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
import com.zenrivo.novel.server.api.vo.CommonRankVo;

import id.lovenovel.R;

/**
 * Binds one CommonRankVo to a cover and two texts; bit 1 means the rank changed and bit 2 means
 * the initial bind.
 */
public class CommonRankItemBindingImpl extends CommonRankItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only tv_info is found by id; the other views are found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 4 is the text at slot 4 of the base constructor call below, the one that is not
        // filled.
        sViewsWithIds.put(R.id.tv_info, 4);
    }

    private final LinearLayout mRoot;

    /**
     * -1 sets bits 1 and 2, so the first pass writes every bound view.
     */
    private long mDirtyFlags = -1;

    public CommonRankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root at 0 and the highest mapped index, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setRank(CommonRankVo rank) {
        // Stored before the dirty bit so a rebind on another thread sees the new rank.
        mRank = rank;
        synchronized (this) {
            // OR keeps a pending initial-bind bit; for example, flags 2 become 3, and the next
            // pass still writes every view.
            mDirtyFlags |= 1;
        }
        // 8 is the property id reported for this variable.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with the initial-bind bit.
            mDirtyFlags = 2;
        };
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset under the lock, so a setRank during the pass triggers a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonRankVo av = mRank;
        String iPathCover = null;
        String avBrief = null;
        String avName = null;

        // Example: after setRank(r) from flags 0, 1 & 3 = 1, so r's name, cover URL and brief are
        // read.
        if ((dirtyFlags & 3) != 0) {
            // With a null rank every value stays null and the views are cleared.
            if(av != null) {
                avName = av.getName();
                iPathCover = av.getCoverUrl();

                // The brief is read into this variable and written to briefText.
                avBrief = av.getBrief();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Mask 3: runs when the rank changed or on the initial bind.
            ImageLoader.loadCover(this.coverImage, iPathCover);
            TextViewBindingAdapter.setText(this.briefText, avBrief);
            TextViewBindingAdapter.setText(this.nameText, avName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between any setRank or invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and nothing ever arrives
        // here.
        return false;
    }

    private CommonRankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3, 4, 2 go to the cover and three texts in the base parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        // The cover, root and text tags are cleared after mapping, and setRootTag then attaches
        // this binding to the root view.
        this.coverImage.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.briefText.setTag(null);
        // infoText at slot 4 keeps its id and is never written here.
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setRank((CommonRankVo) variable);
        }
        else {
            // Ids other than 8 are not handled and return false.
            variableSet = false;
        }
        return variableSet;
    }
}
