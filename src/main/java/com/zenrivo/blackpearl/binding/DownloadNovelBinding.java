/*
 * Abstract binding for the download novel activity layout, exposing its list and the view shown
 * when there is no content. NoContentBinding is a concrete subclass that finds these views by id
 * and hands them to the constructor.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

public abstract class DownloadNovelBinding extends ViewDataBinding {

    public final RecyclerView rcvContent;

    public final LinearLayout viewNoContent;

    protected DownloadNovelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rcvContent
        , TextView tvTitle
        , LinearLayout viewNoContent
        , FrameLayout viewTitleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvContent = rcvContent;
        this.viewNoContent = viewNoContent;
    }

    public static DownloadNovelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadNovelBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates R.layout.activity_download_novel detached from any parent, so the caller
        // attaches the returned root. The cast fails if that layout's binding is not a subclass of
        // this type.
        return (DownloadNovelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_download_novel, null, false, bindingComponent);
    }

}
