/*
 * Abstract holder for an item layout with three TextViews and an info LinearLayout, which the
 * protected constructor stores in final fields.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * primaryText, secondaryText and tertiaryText become firstText, secondText and thirdText in
     * that order.
     */
    protected ThreeTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryText
        , TextView secondaryText
        , TextView tertiaryText
        , LinearLayout infoContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = primaryText;
        this.secondText = secondaryText;
        this.thirdText = tertiaryText;
        this.infoContainer = infoContainer;
    }
}
