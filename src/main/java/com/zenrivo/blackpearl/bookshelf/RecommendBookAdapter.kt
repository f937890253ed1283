/*
 * Binds each recommended NovelVo into a list item: the cover URL is loaded with 12-pixel rounded
 * corners and a default-cover placeholder, and the name is set as text.
 */
package com.zenrivo.blackpearl.bookshelf

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

class RecommendBookAdapter : BaseQuickAdapter<NovelVo, BaseViewHolder>(R.layout.layout_recommend_book_item) {

    /**
     * novel may be null; Glide is then given a null model, so the placeholder is shown, and the
     * name text is set to null.
     */
    override fun convert(helper: BaseViewHolder, novel: NovelVo?) {
        val cover = helper.getView<ImageView>(R.id.img_cover)
        Glide.with(mContext)
            .load(novel?.coverUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
            .placeholder(R.drawable.bg_default_cover)
            .into(cover)
        helper.setText(R.id.tv_name, novel?.name)
    }

}
