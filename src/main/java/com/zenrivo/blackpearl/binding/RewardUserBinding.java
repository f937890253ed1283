/*
 * Abstract binding for a layout with one bindable variable, a RewardUserVo. Subclasses implement
 * setRewardUser, and getRewardUser returns the value stored in the protected field, which is null
 * until set.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.RewardUserVo;

public abstract class RewardUserBinding extends ViewDataBinding {
  @Bindable
  protected RewardUserVo rewardUser;

  protected RewardUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRewardUser(@Nullable RewardUserVo rewardUser);

  @Nullable
  public RewardUserVo getRewardUser() {
    return rewardUser;
  }
}
