/*
 * Holds seven views of a guess list item, each assigned once from the subclass constructor. The
 * views are four text views, a plain divider view and two frame containers. Arguments are
 * positional and four share the TextView type, so swapping two of them compiles but wires the
 * wrong view.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GuessItemBinding extends ViewDataBinding {
    public final TextView tvGuessTip;
    public final TextView tvGift;
    public final TextView tvStar;
    public final TextView tvStatus;
    public final View viewDivider;
    public final FrameLayout viewGift;
    public final FrameLayout viewStar;

    protected GuessItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView tvGuessTip, TextView tvGift, TextView tvStar, TextView tvStatus, View viewDivider, FrameLayout viewGift, FrameLayout viewStar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGuessTip = tvGuessTip;
        this.tvGift = tvGift;
        this.tvStar = tvStar;
        this.tvStatus = tvStatus;
        this.viewDivider = viewDivider;
        this.viewGift = viewGift;
        this.viewStar = viewStar;
    }
}
