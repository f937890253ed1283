/*
 * Binds a sign-in page with seven day cards, an invite button and a close icon, and routes their
 * clicks to the SignInDialog held in signInDialog. The constructor builds one ViewClickListener
 * per clickable view, each with its own int flag. executeBindings attaches the listeners when the
 * full-rebind bit is set, and onClick maps the flag back to a dialog call. Because the dialog is
 * read at click time, clicks act on whatever dialog is held then and do nothing while it is null.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.ui.customview.signin.SignInDayCardView;
import com.zenrivo.blackpearl.ui.customview.signin.SignInDialog;

import id.lovenovel.R;

public class SignInPageBinding extends SignInPageBindingBase implements ViewClickListener.ClickHandler {
  // views
  private final LinearLayout mRoot;

  /**
   * Taken from slot 8 of the bindings array and kept in this class, because the super call does
   * not receive it.
   */
  private final Button inviteButton;

  private final ImageView closeIcon;

  /**
   * Starts at -1, so a rebind is reported as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  // listeners
  private final View.OnClickListener inviteListener;

  private final View.OnClickListener closeListener;

  private final View.OnClickListener day1Listener;

  private final View.OnClickListener day2Listener;

  private final View.OnClickListener day3Listener;

  private final View.OnClickListener day4Listener;

  private final View.OnClickListener day5Listener;

  private final View.OnClickListener day6Listener;

  private final View.OnClickListener day7Listener;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ID map covers only slots 10 to 13. The clickable views at slots 1 to 9 are found through
    // their binding tags, and slot 0 is the root, which gives 14 slots.
    sViewsWithIds.put(R.id.tv_sign_in_title, 10);
    sViewsWithIds.put(R.id.view_invite_task, 11);
    sViewsWithIds.put(R.id.tv_task_title, 12);
    sViewsWithIds.put(R.id.rcv_content, 13);
  }

  public SignInPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  @Override
    public void invalidateAll() {
    synchronized (this) {
      // Bit 2 is the bit executeBindings tests before it attaches the listeners; any value without
      // it would leave the views with no click handlers.
      mDirtyFlags = 2;
    }
    ;
    requestRebind();
  }

  @Override
  public final void onClick(int flag, View view) {
    // Flags not listed here do nothing.
    switch (flag) {

      case 1: {
        // Reading the field into a local means the null check and the call use the same dialog.
        SignInDialog dialog = signInDialog;
        if (dialog != null) {
          // Cards are numbered from flag 1, but the dialog takes a zero-based index: flag 1
          // selects day 0 and flag 7 selects day 6.
          dialog.selectDay(0);
        }
        break;
      }
      case 2: {
        SignInDialog dialog = signInDialog;
        if (dialog != null) {
          dialog.selectDay(1);
        }
        break;
      }
      case 3: {
        SignInDialog dialog = signInDialog;
        if (dialog != null) {
          dialog.selectDay(2);
        }
        break;
      }
      case 4: {
        SignInDialog dialog = signInDialog;
        if (dialog != null) {
          dialog.selectDay(3);
        }
        break;
      }
      case 5: {
        SignInDialog dialog = signInDialog;
        if (dialog != null) {
          dialog.selectDay(4);
        }
        break;
      }
      case 6: {
        SignInDialog dialog = signInDialog;
        if (dialog != null) {
          dialog.selectDay(5);
        }
        break;
      }
      case 7: {
        SignInDialog dialog = signInDialog;
        if (dialog != null) {
          dialog.selectDay(6);
        }
        break;
      }
      case 8: {
        SignInDialog dialog = signInDialog;
        if (dialog != null) {
          dialog.invite();
        }
        break;
      }
      case 9: {
        SignInDialog dialog = signInDialog;
        if (dialog != null) {
          dialog.close();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are set only on a full rebind. For example, after invalidateAll dirtyFlags is 2
    // and 2 & 2 = 2, so all nine views get their listeners.
    if ((dirtyFlags & 2) != 0) {
      this.inviteButton.setOnClickListener(inviteListener);
      this.closeIcon.setOnClickListener(closeListener);
      this.day1Card.setOnClickListener(day1Listener);
      this.day2Card.setOnClickListener(day2Listener);
      this.day3Card.setOnClickListener(day3Listener);
      this.day4Card.setOnClickListener(day4Listener);
      this.day5Card.setOnClickListener(day5Listener);
      this.day6Card.setOnClickListener(day6Listener);
      this.day7Card.setOnClickListener(day7Listener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private SignInPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot indices must agree with the click flags and the ID map: the day cards are at 1 to 7
    // and the ID-mapped views at 10 to 13.
    super(bindingComponent, root, 0, (RecyclerView) bindings[13], (SignInDayCardView) bindings[1],
        (SignInDayCardView) bindings[2], (SignInDayCardView) bindings[3],
        (SignInDayCardView) bindings[4], (SignInDayCardView) bindings[5],
        (SignInDayCardView) bindings[6], (SignInDayCardView) bindings[7],
        (TextView) bindings[10], (TextView) bindings[12], (LinearLayout) bindings[11]);
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    // The invite button at slot 8 and the close icon at slot 9 are held in fields of this class
    // for executeBindings.
    this.inviteButton = (Button) bindings[8];
    this.inviteButton.setTag(null);
    this.closeIcon = (ImageView) bindings[9];
    this.closeIcon.setTag(null);
    this.day1Card.setTag(null);
    this.day2Card.setTag(null);
    this.day3Card.setTag(null);
    this.day4Card.setTag(null);
    this.day5Card.setTag(null);
    this.day6Card.setTag(null);
    this.day7Card.setTag(null);
    setRootTag(root);
    // Each flag here must match its case in onClick; the listeners are attached to views
    // only in executeBindings.
    this.closeListener = new ViewClickListener(this, 9);
    this.day7Listener = new ViewClickListener(this, 7);
    this.inviteListener = new ViewClickListener(this, 8);
    this.day5Listener = new ViewClickListener(this, 5);
    this.day6Listener = new ViewClickListener(this, 6);
    this.day3Listener = new ViewClickListener(this, 3);
    this.day4Listener = new ViewClickListener(this, 4);
    this.day1Listener = new ViewClickListener(this, 1);
    this.day2Listener = new ViewClickListener(this, 2);
    // All listeners are assigned before this call, which marks the full rebind that attaches them.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
