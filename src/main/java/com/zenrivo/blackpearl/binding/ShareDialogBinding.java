/*
 * Concrete binding for the share sheet of a ShareDialog. The constructor finds the root, five
 * share targets and a close button, builds six listeners with ids 1 to 6 and requests a rebind;
 * the first executeBindings pass attaches them. onClick maps each id to one presenter action: copy
 * to clipboard, Facebook, Instagram, LINE, WhatsApp, or dismissing the dialog. The presenter is
 * read at click time, so setting it only records it and flags bit 0x1, and a null presenter makes
 * every click a no-op.
 */
package com.zenrivo.blackpearl.binding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.dialogs.ShareDialog;

import id.lovenovel.R;

public class ShareDialogBinding extends SheetBaseBinding implements com.zenrivo.blackpearl.listener.ViewClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // The two id-mapped views take slots 7 and 8; slots 1 to 6 are the five share layouts and the
    // close button, and slot 0 is the root, so mapBindings needs nine.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_dialog, 7);
    sViewsWithIds.put(R.id.view_copy, 8);
  }
  // views
  private final LinearLayout rootLayout;
  private final FrameLayout layoutOne;
  private final FrameLayout layoutTwo;
  private final FrameLayout layoutThree;
  private final FrameLayout layoutFour;
  private final FrameLayout layoutFive;
  private final ImageView closeButton;
  // variables
  private long mDirtyFlags = -1L;
  // listeners
  private final android.view.View.OnClickListener listenerOne;
  private final android.view.View.OnClickListener listenerTwo;
  private final android.view.View.OnClickListener listenerThree;
  private final android.view.View.OnClickListener listenerFour;
  private final android.view.View.OnClickListener listenerFive;
  private final android.view.View.OnClickListener listenerSix;

  public ShareDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ShareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 8 (view_copy) goes first as the top layout and slot 7 (view_dialog) second as the
    // bottom layout, following the superclass parameter order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[7]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.layoutOne = (FrameLayout) bindings[1];
    this.layoutOne.setTag(null);
    this.layoutTwo = (FrameLayout) bindings[2];
    this.layoutTwo.setTag(null);
    this.layoutThree = (FrameLayout) bindings[3];
    this.layoutThree.setTag(null);
    this.layoutFour = (FrameLayout) bindings[4];
    this.layoutFour.setTag(null);
    this.layoutFive = (FrameLayout) bindings[5];
    this.layoutFive.setTag(null);
    this.closeButton = (ImageView) bindings[6];
    this.closeButton.setTag(null);
    setRootTag(root);
    // listeners
    listenerTwo = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 2);
    listenerThree = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 3);
    listenerOne = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 1);
    listenerFive = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 5);
    listenerSix = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 6);
    listenerFour = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 4);
    invalidateAll();
  }
  @Override
    public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks the listeners as not yet attached.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void setPresenter(ShareDialog presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
        // Id 13 here matches the one setVariable routes to this method.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock so bits set during this pass trigger another one instead
      // of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Presenter changes (bit 0x1) need no view work, because each click fetches mPresenter itself.
    if ((dirtyFlags & 0x2L) != 0) {
      this.layoutOne.setOnClickListener(listenerOne);
      this.layoutTwo.setOnClickListener(listenerTwo);
      this.layoutThree.setOnClickListener(listenerThree);
      this.layoutFour.setOnClickListener(listenerFour);
      this.layoutFive.setOnClickListener(listenerFive);
      this.closeButton.setOnClickListener(listenerSix);
    }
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
  public final void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      // Id 1 belongs to the listener on the first share layout.
      case 1: {
        // localize variables for thread safety
        // presenter
        ShareDialog presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull;



        // With the presenter held in a local, the null check and the call see the same object even
        // if setPresenter runs in between.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


          presenter.copyToClipboard();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // presenter
        ShareDialog presenter1 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull;



        presenterJavaLangObjectNull = (presenter1) != (null);
        if (presenterJavaLangObjectNull) {


          presenter1.shareToFacebook();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // presenter
        ShareDialog presenter2 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull;



        presenterJavaLangObjectNull = (presenter2) != (null);
        if (presenterJavaLangObjectNull) {


          presenter2.shareToInstagram();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // presenter
        ShareDialog presenter3 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull;



        presenterJavaLangObjectNull = (presenter3) != (null);
        if (presenterJavaLangObjectNull) {


          presenter3.shareToLine();
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        // presenter
        ShareDialog presenter4 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull;



        presenterJavaLangObjectNull = (presenter4) != (null);
        if (presenterJavaLangObjectNull) {


          presenter4.shareToWhatsapp();
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        // presenter
        Dialog presenter5 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull;



        presenterJavaLangObjectNull = (presenter5) != (null);
        if (presenterJavaLangObjectNull) {


          presenter5.dismiss();
        }
        break;
      }
      // Unknown ids fall through and do nothing.
      default: {
      }
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 13 is rejected with false.
        if (13 == variableId) {
            setPresenter((ShareDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
