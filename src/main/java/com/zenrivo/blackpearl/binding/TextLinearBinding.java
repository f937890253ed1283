/*
 * Abstract binding exposing a text view and the linear layout around it. A subclass finds both
 * views and passes them to the constructor, which keeps them as fields.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextLinearBinding extends ViewDataBinding {

    public final TextView tvText;

    public final LinearLayout viewContainer;

    protected TextLinearBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvText
        , LinearLayout viewContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
        this.viewContainer = viewContainer;
    }

}
