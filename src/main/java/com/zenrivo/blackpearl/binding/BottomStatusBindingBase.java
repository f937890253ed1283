/*
 * Base binding that holds the single status TextView handed in by a subclass constructor; it has
 * no variables or inflate helpers.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomStatusBindingBase extends ViewDataBinding {
    public final TextView tvStatus;

    protected BottomStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStatus = tvStatus;
    }
}
