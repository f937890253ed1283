/*
 * Holds four view references for an image-and-text item as public final fields, so subclasses and
 * callers reach them directly. It adds no binding logic of its own and leaves dirty tracking and
 * rebinding to subclasses.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for an image-and-text item. It exposes the image, title, content and their container.
 */
public abstract class ItemContentBindingBase extends ViewDataBinding {

    public final ImageView ivImage;

    public final TextView tvTitle;

    public final TextView tvContent;

    /**
     * Like the other three fields, assigned once in the constructor and never replaced.
     */
    public final LinearLayout viewContainer;

    protected ItemContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImage
        , TextView tvTitle
        , TextView tvContent
        , LinearLayout viewContainer
    ) {
        // All four views are kept, in the same order as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.viewContainer = viewContainer;
    }

}
