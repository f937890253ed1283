/*
 * Declares the title and author views and the novel variable for a trending row. A subclass finds
 * the views, passes them in and implements setNovel; getNovel returns only what that subclass
 * stored in mNovel.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.NovelVo;

/**
 * Title and author rows bound from a NovelVo, which may be null.
 */
public abstract class TrendingItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAuthor;

  protected TrendingItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvAuthor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvAuthor = tvAuthor;
  }

  public abstract void setNovel(@Nullable NovelVo novel);

  /**
   * Protected so the subclass's setNovel can store the value that getNovel returns; stays null
   * until then.
   */
  protected NovelVo mNovel;

  @Nullable
  public NovelVo getNovel() {
    return mNovel;
  }
}
