/*
 * Abstract binding for an item row that keeps cover and icon images, title, author, tag and count
 * text views and a StateImageView as public fields. The constructor also takes a LinearLayout
 * container but does not store it, and it stores tvRoundNum as countView.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.StateImageView;

public abstract class StateItemBinding extends ViewDataBinding {
  public final ImageView coverImage;
  public final ImageView iconImage;
  public final TextView titleView;
  public final TextView authorView;
  public final TextView tagView;
  public final TextView countView;
  public final StateImageView stateImage;

  protected StateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView iconImage, TextView tvTitle, TextView tvAuthor, TextView tvTag,
      TextView tvRoundNum, LinearLayout container, StateImageView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.titleView = tvTitle;
    this.authorView = tvAuthor;
    this.tagView = tvTag;
    this.countView = tvRoundNum;
    this.stateImage = stateView;
  }
}
