/*
 * Abstract data-binding base for a layout with one Button and one TextView. The subclass passes
 * both views, already mapped, to the constructor, which keeps them as public final fields.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBindingBase extends ViewDataBinding {
  public final Button actionButton;

  public final TextView messageText;

  protected ButtonTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.messageText = messageText;
  }
}
