/*
 * Holds the one text view that a concrete binding finds and passes in; the binding component, root
 * and local field count go straight to ViewDataBinding.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a single text view.
 */
public abstract class TaskTitleBindingBase extends ViewDataBinding {
  public final TextView textView;

  protected TaskTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Public and final: assigned once here and readable by anyone holding the binding.
    this.textView = textView;
  }
}
