/*
 * Exposes an image and five text views for a rank detail layout as final public fields set by a
 * subclass constructor; it declares no variables, so it binds no data itself.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RankDetailBinding extends ViewDataBinding {

    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView infoText;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView heatText;
    public final android.widget.TextView rankText;

    /**
     * Arguments after the first three are assigned to the fields of matching name in the order
     * listed.
     */
    protected RankDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView, android.widget.TextView titleText, android.widget.TextView infoText, android.widget.TextView descriptionText
        , android.widget.TextView heatText, android.widget.TextView rankText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.infoText = infoText;
        this.descriptionText = descriptionText;
        this.heatText = heatText;
        this.rankText = rankText;
    }
}
