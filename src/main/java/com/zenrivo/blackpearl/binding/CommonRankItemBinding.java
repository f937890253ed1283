/*
 * Abstract binding for a ranking row that exposes cover, name, info and brief views and holds a
 * CommonRankVo; subclasses implement setRank, and getRank returns whatever is in mRank.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.CommonRankVo;

public abstract class CommonRankItemBinding extends ViewDataBinding {
  public final ImageView coverImage;

  public final TextView briefText;

  public final TextView infoText;

  public final TextView nameText;

  protected CommonRankVo mRank;

  protected CommonRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView briefText, TextView infoText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.briefText = briefText;
    this.infoText = infoText;
    this.nameText = nameText;
  }

  /**
   * getRank only reflects the value if the implementation assigns mRank.
   */
  public abstract void setRank(CommonRankVo rank);

  public CommonRankVo getRank() {
    return mRank;
  }
}
