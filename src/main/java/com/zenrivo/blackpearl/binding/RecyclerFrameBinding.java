/*
 * Abstract binding exposing a list, a title text and a title frame from a layout. A subclass finds
 * the views and passes them to the constructor, which keeps these three.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFrameBinding extends ViewDataBinding {

    public final RecyclerView rcvContent;

    public final TextView tvTitle;

    public final FrameLayout viewTitle;

    protected RecyclerFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rcvContent
        , TextView tvTitle
        , TextView tvMore
        , FrameLayout viewTitle
    ) {
        // The root and field count go to ViewDataBinding before the fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvContent = rcvContent;
        this.tvTitle = tvTitle;
        this.viewTitle = viewTitle;
    }

}
