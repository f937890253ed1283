package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.CommonRankVo;

/**
 * Base for a ranking row; subclasses fill cover, rank, title and author from mRank.
 */
public abstract class CommonRankItemBinding extends ViewDataBinding {
  public final ImageView coverImage;

  public final TextView rankText;

  public final TextView titleText;

  public final TextView authorText;

  protected CommonRankVo mRank;

  protected CommonRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView rankText, TextView titleText, TextView authorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.rankText = rankText;
    this.titleText = titleText;
    this.authorText = authorText;
  }

  /**
   * Implementations keep the rank in mRank and schedule a rebind.
   */
  public abstract void setRank(CommonRankVo rank);

  public CommonRankVo getRank() {
    return mRank;
  }
}
