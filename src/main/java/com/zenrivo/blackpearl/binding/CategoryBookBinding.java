/*
 * Abstract base that holds the cover image and title views of a novel row, along with the bound
 * NovelVo. Subclasses pass the mapped views to the constructor, which stores them after the
 * library constructor runs. Subclasses also implement setNovel to write mNovel and schedule a
 * rebind.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.NovelVo;

/**
 * Base binding for a novel row, with a cover image, a title and a nullable novel variable.
 */
public abstract class CategoryBookBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    /**
     * Written by the subclass setNovel; null means no novel is bound.
     */
    @Nullable
    protected NovelVo mNovel;
    public abstract void setNovel(@Nullable NovelVo Novel);

    @Nullable
    public NovelVo getNovel() {
        // Returns whatever setNovel last stored, or null before any call.
        return mNovel;
    }

    /**
     * The image parameter comes first, then the text parameter.
     */
    protected CategoryBookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgItemTrending
        , TextView tvItemTrending
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = imgItemTrending;
        this.titleText = tvItemTrending;
    }
}
