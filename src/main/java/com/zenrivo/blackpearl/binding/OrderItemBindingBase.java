/*
 * Base binding for an order row that stores four views for a subclass in public final fields:
 * three TextViews and their LinearLayout container. It declares no variables, setters or inflate
 * helpers, so a subclass only has to pass the views in this order.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OrderItemBindingBase extends ViewDataBinding {
    public final TextView tvOrderId;
    public final TextView tvAmount;
    public final TextView tvStatus;
    public final LinearLayout container;

    protected OrderItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvOrderId
        , TextView tvAmount
        , TextView tvStatus
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOrderId = tvOrderId;
        this.tvAmount = tvAmount;
        this.tvStatus = tvStatus;
        this.container = container;
    }
}
