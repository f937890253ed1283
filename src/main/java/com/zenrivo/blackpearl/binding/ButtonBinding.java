/*
 * Holds a button and two text views supplied by a subclass, plus an AppUpdateDialog click handler
 * whose setter the subclass implements; getClickHandler reads back whatever that setter stored.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.AppUpdateDialog;

public abstract class ButtonBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setClickHandler assigns it.
     */
    protected AppUpdateDialog mClickHandler;
    public final android.widget.Button actionButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    /**
     * Stores the three views as given; the constructor does no inflation or view lookup.
     */
    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton, android.widget.TextView titleText, android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setClickHandler(com.zenrivo.blackpearl.ui.customview.AppUpdateDialog clickHandler);

    public com.zenrivo.blackpearl.ui.customview.AppUpdateDialog getClickHandler() {
        return mClickHandler;
    }

}
