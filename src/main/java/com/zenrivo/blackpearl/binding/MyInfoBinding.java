/*
 * Base binding for the my-info screen layout. It exposes the nickname field and the circular
 * avatar view, and holds two layout variables: the user record and the screen activity. Subclasses
 * implement the setters to store the value and schedule a rebind. The getters here return whatever
 * was last stored, or null before that.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.persistence.User;
import com.zenrivo.blackpearl.ui.myinfo.MyInfoActivity;
import com.zenrivo.iqfun.customview.CircleImageView;

import id.lovenovel.R;

public abstract class MyInfoBinding extends ViewDataBinding {
    public final EditText etNickname;
    public final CircleImageView ivAvatar;

    protected MyInfoActivity mActivity;
    protected User mUserInfo;

    protected MyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            EditText etNickname, CircleImageView ivAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etNickname = etNickname;
        this.ivAvatar = ivAvatar;
    }

    /**
     * An implementation must assign mActivity for getActivity to return it.
     */
    public abstract void setActivity(MyInfoActivity activity);

    public MyInfoActivity getActivity() {
        return mActivity;
    }

    public static MyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyInfoBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and without attaching, so the caller adds the root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_info, null, false, component);
    }

    public abstract void setUserInfo(User userInfo);

    public User getUserInfo() {
        return mUserInfo;
    }
}
