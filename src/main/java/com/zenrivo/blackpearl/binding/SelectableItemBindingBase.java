/*
 * Keeps the chapter row's two StateImageView icons, title text and content layout as public final
 * fields, set once by a subclass constructor, for callers to update directly.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.StateImageView;

/**
 * Base for a chapter row holding two state icons, a title and the content container.
 */
public abstract class SelectableItemBindingBase extends ViewDataBinding {
  public final StateImageView iconView;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final StateImageView selectIcon;

  /**
   * Views are stored as given; this class binds no data to them.
   */
  protected SelectableItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      StateImageView iconView, TextView titleText, LinearLayout contentLayout,
      StateImageView selectIcon) {
    // The base is built first, then the four views are stored exactly as the subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.selectIcon = selectIcon;
  }
}
