/*
 * Base binding for a row with a title and a subtitle. It exposes the RelativeLayout row and its
 * title and content TextViews as final fields, set once in the constructor from the views a
 * subclass supplies.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * This stores the rootLayout, titleText and contentText arguments in the matching public
     * fields after the base constructor has run.
     */
    protected TitleSubtitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconRed, ImageView iconRightArrow, RelativeLayout rootLayout, TextView titleText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentText = contentText;
    }
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
}
