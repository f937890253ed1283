/*
 * Base binding for the profile screen. It exposes the avatar, the icons, the name, id, gender,
 * coin, follow and fans texts, and the layout sections as final fields set in the constructor. It
 * also holds two bound variables, the User and the ProfileFragment, as protected fields.
 * Subclasses provide the abstract setters, and the getters return whatever those fields hold,
 * which is possibly null. The static inflate methods create the binding for fragment_profile.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.profile.ProfileFragment;
import com.zenrivo.blackpearl.persistence.User;
import com.zenrivo.iqfun.customview.CircleImageView;

import id.lovenovel.R;

public abstract class ProfileBinding extends ViewDataBinding {

    /**
     * These are protected so subclass setters can assign them. getUser and getAccount return them
     * without a copy, and they are null until assigned.
     */
    protected User mUser;
    protected ProfileFragment mAccount;
    @NonNull
    public final CircleImageView avatarImage;

    /**
     * The base constructor runs before any view is stored. Note that the parameter actionDiv is
     * stored in the field actionDivider.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImage, ImageView coinIcon, ImageView vipIcon, ImageView editIcon
        , ImageView arrowIcon, TextView nameText, TextView idText, TextView genderText, TextView coinText
        , TextView followText, TextView fansText, LinearLayout infoLayout, View infoDivider
        , LinearLayout actionLayout, View actionDiv, LinearLayout logoutLayout, FrameLayout layoutAds) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.coinIcon = coinIcon;
        this.vipIcon = vipIcon;
        this.editIcon = editIcon;
        this.arrowIcon = arrowIcon;
        this.nameText = nameText;
        this.idText = idText;
        this.genderText = genderText;
        this.coinText = coinText;
        this.followText = followText;
        this.fansText = fansText;
        this.infoLayout = infoLayout;
        this.infoDivider = infoDivider;
        this.actionLayout = actionLayout;
        this.actionDivider = actionDiv;
        this.logoutLayout = logoutLayout;
    }
    @NonNull
    public final ImageView coinIcon;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView idText;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView fansText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final View infoDivider;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final View actionDivider;
    @NonNull
    public final LinearLayout logoutLayout;

    public abstract void setUser(@Nullable User User);

    @Nullable
    public User getUser() {
        return mUser;
    }
    public abstract void setAccount(@Nullable ProfileFragment Account);

    @Nullable
    public ProfileFragment getAccount() {
        return mAccount;
    }
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes the default DataBindingComponent registered with DataBindingUtil, which may
        // be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and attachToParent set to false, so the caller
        // must add the returned root view itself. The cast requires that fragment_profile produces
        // a ProfileBinding.
        return (ProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
    }
}
