/*
 * Abstract data-binding base for a layout with one ImageView; the constructor forwards the
 * component, the root and the observed-field count to ViewDataBinding.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBindingBase extends ViewDataBinding {
  protected SingleImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
