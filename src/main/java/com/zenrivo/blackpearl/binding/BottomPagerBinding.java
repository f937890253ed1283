/*
 * Abstract binding that keeps a layout's BottomContainer and NoSlideViewPager as public final
 * fields, set once by the constructor; BottomPagerBindingImpl supplies them.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.BottomContainer;
import com.zenrivo.blackpearl.ui.customview.NoSlideViewPager;

public abstract class BottomPagerBinding extends ViewDataBinding {
  public final BottomContainer bottomContainer;
  public final NoSlideViewPager viewPager;

  protected BottomPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomContainer bottomContainer, NoSlideViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.viewPager = viewPager;
  }
}
