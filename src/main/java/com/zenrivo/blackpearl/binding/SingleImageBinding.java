/*
 * Abstract base for a binding whose layout holds one ImageView. The constructor hands the root and
 * field count to ViewDataBinding.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {

    protected SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
