/*
 * Holds the left and right images of a switch panel and the InviteRewardDialog acting as its
 * presenter. setPresenter is left to subclasses, and getPresenter returns the presenter field as
 * it stands, which is null until a subclass assigns it.
 */
package com.zenrivo.blackpearl.binding;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.dialogs.InviteRewardDialog;

public abstract class SwitchPanelBinding extends ViewDataBinding {
    public final android.widget.ImageView imgLeft;
    public final android.widget.ImageView imgRight;
    protected InviteRewardDialog presenter;
    protected SwitchPanelBinding (Object bindingComponent,
                                  android.view.View root,
                                  int localFieldCount,
                                  android.widget.ImageView imgLeft,
                                  android.widget.ImageView imgRight) {
            super(bindingComponent, root,localFieldCount);
            this.imgLeft = imgLeft;
            this.imgRight = imgRight;
    }

    public abstract void setPresenter(InviteRewardDialog presenter);

    public InviteRewardDialog getPresenter() {
        return presenter;
    }

}
