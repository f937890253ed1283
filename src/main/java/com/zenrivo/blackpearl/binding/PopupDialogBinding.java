/*
 * Binds a dialog layout with a background image and two clickable images to an InviteRewardDialog
 * set as presenter. setPresenter marks a dirty bit and requests a rebind. executeBindings attaches
 * two ViewClickListener callbacks, and each click comes back through onClick with its source id.
 * Id 2 calls openInviteLink and id 1 dismisses the dialog, each only when presenter is not null at
 * click time.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import id.lovenovel.R;

public class PopupDialogBinding extends SwitchPanelBinding implements com.zenrivo.blackpearl.listener.ViewClickListener.ClickHandler {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only img_background is mapped by id, to slot 3. Slots 0 to 2 are the other views read in the
   * constructor, which makes 4 slots in all.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_background, 3);
  }
  private final android.widget.LinearLayout mboundView0;
  private final android.widget.ImageView mboundView1;
  private final android.view.View.OnClickListener mCallback4;
  private final android.view.View.OnClickListener mCallback3;
  /**
   * Bit 0x1 tracks presenter and bit 0x2 a full rebind. Starting at -1 leaves every bit set.
   */
  private long mDirtyFlags = -1L;
  public PopupDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * Slot 3 becomes the background image and slot 2 becomes imgRight in the superclass. Slot 1 is
   * the image whose click dismisses the dialog, kept here. Tags are cleared once the views are
   * found.
   */
  private PopupDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        );
    this.imgRight.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // executeBindings puts source id 2 on imgRight and id 1 on mboundView1. onClick switches on
    // these ids, so the two places must stay in step.
    mCallback4 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 2);
    mCallback3 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with just the full-rebind bit, 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setPresenter(com.zenrivo.blackpearl.ui.customview.dialogs.InviteRewardDialog Callback) {
    this.presenter = Callback;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock. A setter that runs during binding then
    // schedules a fresh pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are set only on a full rebind. They read presenter at click time.
    if ((dirtyFlags & 0x2L) != 0) {

        this.imgRight.setOnClickListener(mCallback4);
        this.mboundView1.setOnClickListener(mCallback3);
    }
  }
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    // callback
    com.zenrivo.blackpearl.ui.customview.dialogs.InviteRewardDialog callback = presenter;



    switch(sourceId) {
      case 2: {
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.openInviteLink();
        }
        break;
      }
      case 1: {
        // callback != null
        boolean callbackJavaLangObjectNull1 = false;
        // callback
        android.app.Dialog callback1 = presenter;



        callbackJavaLangObjectNull1 = (callback1) != (null);
        if (callbackJavaLangObjectNull1) {


            callback1.dismiss();
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): callback
      flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted; any other id returns false and leaves presenter untouched. A
        // value of the wrong type throws ClassCastException.
        if (5 == variableId) {
            setPresenter((com.zenrivo.blackpearl.ui.customview.dialogs.InviteRewardDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
