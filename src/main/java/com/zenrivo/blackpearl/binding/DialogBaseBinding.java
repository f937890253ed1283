/*
 * Abstract base holding an AvatarChooseDialog presenter for dialog bindings; subclasses implement
 * setPresenter and must assign mPresenter for getPresenter to return it.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.AvatarChooseDialog;

public abstract class DialogBaseBinding extends ViewDataBinding {
  protected AvatarChooseDialog mPresenter;

  protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(AvatarChooseDialog presenter);

  public AvatarChooseDialog getPresenter() {
    return mPresenter;
  }
}
