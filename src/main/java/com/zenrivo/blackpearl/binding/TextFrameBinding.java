/*
 * Abstract binding that exposes a name label and a container frame from its layout; a subclass
 * maps the views and passes them, in that order, to the protected constructor.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextFrameBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final FrameLayout flContainer;

  protected TextFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.flContainer = flContainer;
  }
}
