package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.dialogs.ShareDialog;

/**
 * Base for sheet bindings that expose a top and bottom container and route clicks to a
 * ShareDialog.
 */
public abstract class SheetBaseBinding extends ViewDataBinding {
  public final LinearLayout topLayout;

  public final LinearLayout bottomLayout;

  protected ShareDialog mPresenter;

  /**
   * topLayout and bottomLayout are passed in by the subclass from its mapped views and fixed for
   * the life of the binding.
   */
  protected SheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topLayout, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Subclasses keep the dialog in mPresenter; clicks while it is null are ignored.
   */
  public abstract void setPresenter(ShareDialog presenter);

  public ShareDialog getPresenter() {
    return mPresenter;
  }
}
