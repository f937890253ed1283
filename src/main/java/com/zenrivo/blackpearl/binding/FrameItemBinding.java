/*
 * Holds seven views of a frame-based item, including an ad container frame and a StateImageView,
 * stored as final public fields by the constructor. No variables are declared, so the binding only
 * gives typed access to those views once a subclass passes them in.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameItemBinding extends ViewDataBinding {

    public final android.widget.FrameLayout containerLayout;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView actionText;
    public final android.widget.FrameLayout adContainer;
    public final com.zenrivo.blackpearl.ui.customview.StateImageView stateImage;

    /**
     * Arguments map one to one onto the fields; the first three go to ViewDataBinding.
     */
    protected FrameItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout containerLayout, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView subtitleText
        , android.widget.TextView actionText, android.widget.FrameLayout adContainer, com.zenrivo.blackpearl.ui.customview.StateImageView stateImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.adContainer = adContainer;
        this.stateImage = stateImage;
    }
}
