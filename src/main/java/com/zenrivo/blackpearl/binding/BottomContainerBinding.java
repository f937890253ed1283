/*
 * Abstract binding with a BottomContainer variable: subclasses implement the setter and store the
 * value in the protected field the getter returns; the image view given to the constructor is not
 * kept.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.BottomContainer;

public abstract class BottomContainerBinding extends ViewDataBinding {
  protected BottomContainer bottomContainer;

  protected BottomContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBottomContainer(BottomContainer bottomContainer);

  public BottomContainer getBottomContainer() {
    return bottomContainer;
  }
}
