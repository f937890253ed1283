/*
 * Abstract binding for a novel detail layout, keeping the cover image and the name, author and
 * description text views as public fields. Its NovelVo variable is set through the abstract
 * setNovelVo, which subclasses implement by storing into the protected field that getNovelVo
 * returns.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.NovelVo;

public abstract class NovelDetailBinding extends ViewDataBinding {
  public final ImageView coverImage;
  public final TextView nameView;
  public final TextView authorView;
  public final TextView descView;

  protected NovelVo novelVo;

  protected NovelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView nameView, TextView authorView, TextView descView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.nameView = nameView;
    this.authorView = authorView;
    this.descView = descView;
  }

  public abstract void setNovelVo(NovelVo novelVo);

  public NovelVo getNovelVo() {
    return novelVo;
  }
}
