package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Gives direct access to one ranking row's views: the icon, the rank, the name, the author, the
 * description, the tag text and the row container. The constructor stores them and does nothing
 * more.
 */
public abstract class ItemRankBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final TextView tvRank;
    public final TextView tvName;
    public final TextView tvAuthor;
    public final TextView tvDesc;
    public final TextView tvTag;
    public final LinearLayout llItem;

    protected ItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvRank, TextView tvName, TextView tvAuthor, TextView tvDesc, TextView tvTag, LinearLayout llItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvRank = tvRank;
        this.tvName = tvName;
        this.tvAuthor = tvAuthor;
        this.tvDesc = tvDesc;
        this.tvTag = tvTag;
        this.llItem = llItem;
    }
}
