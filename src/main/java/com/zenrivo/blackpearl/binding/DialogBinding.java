/*
 * Abstract binding for a confirm dialog layout that keeps its two buttons, icon and message views
 * as public fields and holds a ConfirmDialog variable. Subclasses implement setState and store the
 * value in the protected field read by getState.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog;

public abstract class DialogBinding extends ViewDataBinding {
  public final Button confirmButton;
  public final Button cancelButton;
  public final ImageView iconView;
  public final TextView messageView;

  protected ConfirmDialog state;

  protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, Button cancelButton, ImageView iconView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.iconView = iconView;
    this.messageView = messageView;
  }

  public abstract void setState(ConfirmDialog state);

  public ConfirmDialog getState() {
    return state;
  }
}
