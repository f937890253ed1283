/*
 * Keeps typed references to the views of a book section: three large vertical book views, a title
 * text view and a frame container. Callers reach them as fields instead of looking them up by id.
 * Subclasses pass the already-found views to the constructor, which stores them once in final
 * fields.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentVerBigView;

public abstract class BookBigSectionBinding extends ViewDataBinding {
    @NonNull
    public final BookContentVerBigView bookOne;
    @NonNull
    public final BookContentVerBigView bookThree;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout moreContainer;
    @NonNull
    public final BookContentVerBigView bookTwo;

    protected BookBigSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BookContentVerBigView bookFour
        , BookContentVerBigView bookFive
        , BookContentVerBigView bookSix
        , TextView tvName
        , TextView tvMore
        , FrameLayout viewTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookOne = bookFour;
        this.bookTwo = bookFive;
        this.bookThree = bookSix;
        this.titleText = tvName;
        this.moreContainer = viewTitle;
    }
}
