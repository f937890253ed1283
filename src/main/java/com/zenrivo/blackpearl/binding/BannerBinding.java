/*
 * Abstract data-binding base for a banner layout; the constructor hands the binding component,
 * root view and local field count to ViewDataBinding.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BannerBinding extends ViewDataBinding {
  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
