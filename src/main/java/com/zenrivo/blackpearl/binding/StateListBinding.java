/*
 * Holds the views of a titled list screen: a StateImageView, left and right icons, a RecyclerView,
 * title and empty texts, and header and footer layouts. A MenuDialog state handler is read through
 * getStateHandler. setStateHandler is abstract, so subclasses decide how mStateHandler is filled.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivo.blackpearl.ui.customview.StateImageView;
import com.zenrivo.blackpearl.ui.customview.menu.MenuDialog;

public abstract class StateListBinding extends ViewDataBinding {
  public final StateImageView stateView;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final RecyclerView listView;

  public final TextView titleView;

  public final TextView emptyView;

  public final LinearLayout headerLayout;

  public final LinearLayout footerLayout;

  protected MenuDialog mStateHandler;

  /**
   * Each view is copied to its field. imageLeft, imageRight, recyclerView, tvTitle and tvEmpty are
   * renamed to leftIcon, rightIcon, listView, titleView and emptyView.
   */
  protected StateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateImageView stateView, ImageView imageLeft, ImageView imageRight, RecyclerView recyclerView,
      TextView tvTitle, TextView tvEmpty, LinearLayout headerLayout, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateView = stateView;
    this.leftIcon = imageLeft;
    this.rightIcon = imageRight;
    this.listView = recyclerView;
    this.titleView = tvTitle;
    this.emptyView = tvEmpty;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
  }

  public abstract void setStateHandler(MenuDialog StateHandler);

  /**
   * Returns null until a subclass has stored a handler.
   */
  public MenuDialog getStateHandler() {
    return mStateHandler;
  }
}
