/*
 * Concrete binding for a two-button dialog whose presenter is an AvatarChooseDialog. The
 * constructor finds the root and both buttons, builds one listener per button and marks everything
 * dirty, so the first executeBindings pass attaches them. The cancel listener carries id 1 and
 * confirm id 2, matching the onClick cases that call chooseFirst and chooseSecond. The presenter
 * is read at click time.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.AvatarChooseDialog;

public class ChargeDialogBinding extends DialogBaseBinding implements com.zenrivo.blackpearl.listener.ViewClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  private final LinearLayout rootLayout;
  private final TextView cancelButton;
  private final TextView confirmButton;
  // variables
  private long mDirtyFlags = -1L;
  // listeners
  private final android.view.View.OnClickListener onConfirmClickListener;
  private final android.view.View.OnClickListener onCancelClickListener;

  public ChargeDialogBinding(DataBindingComponent bindingComponent, View root) {
    // No ids are mapped; slots 0 to 2 hold the root and the two buttons as cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ChargeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.cancelButton = (TextView) bindings[1];
    this.cancelButton.setTag(null);
    this.confirmButton = (TextView) bindings[2];
    this.confirmButton.setTag(null);
    setRootTag(root);
    // listeners
    onConfirmClickListener = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 2);
    onCancelClickListener = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 1);
    invalidateAll();
  }
  @Override
    public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means listeners still need attaching; this makes the first executeBindings pass
        // wire up both buttons.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void setPresenter(AvatarChooseDialog presenter) {
    this.mPresenter = presenter;
    // The presenter and flag are set before notifyPropertyChanged, so observers and the rebind see
    // the new value; id 5 is the one setVariable accepts.
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so bits set while this pass runs schedule
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x2 triggers work; a presenter change (bit 0x1) alone re-runs nothing.
    if ((dirtyFlags & 0x2L) != 0) {
      this.cancelButton.setOnClickListener(onCancelClickListener);
      this.confirmButton.setOnClickListener(onConfirmClickListener);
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
      case 1: {
        // localize variables for thread safety
        // presenter
        AvatarChooseDialog presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull;



        // With no presenter set, the click does nothing instead of throwing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


          presenter.chooseFirst();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // presenter
        AvatarChooseDialog presenter1 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull;



        presenterJavaLangObjectNull = (presenter1) != (null);
        if (presenterJavaLangObjectNull) {


          presenter1.chooseSecond();
        }
        break;
      }
      default: {
      }
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (5 == variableId) {
            setPresenter((AvatarChooseDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
