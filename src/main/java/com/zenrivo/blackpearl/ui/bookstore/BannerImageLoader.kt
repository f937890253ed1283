/*
 * Supplies the banner carousel's image loader: each slide gets a plain ImageView, which Glide
 * fills from the BannerVo's picUrl with 28-pixel rounded corners and a default banner placeholder.
 */
package com.zenrivo.blackpearl.ui.bookstore

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenrivo.novel.server.api.vo.BannerVo
import com.youth.banner.loader.ImageLoader
import id.lovenovel.R

class BannerImageLoader : ImageLoader() {
    @Override
    override fun createImageView(context: Context?): ImageView {
        return ImageView(context)
    }

    /**
     * Expects obj to be a BannerVo and both context and imageView to be non-null; anything else
     * throws.
     */
    override fun displayImage(context: Context?, obj: Any?, imageView: ImageView?) {
        Glide.with(context!!)
                .load((obj as BannerVo).picUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(28)))
                .placeholder(R.drawable.bg_default_banner)
                .into(imageView!!)
    }
}
