/*
 * Abstract binding for a search screen that exposes an input field, four image buttons, four text
 * views and an error-tip layout, plus a presenter of type OptionDialogListener. Subclasses supply
 * the views through the protected constructor and implement setPresenter. getPresenter only reads
 * the protected mPresenter field.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.StateImageView;
import com.zenrivo.blackpearl.ui.customview.dialogs.OptionDialogListener;

public abstract class SearchInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final StateImageView clearButton;
    @NonNull
    public final StateImageView voiceButton;
    @NonNull
    public final StateImageView searchButton;
    @NonNull
    public final StateImageView backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView emptyContainer;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout errorShow;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    protected OptionDialogListener mPresenter;
    /**
     * Implementations decide whether and when the presenter reaches mPresenter; getPresenter
     * returns null until one is stored.
     */
    public abstract void setPresenter(@Nullable OptionDialogListener Presenter);

    @Nullable
    public OptionDialogListener getPresenter() {
        return mPresenter;
    }

    /**
     * Parameters map to fields by position, not by name: imgSearch becomes voiceButton,
     * imgSearchIcon searchButton, tvSearchWeb titleText, viewEmpty emptyContainer, tvErrorText
     * countText, tvSearchErrorResult subtitleText and viewErrorTip errorShow.
     */
    protected SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSearch
        , StateImageView imgSearchClean
        , StateImageView imgSearch
        , StateImageView imgSearchIcon
        , StateImageView imgSearchBack
        , TextView tvSearchWeb
        , TextView viewEmpty
        , TextView tvErrorText
        , TextView tvSearchErrorResult
        , LinearLayout viewErrorTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = etSearch;
        this.clearButton = imgSearchClean;
        this.voiceButton = imgSearch;
        this.searchButton = imgSearchIcon;
        this.backButton = imgSearchBack;
        this.titleText = tvSearchWeb;
        this.emptyContainer = viewEmpty;
        this.countText = tvErrorText;
        this.errorShow = viewErrorTip;
        this.subtitleText = tvSearchErrorResult;
    }
}
