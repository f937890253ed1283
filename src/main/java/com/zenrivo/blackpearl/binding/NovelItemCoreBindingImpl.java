/*
 * Binds a NovelVo to a cover image and a name in a list item, using the mNovel field. setNovel, or
 * setVariable with id 2, stores the novel, sets bit 0 and requests a rebind, and invalidateAll
 * sets bit 1. executeBindings snapshots and clears both bits under the lock and, if either was
 * set, passes the cover URL to ImageLoader.loadCover and the name to the text view.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenrivo.novel.server.api.vo.NovelVo;

/**
 * Novel list item that binds the cover and name of a NovelVo.
 */
public class NovelItemCoreBindingImpl extends NovelItemCoreBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout containerLayout;
  @NonNull
  private final TextView nameText;

  /**
   * -1 sets every bit, so the item counts as pending from construction until the first pass.
   */
  private long dirtyFlags = -1;
  public NovelItemCoreBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 3 slots: the root LinearLayout, the cover at slot 1 and the name at slot 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NovelItemCoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    // coverImage is the field the parent constructor just assigned from slot 1.
    this.coverImage.setTag(null);
    this.containerLayout = (android.widget.LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.nameText = (android.widget.TextView) bindings[2];
    this.nameText.setTag(null);
    setRootTag(root);
    // Called last, so every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 marks a full rebind; the 0x3 checks below include it, so the first bind loads the
        // cover and the name.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // 2 is the same id that setNovel passes to notifyPropertyChanged.
        if (2 == variableId) {
            setNovel((NovelVo) variable);
        }
        else {
            // Any id other than 2 is rejected, and mNovel is left as it was.
            variableSet = false;
            }
    return variableSet;
  }

    @Override
    public void setNovel(@Nullable NovelVo novel) {
        // A null novel is accepted, and it clears the cover and name on the next bind.
        this.mNovel = novel;
        synchronized(this) {
            // OR-ing keeps bit 1 if a full rebind is already pending.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshot and reset the flags under the lock, so that a setNovel call during binding
    // schedules another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        java.lang.String novelCoverUrl = null;
        // Read once, so the cover and name come from the same novel even if setNovel runs during
        // the pass.
        com.zenrivo.novel.server.api.vo.NovelVo novel = mNovel;
        java.lang.String novelName = null;

        // 0x3 means the novel changed (bit 0) or everything is invalid (bit 1).
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a novel with a cover URL and a name fills both locals; a null novel leaves
            // both null.
            if(novel != null) {
                // read novel.coverUrl
                novelCoverUrl = novel.getCoverUrl();
                // read novel.name
                novelName = novel.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs even when both values are null, so a recycled item drops the previous novel's
            // cover and text.
            app.image.ImageLoader.loadCover(this.coverImage, novelCoverUrl);
            TextViewBindingAdapter.setText(this.nameText, novelName);
        }
  }

  /* flag mapping
        flag 0 (0x1L): novel
        flag 1 (0x2L): null
    flag mapping end*/
}
