/*
 * Declares the views of the task center screen, inflated from R.layout.activity_task_center, and
 * two values a subclass binds to them: the User held as sign-in data and the TaskCenterActivity.
 * Both values have abstract setters and plain getters that return the protected fields, which stay
 * null until a setter runs. inflate builds the binding detached from any parent, so the caller
 * must attach the root view.
 */
package com.zenrivo.blackpearl.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.persistence.User;
import com.zenrivo.blackpearl.ui.taskcenter.TaskCenterActivity;

import id.lovenovel.R;

public abstract class ActivityTaskCenterBinding extends ViewDataBinding {
    protected User signInData;

    public final android.widget.ImageView imgBanner;

    public final androidx.recyclerview.widget.RecyclerView rcvTask;

    public final com.zenrivo.blackpearl.ui.customview.signin.SignInView signInView;

    public final android.widget.TextView tvSignInTip;

    public final android.widget.TextView tvSignInDays;

    protected TaskCenterActivity activity;

    /**
     * tvSignInExtra and rcvContentContainer are accepted but not stored, so no field exposes them;
     * only five views become fields.
     */
    protected ActivityTaskCenterBinding (Object bindingComponent,
                                         android.view.View root,
                                         int localFieldCount,
                                         android.widget.ImageView imgBanner,
                                         androidx.recyclerview.widget.RecyclerView rcvTask,
                                         com.zenrivo.blackpearl.ui.customview.signin.SignInView signInView,
                                         android.widget.TextView tvSignInTip,
                                         android.widget.TextView tvSignInDays,
                                         android.widget.TextView tvSignInExtra,
                                         android.widget.FrameLayout rcvContentContainer) {
            super(bindingComponent, root,localFieldCount);
            this.imgBanner = imgBanner;
            this.rcvTask = rcvTask;
            this.signInView = signInView;
            this.tvSignInTip = tvSignInTip;
            this.tvSignInDays = tvSignInDays;
    }

    public static ActivityTaskCenterBinding inflate(android.view.LayoutInflater inflater){
            // Uses the default component from DataBindingUtil.
            return inflateWithComponent(inflater,DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTaskCenterBinding inflateWithComponent(android.view.LayoutInflater inflater,Object component){
            return ((ActivityTaskCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_task_center,null,false,component));
    }

    /**
     * Subclasses decide how the User is shown; getSignInData returns exactly what was last stored
     * in signInData.
     */
    public abstract void setSignInData(User signInData);

    public User getSignInData() {
        return signInData;
    }

    /**
     * getActivity returns the stored activity, or null before any subclass assigns it.
     */
    public abstract void setActivity(TaskCenterActivity activity);

    public TaskCenterActivity getActivity() {
        return activity;
    }

}
