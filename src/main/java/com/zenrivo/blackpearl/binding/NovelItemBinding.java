/*
 * Abstract binding for a novel list item that keeps only the cover image view and holds a NovelVo
 * variable set through the abstract setNovelVo and read back by getNovelVo.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.NovelVo;

public abstract class NovelItemBinding extends ViewDataBinding {
  public final ImageView coverImage;

  protected NovelVo novelVo;

  protected NovelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
  }

  public abstract void setNovelVo(NovelVo novelVo);

  public NovelVo getNovelVo() {
    return novelVo;
  }
}
