/*
 * Binds a reward-user avatar: the layout root itself is a CircleImageView, and the portrait of the
 * bound RewardUserVo is loaded into it through ImageLoader.loadAvatar. setRewardUser or
 * setVariable stores the user and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings loads the avatar whenever either bit is set.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RewardUserItemBinding extends RewardUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views carry ids, so only the root is mapped, in slot 0 of a one-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.zenrivo.iqfun.customview.CircleImageView avatarView;
    private long mDirtyFlags = -1L;

    public RewardUserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RewardUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.avatarView = (com.zenrivo.iqfun.customview.CircleImageView) bindings[0];
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
    public void setRewardUser(@Nullable com.zenrivo.novel.server.api.vo.RewardUserVo RewardUser) {
        // The user is stored before the dirty bit is set, so the rebind that follows reads the new
        // value.
        this.rewardUser = RewardUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Flags are copied and cleared under the lock, so a set that happens during binding
            // leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rewardUserPortrait = null;
        com.zenrivo.novel.server.api.vo.RewardUserVo rewardUser = this.rewardUser;

        // Mask 0x3 covers both bits. For example, right after construction the flags are 0x2, so a
        // bind with no user passes a null portrait to loadAvatar.
        if ((dirtyFlags & 0x3L) != 0 && rewardUser != null) {
            rewardUserPortrait = rewardUser.getPortrait();
        }

        if ((dirtyFlags & 0x3L) != 0) {
                app.image.ImageLoader.loadAvatar(this.avatarView, rewardUserPortrait);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setRewardUser((com.zenrivo.novel.server.api.vo.RewardUserVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
