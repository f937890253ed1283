/*
 * Base binding for a popup layout that holds a DeleteConfirmDialog. Subclasses provide the
 * abstract setPopup. getPopup returns the protected popup field, which is null until a subclass
 * assigns it.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.DeleteConfirmDialog;

public abstract class PopupBinding extends ViewDataBinding {

    protected DeleteConfirmDialog popup;

    protected PopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPopup(@Nullable DeleteConfirmDialog Popup);

    @Nullable
    public DeleteConfirmDialog getPopup() {
        return popup;
    }
}
