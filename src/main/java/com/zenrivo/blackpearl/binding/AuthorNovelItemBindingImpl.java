/*
 * Binds one AuthorNovelVo into a row with an avatar and a name. setNovel stores the object, sets
 * dirty bit 0x1 and asks for a rebind, while invalidateAll sets 0x2 instead. executeBindings
 * copies and clears the flags under the lock, then reads the portrait and author name once. It
 * passes them to the image loader and the text view, so a pass with no dirty bits changes nothing.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageLoader;

import com.zenrivo.iqfun.customview.CircleImageView;
import com.zenrivo.novel.server.api.vo.AuthorNovelVo;

/**
 * Shows the author avatar and name of an AuthorNovelVo; no ids are mapped, views come from layout
 * tags.
 */
public class AuthorNovelItemBindingImpl extends AuthorNovelItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // With a null map, every view is reached through its binding tag, and the constructor clears
    // those tags afterwards.
    sViewsWithIds = null;
  }
  // views
  private final LinearLayout rootLayout;
  private final CircleImageView portraitImage;
  // variables
  private long mDirtyFlags = -1L;

  public AuthorNovelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root, 1 the avatar and 2 the name, and the private constructor casts
    // them in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AuthorNovelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the name view goes to the superclass, as titleText; the root and the avatar are kept
    // here.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.portraitImage = (CircleImageView) bindings[1];
    this.portraitImage.setTag(null);
    // titleText was assigned by the superclass constructor, so it is already set at this point.
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
    public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the initial bind, bit 0x1 is novel; either one triggers the update below.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never cause a rebind.
    return false;
  }
  @Override
  public void setNovel(AuthorNovelVo novel) {
    this.novel = novel;
    synchronized(this) {
        // Any new novel, including null, forces the avatar and name to be rebound.
        mDirtyFlags |= 0x1L;
    }
    // 1 is the id that setVariable maps to novel, so observers of that property learn of the
    // change.
    notifyPropertyChanged(1);
    // This only schedules a pass; the views change when executeBindings runs.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reading and clearing together under the lock means a setNovel that arrives during the pass
      // sets a bit the next pass will see.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String novelPortrait = null;
    java.lang.String novelAuthorName = null;
    // novel
    AuthorNovelVo novel_ = novel;

    // Mask 0x3 covers both bits; with a null novel both values stay null and the views are
    // cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      if (novel_ != null) {
        // read novel.portrait
        novelPortrait = novel_.getPortrait();
        // read novel.authorName
        novelAuthorName = novel_.getAuthorName();
      }
    }
    // For example, after the constructor the flags are 0x2, and after a setNovel they are 0x1 or
    // 0x3. All of these pass the 0x3 mask, so the views update in each case.
    if ((dirtyFlags & 0x3L) != 0) {
      // Receives null when novel is null, so the loader must accept a missing portrait.
      ImageLoader.loadAvatar(this.portraitImage, novelPortrait);
      // The adapter skips the call when the text is unchanged, and a null name shows empty text.
      TextViewBindingAdapter.setText(titleText, novelAuthorName);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending from construction until the first pass, and again after every setNovel.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 1 returns false and leaves novel untouched. For id 1, a value of
        // another type fails the cast with a ClassCastException.
        if (1 == variableId) {
            setNovel((AuthorNovelVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
