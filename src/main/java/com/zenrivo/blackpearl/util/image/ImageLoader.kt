/*
 * Gathers a source and a placeholder through chained setters, each returning the same builder, and
 * sends them to Glide as one request in into.
 */
package com.zenrivo.blackpearl.util.image

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * A small Glide request builder: set the source and placeholder, then call into(view). With no
 * source, Glide shows only the placeholder.
 */
class ImageLoader private constructor(private val context: Context?) {
    private var source: Any? = null
    @DrawableRes private var placeholderRes = 0

    fun load(url: String?) = apply { source = url }
    /**
     * A later load call replaces the earlier source, so only the last one is used.
     */
    fun load(@DrawableRes resId: Int) = apply { source = resId }
    fun url(url: String?) = load(url)
    fun placeholder(@DrawableRes resId: Int) = apply { placeholderRes = resId }
    fun setPlaceholder(@DrawableRes resId: Int) = placeholder(resId)

    fun into(view: ImageView) {
        // Falls back to the view's context when no context was given; Glide ties the request to
        // that context.
        Glide.with(context ?: view.context).load(source).placeholder(placeholderRes).into(view)
    }

    companion object {
        @JvmStatic fun with(context: Context?) = ImageLoader(context)
        @JvmStatic fun load(context: Context?) = ImageLoader(context)
    }
}
