/*
 * Binds each ranking entry to a row of item_rank_type_1, loading the cover with Glide and
 * formatting heat and word count through NumberFormatter.
 */
package com.zenrivo.blackpearl.ui.category

import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.novel.server.api.vo.CommonRankVo

import com.orhanobut.logger.Logger
import id.lovenovel.R

class RankAdapter: BaseQuickAdapter<CommonRankVo, BaseViewHolder>(R.layout.item_rank_type_1) {
    override fun convert(helper: BaseViewHolder, item: CommonRankVo?) {
        Logger.i("ssssssss"+item)
        val bookImageView = helper.getView<ImageView>(R.id.img_cover)
        Glide.with(mContext).load(item?.coverUrl).into(bookImageView)
        helper.setText(R.id.tv_heat, NumberFormatter.formatDecimal(item?.heat?.toDouble()))
        // The !! fails if the item or its rank is null; ranks 1 to 5 get a TOP prefix, e.g. 3
        // shows TOP 3 and 8 shows 8.
        if (item?.rank!! <= 5) {
            helper.setText(R.id.tv_rank, "TOP " + item.rank.toString())
        } else {
            helper.setText(R.id.tv_rank, item.rank.toString())
        }
        helper.setText(R.id.tv_name, item.name)
        // Info reads author · type · word count followed by the localized words label;
        // realWordCount must be non-null.
        helper.setText(
            R.id.tv_info, item.author + " · " + item.typeName + " · "
                    + NumberFormatter.formatCount(item.realWordCount!!) + " " + CommonUtils.getStringRes(
                R.string.words
            )
        )
        helper.setText(R.id.tv_des, item.brief)
        val tvStatus = helper.getView<LinearLayout>(R.id.view_heat)

    }
}
