/*
 * Binds the task center screen to a User and a TaskCenterActivity. Each setter marks its own dirty
 * bit and requests a rebind. When the user bit or the full-rebind bit is set, executeBindings
 * reads the user's name and portrait, loading the portrait into the circular avatar and the name
 * into the sign-in tip text. The single click listener calls openStarDetail on the current
 * activity if one is set.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import id.lovenovel.R;

public class TaskCenterActivityBinding extends ActivityTaskCenterBinding implements com.zenrivo.blackpearl.listener.ViewClickListener.ClickHandler {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Six views are found by id, in slots 4 to 9. Slots 0 to 3 are the root, the clickable image,
   * the avatar and a text view, so mapBindings asks for 10 slots.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view_title_bar, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.img_background, 6);
    sViewsWithIds.put(R.id.tv_sign_in_tip, 7);
    sViewsWithIds.put(R.id.sign_in_view, 8);
    sViewsWithIds.put(R.id.rcv_content, 9);
  }
  private final android.widget.LinearLayout mboundView0;
  private final android.widget.ImageView mboundView1;
  private final com.zenrivo.iqfun.customview.CircleImageView mboundView2;
  private final android.view.View.OnClickListener mCallback2;
  /**
   * Bit 0x1 is signInData, 0x2 is activity and 0x4 is a full rebind. The starting value of -1 has
   * all bits set.
   */
  private long mDirtyFlags = -1L;
  public TaskCenterActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private TaskCenterActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass gets the views in its own parameter order, not slot order: slot 6 first, then
    // 9, 8, 3, 7, 5 and 4.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.zenrivo.blackpearl.ui.customview.signin.SignInView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.zenrivo.iqfun.customview.CircleImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvSignInTip.setTag(null);
    setRootTag(root);
    // Source id 1 is what onClick receives; with a single callback that id is
    // never checked.
    mCallback2 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set, but it also matches the 0x5 mask, so the user fields
        // are reloaded too.
        mDirtyFlags = 0x4L;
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
  public void setSignInData(com.zenrivo.blackpearl.persistence.User SignInData) {
    // Bit 0x1 falls inside the 0x5 mask, so a new user reloads both avatar and name. Id 12 is also
    // the id setVariable routes here.
    this.signInData = SignInData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setActivity(com.zenrivo.blackpearl.ui.taskcenter.TaskCenterActivity Activity) {
    // Bit 0x2 is in neither mask that executeBindings tests, so setting the activity rewrites no
    // view.
    this.activity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String signInDataPortrait = null;
    com.zenrivo.blackpearl.persistence.User signInData = this.signInData;
    java.lang.String signInDataName = null;

    // The 0x5 mask means signInData or a full rebind. After only setSignInData the flags are 0x1,
    // and 0x1 & 0x5 is nonzero, so the user is read. After only setActivity, 0x2 & 0x5 is 0 and
    // nothing is read.
    if ((dirtyFlags & 0x5L) != 0) {



              // With a null user both strings stay null, and those nulls are still passed to the
              // avatar loader and the text view below.
              if (signInData != null) {
                  // read signInData.name
                  signInDataName = signInData.getName();
                  // read signInData.portrait
                  signInDataPortrait = signInData.getPortrait();
              }
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Set only on a full rebind. The listener reads activity at click time, so swapping the
        // activity needs no rewiring.
        this.mboundView1.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Runs under the same mask as the read above, so the locals are always fresh. Avatar and
        // name are written together, so a new user updates both in one pass.
        app.image.ImageLoader.loadAvatar(this.mboundView2, signInDataPortrait);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignInTip, signInDataName);
    }
  }
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // activity != null
    boolean activityJavaLangObjectNull = false;
    // activity
    com.zenrivo.blackpearl.ui.taskcenter.TaskCenterActivity activity = this.activity;



    activityJavaLangObjectNull = (activity) != (null);
    if (activityJavaLangObjectNull) {


        activity.openStarDetail();
    }
  }
  /* flag mapping
      flag 0 (0x1L): signInData
      flag 1 (0x2L): activity
      flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 routes to setSignInData and id 13 to setActivity; other ids return false. A value
        // of the wrong type throws ClassCastException.
        if (12 == variableId) {
            setSignInData((com.zenrivo.blackpearl.persistence.User) variable);
        }
        else if (13 == variableId) {
            setActivity((com.zenrivo.blackpearl.ui.taskcenter.TaskCenterActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
