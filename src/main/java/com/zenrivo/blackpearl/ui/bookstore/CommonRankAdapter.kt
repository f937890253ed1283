/*
 * Binds each CommonRankVo to a book store list row. Glide loads the cover with 12-pixel rounded
 * corners and a default cover placeholder, and the row's title, combined author line and brief are
 * set as text.
 */
package com.zenrivo.blackpearl.ui.bookstore

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.novel.server.api.vo.CommonRankVo
import id.lovenovel.R

class CommonRankAdapter : BaseQuickAdapter<CommonRankVo, BaseViewHolder>(R.layout.layout_book_store_item)  {

    @Override
    override fun convert(helper: BaseViewHolder, vo: CommonRankVo?) {
        val imageView = helper.getView<ImageView>(R.id.img_cover)
        Glide.with(mContext)
                .load(vo?.coverUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                .placeholder(R.drawable.bg_default_cover)
                .into(imageView)
        helper.setText(R.id.tv_title, vo?.name)
        // Joins author, type name and formatted word count with middle dots, with the words string
        // resource placed directly after the count. A null field appears as the text null.
        helper.setText(R.id.tv_author,
                "${vo?.author} · ${vo?.typeName} · ${NumberFormatter.formatCount(vo?.realWordCount)}${CommonUtils.getStringRes(R.string.words)}")
        helper.setText(R.id.tv_info, vo?.brief)
    }
}
