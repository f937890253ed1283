/*
 * Base binding for a novel row that exposes the cover ImageView as a final field and holds the
 * current NovelVo in mNovel. Subclasses provide the abstract setNovel. getNovel returns whatever
 * mNovel holds, which is null until a subclass assigns it.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.NovelVo;

public abstract class NovelItemCoreBinding extends ViewDataBinding {

    /**
     * This field is protected, so subclasses write it directly, and getNovel reads it back without
     * a copy.
     */
    protected NovelVo mNovel;

    protected NovelItemCoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
    }
    @NonNull
    public final ImageView coverImage;

    public abstract void setNovel(@Nullable NovelVo Novel);

    @Nullable
    public NovelVo getNovel() {
        return mNovel;
    }
}
