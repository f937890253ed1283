/*
 * Holds the views of one bookmark row, a cover image, title and author text and the enclosing
 * linear layout, along with the bookmark shown in it. setBookmark is abstract, so only a subclass
 * can fill mBookmark, and getBookmark returns that field, which is null until then.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.BookmarkVo;

public abstract class BookmarkItemBinding extends ViewDataBinding {
  public final ImageView coverView;

  public final TextView titleView;

  public final TextView authorView;

  public final LinearLayout rootLayout;

  protected BookmarkVo mBookmark;

  /**
   * The first three arguments go straight to ViewDataBinding. Each view is then stored under a new
   * name; for example, rlContentContainer becomes rootLayout.
   */
  protected BookmarkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageCover, TextView tvTitle, TextView tvAuthor, LinearLayout rlContentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = imageCover;
    this.titleView = tvTitle;
    this.authorView = tvAuthor;
    this.rootLayout = rlContentContainer;
  }

  public abstract void setBookmark(BookmarkVo Bookmark);

  public BookmarkVo getBookmark() {
    return mBookmark;
  }
}
