/*
 * Declares the typed view handles for the book-detail screen and the two inflate entry points that
 * build it. A subclass passes in every view it located in the inflated layout, and the constructor
 * copies those views into public final fields that callers use to fill the screen. The view model
 * lives in mViewModel: the subclass's setViewModel writes it and getViewModel reads it back. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.activity_book_detail, no
 * parent and no attach.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivo.blackpearl.ui.bookdetail.BookDetailViewModel;

import id.lovenovel.R;

public abstract class ActivityBookDetailBinding extends ViewDataBinding {
  public final ImageView coverImage;

  public final ImageView refreshImage;

  public final ImageView shareImage;

  public final RecyclerView recommendRecycler;

  public final TextView authorText;

  public final TextView contentNumText;

  public final TextView descText;

  public final TextView giftTimeText;

  public final TextView nameText;

  public final TextView openText;

  public final TextView rankText;

  public final TextView shelfStatusText;

  public final TextView starText;

  public final TextView statusText;

  public final TextView titleText;

  public final FrameLayout giftFrame;

  /**
   * Written by the subclass's setViewModel; it stays null until that runs, or becomes null again
   * when null is passed.
   */
  protected BookDetailViewModel mViewModel;

  /**
   * Each argument is matched by position, not by id, so a subclass must pass its views in exactly
   * this parameter order. _bindingComponent, _root and _localFieldCount go unchanged to
   * ViewDataBinding.
   */
  protected ActivityBookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView refreshImage, ImageView imgShare, ImageView shareImage,
      RecyclerView recommendRecycler, RelativeLayout rl_recommend, NestedScrollView scroll,
      TextView authorText, TextView contentNumText, TextView descText, TextView typeText,
      TextView downloadStatusText, TextView freshText, TextView giftTimeText, TextView nameText,
      TextView openText, TextView rankText, TextView shelfStatusText, TextView starText,
      TextView statusText, TextView titleText, FrameLayout giftFrame, FrameLayout share,
      FrameLayout titleBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.refreshImage = refreshImage;
    this.shareImage = shareImage;
    this.recommendRecycler = recommendRecycler;
    this.authorText = authorText;
    this.contentNumText = contentNumText;
    this.descText = descText;
    this.giftTimeText = giftTimeText;
    this.nameText = nameText;
    this.openText = openText;
    this.rankText = rankText;
    this.shelfStatusText = shelfStatusText;
    this.starText = starText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.giftFrame = giftFrame;
  }

  /**
   * Declared here so code that holds only this abstract type can still attach a view model.
   */
  public abstract void setViewModel(@Nullable BookDetailViewModel viewModel);

  @Nullable
  public BookDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, so callers do not need a component of
    // their own.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root, which the caller must add to the
    // window itself, for example with setContentView(binding.getRoot()). The cast succeeds only if
    // the binding class the framework creates for this layout extends ActivityBookDetailBinding.
    return (ActivityBookDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_book_detail, null, false, component);
  }
}
