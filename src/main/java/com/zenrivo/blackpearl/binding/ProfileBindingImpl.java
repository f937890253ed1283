/*
 * Binds the profile page to a User and routes its clicks to a ProfileFragment. setUser and
 * setAccount store their value, set bit 0 or bit 1 and request a rebind, and invalidateAll sets
 * bit 2. executeBindings snapshots the flags, writes the avatar, the ID label and the name when
 * bit 0 or bit 2 is set, and attaches thirteen click listeners only on bit 2. Each listener
 * carries a source id that onClick switches on, calling the matching ProfileFragment method if
 * mAccount is not null at click time.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.profile.ProfileFragment;
import com.zenrivo.blackpearl.persistence.User;
import com.zenrivo.iqfun.customview.CircleImageView;

import id.lovenovel.R;

/**
 * Binds the profile page; one ViewClickListener routes each clickable view to a ProfileFragment
 * method by source id.
 */
public class ProfileBindingImpl extends ProfileBinding implements ViewClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 16 to 27 are views without bindings; slots 0 to 15 are views with expressions or
    // listeners. The highest slot is 27, so mapBindings needs a count of 28.
    sViewsWithIds.put(R.id.view_title_bar, 16);
    sViewsWithIds.put(R.id.img_red_dot, 17);
    sViewsWithIds.put(R.id.view_my_info, 18);
    sViewsWithIds.put(R.id.img_vip, 19);
    sViewsWithIds.put(R.id.tv_vip, 20);
    sViewsWithIds.put(R.id.view_star_divider, 21);
    sViewsWithIds.put(R.id.tv_star, 22);
    sViewsWithIds.put(R.id.tv_money, 23);
    sViewsWithIds.put(R.id.tv_invite_title, 24);
    sViewsWithIds.put(R.id.img_invite_red_dot, 25);
    sViewsWithIds.put(R.id.view_invite_task_divider, 26);
    sViewsWithIds.put(R.id.img_red_dot_task, 27);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Slot 1; it gets the listener with source id 1, which calls openSettings.
   */
  @NonNull
  private final FrameLayout settingsLayout;
  /**
   * Slot 11; source id 9, openAuthorPage.
   */
  @NonNull
  private final LinearLayout authorLayout;
  /**
   * Slot 13; source id 11, openPrivacyPage.
   */
  @NonNull
  private final LinearLayout privacyLayout;
  /**
   * Slot 12; source id 10, openFeedback.
   */
  @NonNull
  private final LinearLayout feedbackLayout;
  /**
   * Slot 14; source id 12, openTermsPage.
   */
  @NonNull
  private final LinearLayout termsLayout;
  /**
   * Slot 15; source id 13, openRefundPolicyPage.
   */
  @NonNull
  private final LinearLayout refundLayout;
  /**
   * Slot 4; it shows "ID:" followed by the user id, and it has no click listener.
   */
  @NonNull
  private final TextView idLabel;
  /**
   * Slot 9; source id 7, openTaskCenter.
   */
  @NonNull
  private final LinearLayout taskCenterLayout;
  /**
   * Slot 10; source id 8, openHistory.
   */
  @NonNull
  private final LinearLayout historyLayout;
  /**
   * Slot 7; source id 5, openMyAccount.
   */
  @NonNull
  private final LinearLayout myAccountLayout;

  // listeners
  private final android.view.View.OnClickListener mCallback32;
  private final android.view.View.OnClickListener mCallback24;
  private final android.view.View.OnClickListener mCallback27;
  private final android.view.View.OnClickListener mCallback25;
  private final android.view.View.OnClickListener mCallback33;
  private final android.view.View.OnClickListener mCallback23;
  private final android.view.View.OnClickListener mCallback17;
  private final android.view.View.OnClickListener mCallback28;
  private final android.view.View.OnClickListener mCallback22;
  private final android.view.View.OnClickListener mCallback31;
  private final android.view.View.OnClickListener mCallback18;
  private final android.view.View.OnClickListener mCallback30;
  private final android.view.View.OnClickListener mCallback16;

  /**
   * -1 sets every bit, including bit 2, so the page counts as pending until the first pass.
   */
  private long dirtyFlags = -1;
  public ProfileBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 28 must match the highest slot 27 plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes views in its own parameter order; each slot index must match the id
    // mapping or the casts fail at runtime.
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[2]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[20]
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[26]
        , (android.widget.LinearLayout) bindings[18]
        , (android.view.View) bindings[21]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[16]
        );
    // Clearing the tag drops the binding tag that was used only while mapping the views.
    this.avatarImage.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.settingsLayout = (android.widget.FrameLayout) bindings[1];
    this.settingsLayout.setTag(null);
    this.authorLayout = (android.widget.LinearLayout) bindings[11];
    this.authorLayout.setTag(null);
    this.privacyLayout = (android.widget.LinearLayout) bindings[13];
    this.privacyLayout.setTag(null);
    this.feedbackLayout = (android.widget.LinearLayout) bindings[12];
    this.feedbackLayout.setTag(null);
    this.termsLayout = (android.widget.LinearLayout) bindings[14];
    this.termsLayout.setTag(null);
    this.refundLayout = (android.widget.LinearLayout) bindings[15];
    this.refundLayout.setTag(null);
    this.idLabel = (android.widget.TextView) bindings[4];
    this.idLabel.setTag(null);
    this.taskCenterLayout = (android.widget.LinearLayout) bindings[9];
    this.taskCenterLayout.setTag(null);
    this.historyLayout = (android.widget.LinearLayout) bindings[10];
    this.historyLayout.setTag(null);
    this.myAccountLayout = (android.widget.LinearLayout) bindings[7];
    this.myAccountLayout.setTag(null);
    // These four are parent fields; their tags are cleared like the local views because each gets
    // a listener or text below.
    this.idText.setTag(null);
    this.genderText.setTag(null);
    this.infoLayout.setTag(null);
    this.logoutLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback32 = new ViewClickListener(this, 4);
    mCallback24 = new ViewClickListener(this, 12);
    mCallback27 = new ViewClickListener(this, 2);
    mCallback25 = new ViewClickListener(this, 10);
    mCallback33 = new ViewClickListener(this, 8);
    mCallback23 = new ViewClickListener(this, 7);
    mCallback17 = new ViewClickListener(this, 5);
    mCallback28 = new ViewClickListener(this, 3);
    mCallback22 = new ViewClickListener(this, 1);
    mCallback31 = new ViewClickListener(this, 13);
    mCallback18 = new ViewClickListener(this, 11);
    mCallback30 = new ViewClickListener(this, 9);
    mCallback16 = new ViewClickListener(this, 6);
    // Sets bit 2 so that the first executeBindings attaches every click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 stands for all bindings. Bits 0 (user) and 1 (presenter) are cleared here, but the
        // check on 0x5 still rebinds the user fields.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any of the three bits still set counts as pending until executeBindings clears it.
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
        // 12 and 13 are the ids that setUser and setAccount pass to notifyPropertyChanged, so both
        // sides must use the same numbers.
        if (12 == variableId) {
            // The value is cast without a check, so a non-User object for id 12 throws
            // ClassCastException; a null is accepted.
            setUser((User) variable);
        }
        else if (13 == variableId) {
            // The same holds for id 13: anything but a ProfileFragment or null throws on the cast.
            setAccount((ProfileFragment) variable);
        }
        else {
            // Unknown ids are reported as unhandled and change no state.
            variableSet = false;
            }
    return variableSet;
  }

    @Override
    public void setUser(@Nullable User user) {
        // Store the value before setting the dirty bit, so that a rebind on another thread reads
        // the new user.
        this.mUser = user;
        synchronized(this) {
            // OR-ing keeps bits 1 and 2 if they are already pending.
            dirtyFlags |= 0x1L;
        }
        // 12 is the id setVariable maps to setUser.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setAccount(@Nullable ProfileFragment presenter) {
        // Setting bit 1 leads to no view update in executeBindings, because the click handlers
        // read mAccount only when a click happens.
        this.mAccount = presenter;
        synchronized(this) {
            // OR-ing keeps a pending user change or full rebind.
            dirtyFlags |= 0x2L;
        }
        // 13 is the id setVariable maps to setAccount.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (0 local fields), so there is nothing to react to.
    return false;
  }

  /**
   * Reads mAccount once per click. A click made before setAccount, or after it is set to null,
   * is ignored.
   */
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // An id outside 1 to 13 matches no case and the click does nothing.
    switch(sourceId) {
      // Source id 1 comes from mCallback22 on settingsLayout.
      case 1: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        ProfileFragment presenter = mAccount;



        // A null check guards each case, because the presenter can be cleared while listeners are
        // still attached.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



          presenter.openSettings();
        }
        break;
      }
      // Source id 2 comes from mCallback27 on avatarImage.
      case 2: {
        // presenter != null
        boolean presenterJavaLangObjectNull_1 = false;
        // presenter
        ProfileFragment presenter_1 = mAccount;



        presenterJavaLangObjectNull_1 = (presenter_1) != (null);
        if (presenterJavaLangObjectNull_1) {



          presenter_1.openMyInfo();
        }
        break;
      }
      // Source id 3 comes from mCallback28 on idText.
      case 3: {
        // presenter != null
        boolean presenterJavaLangObjectNull_2 = false;
        // presenter
        ProfileFragment presenter_2 = mAccount;



        presenterJavaLangObjectNull_2 = (presenter_2) != (null);
        if (presenterJavaLangObjectNull_2) {



          presenter_2.openLoginDialog();
        }
        break;
      }
      // Source id 4 comes from mCallback32 on logoutLayout.
      case 4: {
        // presenter != null
        boolean presenterJavaLangObjectNull_3 = false;
        // presenter
        ProfileFragment presenter_3 = mAccount;



        presenterJavaLangObjectNull_3 = (presenter_3) != (null);
        if (presenterJavaLangObjectNull_3) {



          presenter_3.openStarDetail();
        }
        break;
      }
      // Source id 5 comes from mCallback17 on myAccountLayout.
      case 5: {
        // presenter != null
        boolean presenterJavaLangObjectNull_4 = false;
        // presenter
        ProfileFragment presenter_4 = mAccount;



        presenterJavaLangObjectNull_4 = (presenter_4) != (null);
        if (presenterJavaLangObjectNull_4) {



          presenter_4.openMyAccount();
        }
        break;
      }
      // Source id 6 comes from mCallback16 on infoLayout.
      case 6: {
        // presenter != null
        boolean presenterJavaLangObjectNull_5 = false;
        // presenter
        ProfileFragment presenter_5 = mAccount;



        presenterJavaLangObjectNull_5 = (presenter_5) != (null);
        if (presenterJavaLangObjectNull_5) {



          presenter_5.openHelpCenter();
        }
        break;
      }
      // Source id 7 comes from mCallback23 on taskCenterLayout.
      case 7: {
        // presenter != null
        boolean presenterJavaLangObjectNull_6 = false;
        // presenter
        ProfileFragment presenter_6 = mAccount;



        presenterJavaLangObjectNull_6 = (presenter_6) != (null);
        if (presenterJavaLangObjectNull_6) {



          presenter_6.openTaskCenter();
        }
        break;
      }
      // Source id 8 comes from mCallback33 on historyLayout.
      case 8: {
        // presenter != null
        boolean presenterJavaLangObjectNull_7 = false;
        // presenter
        ProfileFragment presenter_7 = mAccount;



        presenterJavaLangObjectNull_7 = (presenter_7) != (null);
        if (presenterJavaLangObjectNull_7) {



          presenter_7.openHistory();
        }
        break;
      }
      // Source id 9 comes from mCallback30 on authorLayout.
      case 9: {
        // presenter != null
        boolean presenterJavaLangObjectNull_8 = false;
        // presenter
        ProfileFragment presenter_8 = mAccount;



        presenterJavaLangObjectNull_8 = (presenter_8) != (null);
        if (presenterJavaLangObjectNull_8) {



          presenter_8.openAuthorPage();
        }
        break;
      }
      // Source id 10 comes from mCallback25 on feedbackLayout.
      case 10: {
        // presenter != null
        boolean presenterJavaLangObjectNull_9 = false;
        // presenter
        ProfileFragment presenter_9 = mAccount;



        presenterJavaLangObjectNull_9 = (presenter_9) != (null);
        if (presenterJavaLangObjectNull_9) {



          presenter_9.openFeedback();
        }
        break;
      }
      // Source id 11 comes from mCallback18 on privacyLayout.
      case 11: {
        // presenter != null
        boolean presenterJavaLangObjectNull_10 = false;
        // presenter
        ProfileFragment presenter_10 = mAccount;



        presenterJavaLangObjectNull_10 = (presenter_10) != (null);
        if (presenterJavaLangObjectNull_10) {



          presenter_10.openPrivacyPage();
        }
        break;
      }
      // Source id 12 comes from mCallback24 on termsLayout.
      case 12: {
        // presenter != null
        boolean presenterJavaLangObjectNull_11 = false;
        // presenter
        ProfileFragment presenter_11 = mAccount;



        presenterJavaLangObjectNull_11 = (presenter_11) != (null);
        if (presenterJavaLangObjectNull_11) {



          presenter_11.openTermsPage();
        }
        break;
      }
      // Source id 13 comes from mCallback31 on refundLayout.
      case 13: {
        // presenter != null
        boolean presenterJavaLangObjectNull_12 = false;
        // presenter
        ProfileFragment presenter_12 = mAccount;



        presenterJavaLangObjectNull_12 = (presenter_12) != (null);
        if (presenterJavaLangObjectNull_12) {



          presenter_12.openRefundPolicyPage();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // Copy and clear the flags under the lock, so that changes made during binding are kept for
    // the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        java.lang.String userPortraitUrl = null;
        java.lang.String androidTextViewStringIDGetId = null;
        java.lang.String userName = null;
        // When user is null the id stays 0, so the label shows "ID:0" and the name and avatar are
        // set to null.
        long userId = 0L;
        // Read once into a local, so the avatar, label and name all come from the same user even
        // if setUser runs during the pass.
        com.zenrivo.blackpearl.persistence.User user = mUser;

        // 0x5 covers a user change (bit 0) and invalidate-all (bit 2).
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: a user with id 42 gives the label "ID:42", along with that user's portrait
            // URL and name.
            if(user != null) {
                // read user.portraitUrl
                userPortraitUrl = user.getPortrait();
                // read user.name
                userName = user.getName();
                // read user.id
                userId = user.getId();
            }


                // read ("ID:")
                androidTextViewStringIDGetId = ("ID:")
                // read ((\"ID:\") + (user.id))
                + (userId);
        }
        // Listeners are set only on a full invalidate, since the callbacks are final and do not
        // depend on any variable.
        if ((dirtyFlags & 0x4L) != 0) {
            // setOnClickListener replaces any earlier listener, so running this block again after
            // another invalidateAll does not attach duplicates.
            this.avatarImage.setOnClickListener(mCallback27);
            this.settingsLayout.setOnClickListener(mCallback22);
            this.authorLayout.setOnClickListener(mCallback30);
            this.privacyLayout.setOnClickListener(mCallback18);
            this.feedbackLayout.setOnClickListener(mCallback25);
            this.termsLayout.setOnClickListener(mCallback24);
            this.refundLayout.setOnClickListener(mCallback31);
            this.taskCenterLayout.setOnClickListener(mCallback23);
            this.historyLayout.setOnClickListener(mCallback33);
            this.myAccountLayout.setOnClickListener(mCallback17);
            this.idText.setOnClickListener(mCallback28);
            this.logoutLayout.setOnClickListener(mCallback32);
            this.infoLayout.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Passes a null URL when there is no user; how that is shown depends on
            // setAvatarImageUrl.
            app.image.ImageLoader.loadAvatar(this.avatarImage, userPortraitUrl);
            // The label text is never null here: a missing user still yields "ID:0".
            TextViewBindingAdapter.setText(this.idLabel, androidTextViewStringIDGetId);
            // The user name goes into the view held as genderText; coinText is the coin count the
            // fragment writes.
            TextViewBindingAdapter.setText(this.genderText, userName);
        }
  }

  /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
