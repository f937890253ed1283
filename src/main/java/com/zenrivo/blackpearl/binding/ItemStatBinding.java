/*
 * Holds one image and four text views of a stat item as public final fields, assigned once in the
 * constructor. The four TextView parameters share a type, so a subclass must pass them in exactly
 * the declared order.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemStatBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvCount;
    public final TextView tvValue;

    protected ItemStatBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView ivIcon, TextView tvTitle, TextView tvSubtitle, TextView tvCount, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvCount = tvCount;
        this.tvValue = tvValue;
    }
}
