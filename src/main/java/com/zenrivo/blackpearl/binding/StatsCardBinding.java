/*
 * Base binding for a stats card. It exposes an icon ImageView and title, count and time TextViews
 * as final fields, assigned once in the constructor from the views a subclass passes in.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatsCardBinding extends ViewDataBinding {

    /**
     * The base constructor runs first, and then the four views are stored in parameter order
     * without checks.
     */
    protected StatsCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage, TextView titleText, TextView countText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.countText = countText;
        this.timeText = timeText;
    }
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView timeText;
}
