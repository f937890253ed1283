/*
 * Binds a single FrameLayout so that a click confirms the DeleteConfirmDialog held in popup.
 * setPopup, or setVariable with id 5, stores the dialog and sets dirty bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings later takes and clears these bits under the object lock. The click
 * listener reads popup only when a click arrives, so replacing the dialog needs no re-binding of
 * the listener.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.ui.customview.DeleteConfirmDialog;

public class ClickableBinding extends PopupBinding implements ViewClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FrameLayout clickableLayout;

  // listeners
  private final android.view.View.OnClickListener mCallback42;

  /**
   * Starts at -1 but is overwritten by the invalidateAll call at the end of the constructor, which
   * leaves only bit 0x2 set.
   */
  private long dirtyFlags = -1;
  public ClickableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ClickableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.clickableLayout = (android.widget.FrameLayout) bindings[0];
    this.clickableLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback42 = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
        // Only variable id 5 is handled; for any other id nothing is stored and false is returned.
        if (5 == variableId) {
            setPopup((DeleteConfirmDialog) variable);
        }
        else {
            variableSet = false;
            }
    return variableSet;
  }

    @Override
    public void setPopup(@Nullable DeleteConfirmDialog popup) {
        this.popup = popup;
        synchronized(this) {
            // Example: calling setPopup right after construction leaves the flags at 0x2 | 0x1 =
            // 0x3, so the first executeBindings still sees 0x2 and attaches the listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Only one callback exists, so the source id is not checked
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // popup != null
    boolean popupJavaLangObjectNull = false;
    // popup
    DeleteConfirmDialog popup = this.popup;



    popupJavaLangObjectNull = (popup) != (null);
    if (popupJavaLangObjectNull) {



      popup.confirm();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing inside one lock means a flag that setPopup sets while binding runs
      // stays for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        // The listener is attached only on a full invalidate, since it reads popup when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.clickableLayout.setOnClickListener(mCallback42);
        }
  }

  /* flag mapping
        flag 0 (0x1L): popup
        flag 1 (0x2L): null
    flag mapping end*/
}
