/*
 * Holds typed references to the views of a book-list section: six BookContentVerSmallView cells, a
 * title, a more label and a container frame. A subclass maps the inflated layout and hands the
 * views to the constructor in its parameter order, and they then stay fixed in the public final
 * fields.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentVerSmallView;

public abstract class BookContentBinding extends ViewDataBinding {
  @NonNull
  public final BookContentVerSmallView viewBook1;

  @NonNull
  public final BookContentVerSmallView viewBook2;

  @NonNull
  public final BookContentVerSmallView viewBook3;

  @NonNull
  public final BookContentVerSmallView viewBook4;

  @NonNull
  public final BookContentVerSmallView viewBook5;

  @NonNull
  public final BookContentVerSmallView viewBook6;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvMore;

  /**
   * Arguments are matched by position, so a subclass must pass views in exactly this order; the
   * view passed as tvSubtitle ends up in the tvMore field.
   */
  protected BookContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BookContentVerSmallView viewBook1, BookContentVerSmallView viewBook2,
      BookContentVerSmallView viewBook3, BookContentVerSmallView viewBook4,
      BookContentVerSmallView viewBook5, BookContentVerSmallView viewBook6, TextView tvTitle,
      TextView tvSubtitle, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBook1 = viewBook1;
    this.viewBook2 = viewBook2;
    this.viewBook3 = viewBook3;
    this.viewBook4 = viewBook4;
    this.viewBook5 = viewBook5;
    this.viewBook6 = viewBook6;
    this.tvTitle = tvTitle;
    this.flContainer = flContainer;
    this.tvMore = tvSubtitle;
  }
}
