/*
 * Binds a StarDetailVo to three text views: content, formatted creation date, and a star count
 * prefixed by a string resource. setStarDetail stores the value and sets dirty bit 0x1,
 * invalidateAll sets 0x2, and executeBindings recomputes all three texts when either bit is
 * present. Values are read from the object once per pass, so changes inside the same StarDetailVo
 * show only after setStarDetail or invalidateAll runs again.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class StarDetailBinding2 extends StarDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null id map means all four views are found by their binding tags rather than by id.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public StarDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StarDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are the three text views; slot 0 is the root kept in this class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStarName.setTag(null);
        this.tvStarDesc.setTag(null);
        this.tvStarCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setStarDetail(com.zenrivo.novel.server.api.vo.StarDetailVo StarDetail) {
        this.starDetail = StarDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a setStarDetail during binding sets a fresh bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.zenrivo.novel.server.api.vo.StarDetailVo starDetail = this.starDetail;
        // starDetail.getContent()
        java.lang.String starDetailGetContent = null;
        // starDetail.getStars()
        java.lang.Integer starDetailGetStars = null;
        // starDetail.getCreatedAt()
        java.lang.Long starDetailGetCreatedAt = null;
        // date format starDetail.getCreatedAt()
        java.lang.String starDetailGetCreatedAtViewComZenriVoBlackpearlUtilDateFormatterInstanceFormatDateStarDetailGetCreatedAt = null;
        // @string/asterisk + starDetail.getStars().toString()
        java.lang.String AndroidStringAsteriskStarDetailGetStarsToString = null;
        // starDetail != null
        boolean starDetailJavaLangObjectNull = false;
        // starDetail.getStars() != null
        boolean starDetailGetStarsJavaLangObjectNull = false;
        // starDetail.getStars().toString()
        java.lang.String starDetailGetStarsToString = null;

        // Mask 0x3 covers both bits: 0x1 from setStarDetail or 0x2 from invalidateAll each give a
        // nonzero result and a full recompute.
        if ((dirtyFlags & 0x3L) != 0) {

            starDetailJavaLangObjectNull = (starDetail) != (null);
            // With a null starDetail all three getter results stay null, so formatDate receives
            // null and the count suffix is null as well.
            if (starDetailJavaLangObjectNull) {

                starDetailGetContent = starDetail.getContent();
                starDetailGetStars = starDetail.getStars();
                starDetailGetCreatedAt = starDetail.getCreatedAt();
            }

            starDetailGetCreatedAtViewComZenriVoBlackpearlUtilDateFormatterInstanceFormatDateStarDetailGetCreatedAt = com.zenrivo.blackpearl.util.DateFormatter.INSTANCE.formatDate(starDetailGetCreatedAt);

            starDetailGetStarsJavaLangObjectNull = (starDetailGetStars) != (null);
            // For a star count of 5 the text becomes the asterisk resource followed by "5"; a null
            // count leaves the suffix null, which Java concatenation writes as the word null.
            if(starDetailGetStarsJavaLangObjectNull) {
                starDetailGetStarsToString = starDetailGetStars.toString();
            }
            // read @string/asterisk + starDetail.getStars().toString()
            AndroidStringAsteriskStarDetailGetStarsToString = tvStarCount.getResources().getString(R.string.asterisk) + starDetailGetStarsToString;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStarName, starDetailGetContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStarDesc, starDetailGetCreatedAtViewComZenriVoBlackpearlUtilDateFormatterInstanceFormatDateStarDetailGetCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStarCount, AndroidStringAsteriskStarDetailGetStarsToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 is the star detail; other ids return false, and a value that is not a StarDetailVo
        // makes the cast throw.
        boolean variableSet = true;
        if (4 == variableId) {
            setStarDetail((com.zenrivo.novel.server.api.vo.StarDetailVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
