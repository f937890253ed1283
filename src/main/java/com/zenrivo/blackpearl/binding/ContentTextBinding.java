/*
 * Abstract binding for a layout with a content text view, which its constructor accepts but does
 * not keep, so it exposes no views.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentTextBinding extends ViewDataBinding {
  protected ContentTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
