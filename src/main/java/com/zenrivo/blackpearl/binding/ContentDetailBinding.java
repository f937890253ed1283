/*
 * Abstract binding that exposes the views of a detail layout as final fields: a container, a list,
 * five text views, top and bottom sections, and a divider. A concrete subclass looks the views up
 * and passes them to the constructor, which stores them. There is no inflate method here, so
 * instances come from that subclass.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentDetailBinding extends ViewDataBinding {

    public final FrameLayout viewContainer;

    public final RecyclerView rcvContent;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final TextView tvInfo;

    public final TextView tvDescription;

    public final TextView tvAction;

    public final LinearLayout viewTop;

    public final LinearLayout viewBottom;

    public final View viewDivider;

    protected ContentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout viewContainer
        , RecyclerView rcvContent
        , TextView tvTitle
        , TextView tvSubtitle
        , TextView tvInfo
        , TextView tvDescription
        , TextView tvAction
        , LinearLayout viewTop
        , LinearLayout viewBottom
        , View viewDivider
    ) {
        // The superclass receives the root and the count of observable fields that the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewContainer = viewContainer;
        this.rcvContent = rcvContent;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvInfo = tvInfo;
        this.tvDescription = tvDescription;
        this.tvAction = tvAction;
        this.viewTop = viewTop;
        this.viewBottom = viewBottom;
        this.viewDivider = viewDivider;
    }

}
