/*
 * Gives typed access to an icon image and a title text view, which a subclass passes to the
 * constructor together with the values forwarded to ViewDataBinding.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage, android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
