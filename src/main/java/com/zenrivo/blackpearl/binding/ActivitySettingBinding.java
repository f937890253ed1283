/*
 * Describes the settings screen's bindings: seven views passed in by a subclass constructor, plus
 * a SettingActivity variable whose setter is left abstract. Callers get an instance from inflate,
 * which reads R.layout.activity_setting with the default binding component, and read the activity
 * back through getActivity.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.setting.SettingActivity;

import id.lovenovel.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setActivity writes it; getActivity returns it as is.
     */
    protected SettingActivity mActivity;
    public final android.widget.ImageView statusImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView tertiaryText;
    public final android.widget.TextView extraText;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout footerLayout;

    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView statusImage, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView tertiaryText
        , android.widget.TextView extraText, android.widget.LinearLayout contentLayout, android.widget.LinearLayout footerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusImage = statusImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tertiaryText = tertiaryText;
        this.extraText = extraText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    public abstract void setActivity(com.zenrivo.blackpearl.ui.setting.SettingActivity activity);

    public com.zenrivo.blackpearl.ui.setting.SettingActivity getActivity() {
        return mActivity;
    }

    /**
     * Uses the process-wide default component, so a plain inflate needs no component argument.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller places the root view; the
        // cast relies on the runtime producing this binding type for that layout.
        return (ActivitySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }
}
