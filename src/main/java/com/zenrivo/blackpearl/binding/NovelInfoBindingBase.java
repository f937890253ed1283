/*
 * Holds a novel row's cover, title, author and description views as public final fields, plus the
 * current NovelVo in mNovel. Subclasses fill mNovel through setNovel and read it when binding, and
 * getNovel returns whatever was last stored, which may be null.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.NovelVo;

/**
 * Base for a novel row; subclasses bind the views from mNovel when setNovel is called.
 */
public abstract class NovelInfoBindingBase extends ViewDataBinding {
  public final ImageView coverImage;

  public final TextView titleText;

  public final TextView authorText;

  public final TextView descriptionText;

  /**
   * Protected so subclasses can write it directly. It is null until setNovel is first called.
   */
  protected NovelVo mNovel;

  protected NovelInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView titleText, TextView authorText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.authorText = authorText;
    this.descriptionText = descriptionText;
  }

  /**
   * Implementations store the novel and request a rebind; null may be passed.
   */
  public abstract void setNovel(NovelVo novel);

  /**
   * Returns the stored reference itself, with no copy, and null if no novel has been set.
   */
  public NovelVo getNovel() {
    return mNovel;
  }
}
