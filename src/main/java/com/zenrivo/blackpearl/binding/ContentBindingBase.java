/*
 * Base binding for the activity_end_recommend layout that holds its RecyclerView and title
 * TextView; the static inflate methods create an unattached instance through the data binding
 * library.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

public abstract class ContentBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * The FrameLayout container argument is accepted but kept in no field, so only recyclerView
     * and titleText can be reached through this type.
     */
    protected ContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView titleText
        , FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static ContentBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContentBindingBase inflate(LayoutInflater inflater, Object _bindingComponent) {
        // Null parent and attachToRoot false mean the caller must attach the returned root view
        // itself.
        return (ContentBindingBase)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_end_recommend,
                null, false, _bindingComponent);
    }
}
