/*
 * Base binding for a wallet row that keeps three TextViews and their LinearLayout container in
 * public final fields for a subclass; it declares no variables, setters or inflate methods.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WalletItemBindingBase extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvAmount;
    public final TextView tvTime;
    public final LinearLayout container;

    protected WalletItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
        , TextView tvAmount
        , TextView tvTime
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvAmount = tvAmount;
        this.tvTime = tvTime;
        this.container = container;
    }
}
