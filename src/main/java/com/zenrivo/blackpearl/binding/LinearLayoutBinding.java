/*
 * Declares a binding base with a public badge LinearLayout and a nullable TopMenuDialog listener.
 * Subclasses must implement setListener, while getListener returns whatever the listener field
 * currently holds.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.TopMenuDialog;

public abstract class LinearLayoutBinding extends ViewDataBinding {
  public final LinearLayout badge;

  protected LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
  }

  @Nullable
  protected TopMenuDialog listener;

  public abstract void setListener(@Nullable TopMenuDialog topMenuDialog);

  @Nullable
  public TopMenuDialog getListener() {
    return listener;
  }
}
