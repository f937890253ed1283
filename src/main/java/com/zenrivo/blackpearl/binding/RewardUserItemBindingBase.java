/*
 * Holds the avatar, name, price and sort text views of a reward-user row as public final fields,
 * set once in the constructor. Data reaches them only through a subclass's bind.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.iqfun.customview.CircleImageView;
import com.zenrivo.novel.server.api.vo.RewardUserVo;

/**
 * Abstract base for a reward-user row binding; exposes the avatar, name, price and sort views so a
 * subclass can fill them through bind.
 */
public abstract class RewardUserItemBindingBase extends ViewDataBinding {
  /**
   * Typed as the custom CircleImageView, so the subclass must supply that type in the avatar
   * position.
   */
  public final CircleImageView avatarImage;

  public final TextView nameText;

  public final TextView rewardPriceText;

  public final TextView sortText;

  /**
   * rlSort and viewRewardPrice are accepted here but not kept as fields.
   */
  protected RewardUserItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, RelativeLayout rlSort, TextView nameText,
      TextView rewardPriceText, TextView sortText, RelativeLayout viewRewardPrice) {
    // The field count is passed through unchanged, and the views are assigned only after the base
    // is built.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.rewardPriceText = rewardPriceText;
    this.sortText = sortText;
  }

  /**
   * Subclasses fill the exposed views from one RewardUserVo.
   */
  public abstract void bind(RewardUserVo rewardUser);
}
