/*
 * Binding for a chapter purchase panel whose 22 child views are all found by resource id and
 * handed to the base class, with the FrameLayout root kept here. The layout has no variables,
 * expressions or observed fields, so after construction executeBindings only clears the dirty bits
 * and setVariable rejects every id.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class ChapterBuyPanelBinding extends ChapterBuyPanelBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to a slot from 1 to 22; slot 0 is reserved for the root, which is
     * why the size passed to mapBindings is 23.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_cover, 1);
        sViewsWithIds.put(R.id.view_background_content, 2);
        sViewsWithIds.put(R.id.v_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_title2, 5);
        sViewsWithIds.put(R.id.btn_buy1, 6);
        sViewsWithIds.put(R.id.tv_buy_chapter, 7);
        sViewsWithIds.put(R.id.iv_recommend1, 8);
        sViewsWithIds.put(R.id.tv_real_cost1, 9);
        sViewsWithIds.put(R.id.tv_old_cost1, 10);
        sViewsWithIds.put(R.id.btn_buy2, 11);
        sViewsWithIds.put(R.id.tv_buy_x_chapter, 12);
        sViewsWithIds.put(R.id.iv_recommend2, 13);
        sViewsWithIds.put(R.id.tv_real_cost2, 14);
        sViewsWithIds.put(R.id.tv_old_cost2, 15);
        sViewsWithIds.put(R.id.btn_buy3, 16);
        sViewsWithIds.put(R.id.tv_buy_other_chapter, 17);
        sViewsWithIds.put(R.id.iv_recommend_3, 18);
        sViewsWithIds.put(R.id.tv_real_cost3, 19);
        sViewsWithIds.put(R.id.tv_old_cost3, 20);
        sViewsWithIds.put(R.id.view_check_box, 21);
        sViewsWithIds.put(R.id.img_check_box, 22);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public ChapterBuyPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ChapterBuyPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the three buy
        // buttons (slots 6, 11 and 16) come first and view_cover (slot 1) comes last. Adding a
        // view therefore means changing both this list and the id table.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the root, kept only in this class as a FrameLayout; the cast fails if the
        // layout's root becomes another type.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A single full-rebind bit is enough, since nothing else in this binding can change.
     */
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing bound, this pass only resets the bits, so hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Any variable id returns false, because the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
