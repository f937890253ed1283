/*
 * Abstract data-binding base for a layout with one title TextView and an AuthorNovelVo variable.
 * The concrete subclass supplies setNovel, and getNovel reads back the protected novel field that
 * subclass code writes.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.AuthorNovelVo;

public abstract class AuthorNovelItemBinding extends ViewDataBinding {
  public final TextView titleText;

  protected AuthorNovelVo novel;

  protected AuthorNovelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = tvTitle;
  }

  public abstract void setNovel(AuthorNovelVo novel);

  public AuthorNovelVo getNovel() {
    return novel;
  }
}
