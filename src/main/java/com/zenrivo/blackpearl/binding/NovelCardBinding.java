/*
 * Abstract binding for a novel card that keeps the cover image and name text view and holds a
 * NovelVo variable. Subclasses implement setNovelVo, storing the value in the protected field that
 * getNovelVo returns.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.NovelVo;

public abstract class NovelCardBinding extends ViewDataBinding {
  public final ImageView coverImage;
  public final TextView nameView;

  protected NovelVo novelVo;

  protected NovelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.nameView = nameView;
  }

  public abstract void setNovelVo(NovelVo novelVo);

  public NovelVo getNovelVo() {
    return novelVo;
  }
}
