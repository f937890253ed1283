/*
 * Holds the views of a titled list block: a CustomRecyclerView, three text views and a frame
 * layout, all fixed at construction. It carries no bound variables and adds no behaviour beyond
 * ViewDataBinding.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.bookstore.CustomRecyclerView;

public abstract class CustomListBinding extends ViewDataBinding {
  public final CustomRecyclerView recyclerView;

  public final TextView tipView;

  public final TextView moreView;

  public final TextView nameView;

  public final FrameLayout emptyLayout;

  /**
   * Watch the renames: tvSeeMoreStyle2 is stored as moreView, tvTitleStyle2 as nameView and
   * flTitleContainer as emptyLayout.
   */
  protected CustomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRecyclerView recyclerView, TextView tvTipTitle, TextView tvSeeMoreStyle2,
      TextView tvTitleStyle2, TextView tvTitle, FrameLayout flTitleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tipView = tvTipTitle;
    this.moreView = tvSeeMoreStyle2;
    this.nameView = tvTitleStyle2;
    this.emptyLayout = flTitleContainer;
  }
}
