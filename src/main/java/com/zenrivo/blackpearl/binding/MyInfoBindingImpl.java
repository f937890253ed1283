/*
 * Concrete binding for the my-info layout that pushes a user record into the nickname field,
 * avatar and id text, and routes clicks back to the activity. Each setter stores its variable,
 * sets its dirty bit and requests a rebind. executeBindings later snapshots and clears the bits,
 * then updates only the views those bits cover. Click listeners are attached on a full rebind and
 * look up the activity at click time, so changing the activity needs no view update.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.persistence.User;
import com.zenrivo.blackpearl.ui.myinfo.MyInfoActivity;
import com.zenrivo.iqfun.customview.CircleImageView;

import app.image.ImageLoader;

public class MyInfoBindingImpl extends MyInfoBinding implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout llRoot;
    private final ImageView ivAvatar2;
    private final TextView tvId;

    static {
        sIncludes = null;
        // There is no id table: all five slots are found through the layout's binding tags rather
        // than by view id.
        sViewsWithIds = null;
    }

    // 1: user info changed, 2: activity changed, 4: rebind everything
    private long dirtyFlags = -1L;

    public MyInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: index 0 is the root, 1 the second avatar image, 2 the avatar, 3 the nickname
        // field and 4 the id text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[3], (CircleImageView) bindings[2]);
        // Each tagged view's binding tag is cleared once it has been mapped.
        this.etNickname.setTag(null);
        this.ivAvatar.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.ivAvatar2 = (ImageView) bindings[1];
        this.ivAvatar2.setTag(null);
        this.tvId = (TextView) bindings[4];
        this.tvId.setTag(null);
        this.setRootTag(root);
        // The listeners are final fields built before invalidateAll, so they exist when the first
        // full rebind attaches them.
        avatarClickListener = new ViewClickListener(this, 1);
        nicknameClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter called during this update
            // marks a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        User user = this.mUserInfo;
        String nickname = null;
        long tempUserId = 0;
        long userId;
        String icon = null;
        String sUserId = null;

        // Mask 5 covers a user change (1) and a full rebind (4). An activity change alone (2)
        // skips both view-update blocks.
        if ((5L & dirtyFlags) != 0L) {
            if (user != null) {
                nickname = user.getName();
                icon = user.getPortrait();
                // A null user leaves the nickname and icon null and the id at 0, so the id text
                // shows "0". A user with id 42 shows "42".
                tempUserId = user.getId();
            }
            userId = tempUserId;
            sUserId = userId + "";
        }
        if ((5L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.etNickname, nickname);
            ImageLoader.loadAvatar(this.ivAvatar, icon);
            TextViewBindingAdapter.setText(this.tvId, sUserId);
        }
        // Listeners are set only on a full rebind. After invalidateAll the flags are 4, so both
        // blocks run; after setUserInfo alone they are 1, and the listeners stay as they were.
        if ((dirtyFlags & 4L) != 0L) {
            this.etNickname.setOnClickListener(nicknameClickListener);
            this.ivAvatar.setOnClickListener(avatarClickListener);
            this.ivAvatar2.setOnClickListener(avatarClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending user or activity bit is replaced by the
            // full-rebind bit. That pass still refreshes the user views, because mask 5 includes
            // bit 4.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUserInfo(User userInfo) {
        this.mUserInfo = userInfo;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Fires the change for id 12, the same id setVariable routes to this setter.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity(MyInfoActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Id 13 matches the id setVariable routes to setActivity.
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    private final View.OnClickListener avatarClickListener;

    private final View.OnClickListener nicknameClickListener;

    @Override
    public final void onClick(int id, View v) {
        // Id 1 comes from the listener shared by both avatar views, and id 2 from the nickname
        // field's listener, as built in the constructor.
        switch (id) {
            case 1:
                // If no activity has been set yet, the click is dropped.
                if (mActivity != null) {
                    mActivity.showAvatarPicker();
                }
                break;

            case 2:
                if (mActivity != null) {
                    mActivity.saveProfile();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            // The cast throws ClassCastException if the value is not a User.
            setUserInfo((User) variable);
        }
        else if (13 == variableId) {
            setActivity((MyInfoActivity) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable was not accepted.
            variableSet = false;
        }
        return variableSet;
    }
}
