/*
 * Abstract data-binding base that holds the BookContentHorView of its layout; the subclass finds
 * the view during binding mapping and passes it in, and it is stored as contentView.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentHorView;

public abstract class BookContentHorBindingBase extends ViewDataBinding {
  public final BookContentHorView contentView;

  protected BookContentHorBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BookContentHorView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }
}
