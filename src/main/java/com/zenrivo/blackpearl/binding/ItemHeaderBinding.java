package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.StateImageView;

/**
 * Gives direct access to a header item's cover image, its title and subtitle, its actions row and
 * two state image views for favorite and share. The constructor only stores the views it is given
 * and binds no variables.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {

    public final ImageView ivCover;
    public final StateImageView ivFavorite;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final LinearLayout llActions;
    public final StateImageView ivShare;

    protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, StateImageView ivFavorite, TextView tvTitle, TextView tvSubtitle, LinearLayout llActions, StateImageView ivShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivFavorite = ivFavorite;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.llActions = llActions;
        this.ivShare = ivShare;
    }
}
