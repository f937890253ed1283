/*
 * Holds the cover image and title text views of a book list item as public final references. A
 * subclass constructor fills them once, passing in the views it mapped from the layout.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BookItemBinding extends ViewDataBinding {
    public final ImageView ivCover;
    public final TextView tvTitle;

    protected BookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView ivCover, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }
}
