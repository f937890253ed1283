package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.StarDetailVo;

/**
 * Gives direct access to the three text views of a star detail layout and holds the StarDetailVo
 * they show. The subclass implements setStarDetail, and getStarDetail returns the last value
 * stored.
 */
public abstract class StarDetailBinding extends ViewDataBinding {

    public final TextView tvStarName;
    public final TextView tvStarDesc;
    public final TextView tvStarCount;
    protected StarDetailVo starDetail;

    protected StarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvStarName, TextView tvStarDesc, TextView tvStarCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStarName = tvStarName;
        this.tvStarDesc = tvStarDesc;
        this.tvStarCount = tvStarCount;
    }

    /**
     * Implementations assign the starDetail field so that getStarDetail returns the new value.
     */
    public abstract void setStarDetail(StarDetailVo starDetail);

    public StarDetailVo getStarDetail() {
        return starDetail;
    }
}
