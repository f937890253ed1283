/*
 * Abstract binding for the task-center screen. It exposes a banner image, coin and points texts, a
 * task RecyclerView and a SignInView, carries two bindable variables, a TaskCenterFragment and a
 * User, and inflates fragment_task_center. The getters only return the protected fields, so their
 * values depend on what subclass implementations of setViewModel and setUser store.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivo.blackpearl.persistence.User;
import com.zenrivo.blackpearl.ui.bookstore.TaskCenterFragment;
import com.zenrivo.blackpearl.ui.customview.signin.SignInView;

import id.lovenovel.R;

public abstract class TaskCenterFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final RecyclerView taskList;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final SignInView signInView;
    @Nullable
    protected TaskCenterFragment mViewModel;
    /**
     * Set through setUser; null until user data is supplied.
     */
    @Nullable
    protected User mUser;
    /**
     * Abstract: the subclass defines how the fragment is stored in mViewModel and whether a rebind
     * follows.
     */
    public abstract void setViewModel(@Nullable TaskCenterFragment ViewModel);

    @Nullable
    public TaskCenterFragment getViewModel() {
        return mViewModel;
    }
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    /**
     * Views are stored by the parameter they arrive in; the signinView parameter fills the
     * signInView field.
     */
    protected TaskCenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bannerImage
        , RecyclerView taskList
        , SignInView signinView
        , TextView pointsText
        , TextView coinText
        , TextView checkInText
        , FrameLayout checkInContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.taskList = taskList;
        this.signInView = signinView;
        this.pointsText = pointsText;
        this.coinText = coinText;
    }

    @NonNull
    public static TaskCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskCenterFragmentBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent, so the caller attaches getRoot(); the data binding
        // library chooses the concrete subclass for this layout.
        return ViewDataBinding.<TaskCenterFragmentBinding>inflateInternal(inflater, R.layout.fragment_task_center, null, false, component);
    }
}
