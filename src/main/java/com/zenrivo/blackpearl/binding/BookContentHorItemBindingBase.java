/*
 * Base binding that exposes one BookContentHorView from its layout; it only stores the view a
 * subclass constructor passes in and binds no variables.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentHorView;

public abstract class BookContentHorItemBindingBase extends ViewDataBinding {
    public final BookContentHorView bookContentView;

    protected BookContentHorItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , BookContentHorView bookContentView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookContentView = bookContentView;
    }
}
