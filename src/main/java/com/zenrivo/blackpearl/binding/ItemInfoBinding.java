/*
 * Holds the views of an info list item as public final fields, set once by a subclass constructor:
 * an icon image, three text views, a content row and a frame container. No inflate helper or
 * layout variable is declared here. A subclass must map the views itself and supply them in the
 * constructor's order.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final TextView tvName;
    public final TextView tvDesc;
    public final TextView tvTime;
    public final LinearLayout llContent;
    public final FrameLayout flContainer;

    protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView ivIcon, TextView tvName, TextView tvDesc, TextView tvTime, LinearLayout llContent, FrameLayout flContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
        this.llContent = llContent;
        this.flContainer = flContainer;
    }
}
