/*
 * Abstract base for the chapter-download screen binding. It exposes seven of the screen's views as
 * public final fields and offers static factories that inflate activity_download_chapter. The data
 * binding library chooses the concrete binding that inflate returns from the layout, and
 * subclasses fill the fields through the protected constructor.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivo.blackpearl.ui.customview.StateImageView;

import id.lovenovel.R;

public abstract class DownloadChapterActivityBinding extends ViewDataBinding {
    @NonNull
    public final StateImageView backButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final RecyclerView chapterList;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final StateImageView downloadButton;

    /**
     * Views arrive already located by a subclass; each is assigned once here and the fields cannot
     * be reassigned afterwards.
     */
    protected DownloadChapterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StateImageView backButton
        , ImageView coverImage
        , RecyclerView chapterList
        , TextView emptyText
        , TextView titleText
        , FrameLayout contentFrame
        , LinearLayout bottomBar
        , StateImageView downloadButton
        , FrameLayout downloadButtonContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.coverImage = coverImage;
        this.chapterList = chapterList;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.bottomBar = bottomBar;
        this.downloadButton = downloadButton;
    }

    @NonNull
    public static DownloadChapterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DownloadChapterActivityBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false leaves the root detached; the caller must add
        // binding.getRoot() to a window or parent itself.
        return ViewDataBinding.<DownloadChapterActivityBinding>inflateInternal(inflater, R.layout.activity_download_chapter, null, false, component);
    }
}
