/*
 * Abstract binding exposing an icon, a close image, a content layout and a text view. A concrete
 * subclass looks the views up and passes them to the constructor in the order listed there.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeImageBinding extends ViewDataBinding {

    public final ImageView ivIcon;

    public final ImageView ivClose;

    public final RelativeLayout viewContent;

    public final TextView tvText;

    protected RelativeImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , ImageView ivClose
        , RelativeLayout viewBackground
        , RelativeLayout viewContent
        , TextView tvText
    ) {
        // The superclass takes the root and the count of observed fields, and the views are stored
        // after that.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivClose = ivClose;
        this.viewContent = viewContent;
        this.tvText = tvText;
    }

}
