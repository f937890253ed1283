/*
 * Abstract data-binding base for an item layout with two TextViews and a StateImageView. The
 * subclass maps these views from the layout and passes them in, and the constructor exposes them
 * as public final fields.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.StateImageView;

public abstract class StateImageItemBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public final StateImageView stateImage;

  protected StateImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, LinearLayout rootLayout, StateImageView stateImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.stateImage = stateImage;
  }
}
