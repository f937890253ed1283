/*
 * Holds nine views of a cover detail layout, two images, four text views, two linear layouts and a
 * frame layout, all passed in by a subclass constructor and exposed as final public fields. No
 * variables or inflate helpers are declared, so instances come only from a subclass.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CoverDetailBinding extends ViewDataBinding {

    public final android.widget.ImageView coverImage;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView infoText;
    public final android.widget.TextView heatText;
    public final android.widget.TextView descriptionText;
    public final android.widget.LinearLayout leftLayout;
    public final android.widget.LinearLayout rightLayout;
    public final android.widget.FrameLayout frameLayout;

    /**
     * Each view argument is stored in the field of the same name; the _bindingComponent, _root and
     * _localFieldCount values go unchanged to ViewDataBinding.
     */
    protected CoverDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView coverImage, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView infoText
        , android.widget.TextView heatText, android.widget.TextView descriptionText, android.widget.LinearLayout leftLayout, android.widget.LinearLayout rightLayout
        , android.widget.FrameLayout frameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.infoText = infoText;
        this.heatText = heatText;
        this.descriptionText = descriptionText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.frameLayout = frameLayout;
    }
}
