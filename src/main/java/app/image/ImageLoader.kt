/*
 * loadAvatar uses the app's util ImageLoader wrapper with a default avatar placeholder. loadCover
 * calls Glide directly with 12-pixel rounded corners and a default cover placeholder. JvmName
 * gives Java callers a static class named ImageLoader here.
 */
@file:JvmName("ImageLoader")

package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenrivo.blackpearl.util.image.ImageLoader
import com.zenrivo.iqfun.customview.CircleImageView
import id.lovenovel.R

fun loadAvatar(view: CircleImageView, url: String?) {
    // apply runs the three calls on the same wrapper object, so load and placeholder must come
    // before into.
    ImageLoader.with(view.context).apply {
        load(url)
        placeholder(R.drawable.icon_default_avatar)
        into(view)
    }
}

fun loadCover(view: ImageView, url: String?) {
    Glide.with(view.context)
        .load(url)
        .apply(
            RequestOptions.bitmapTransform(RoundedCorners(12))
        )
        .placeholder(R.drawable.bg_default_cover)
        .into(view)
}
