/*
 * Renders the entries of one ranking board as RecyclerView rows in one of five layouts, chosen by
 * the constructor's rankType rather than by each item. getItemType maps rankType to a layout id,
 * and onCreateContentViewHolder inflates that layout into a matching holder class.
 * onBindContentViewHolder then checks the holder class and fills the views from the CommonRankVo
 * at that position in data. Tapping any row opens BookDetailActivity for that book.
 */
package com.zenrivo.blackpearl.ui.billboard.rank

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenrivo.blackpearl.binding.InfoItemBinding
import com.zenrivo.blackpearl.binding.RankInfoItemBinding
import com.zenrivo.blackpearl.binding.ItemRankBinding
import com.zenrivo.blackpearl.binding.ItemStatBinding
import com.zenrivo.blackpearl.binding.RankDetailBinding
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.blackpearl.util.image.ImageLoader
import com.zenrivo.novel.server.api.vo.CommonRankVo
import app.common.TrackingKeys
import id.lovenovel.R

/**
 * rankType fixes the layout of every row; values 1 to 5 select item_rank_type_1 to
 * item_rank_type_5.
 */
class RankListAdapter(private val rankType: Int) : LoadMoreAdapter<CommonRankVo>() {

    /**
     * viewType is the layout id returned by getItemType, so each branch inflates that same layout.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_rank_type_1 -> {
                val binding = DataBindingUtil.inflate<ItemRankBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_rank_type_1,
                    parent, false)
                Type1ViewHolder(binding)
            }
            R.layout.item_rank_type_2 -> {
                Type2ViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_rank_type_2,
                        parent, false))
            }
            R.layout.item_rank_type_3 -> {
                Type3ViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_rank_type_3,
                        parent, false))
            }
            R.layout.item_rank_type_4 -> {
                Type4ViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.item_rank_type_4,
                        parent, false))
            }
            R.layout.item_rank_type_5 -> {
                Type5ViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_rank_type_5,
                        parent, false))
            }
            else -> {
                // Any other view type reaching here, such as the base type returned for an unknown
                // rankType, is built as a type-1 row.
                val binding = DataBindingUtil.inflate<ItemRankBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_rank_type_1,
                    parent, false)
                Type1ViewHolder(binding)
            }
        }
    }

    /**
     * Returns the same value for every position because the choice depends only on rankType; for
     * example, rankType 3 gives item_rank_type_3 for all rows.
     */
    override fun getItemType(position: Int): Int {
        return when (rankType) {
            1 -> {
                R.layout.item_rank_type_1
            }
            2 -> {
                R.layout.item_rank_type_2
            }
            3 -> {
                R.layout.item_rank_type_3
            }
            4 -> {
                R.layout.item_rank_type_4
            }
            5 -> {
                R.layout.item_rank_type_5
            }
            else -> {
                super.getItemType(position)
            }
        }
    }

    /**
     * realWordCount is read with !! in every layout, so an item with a null word count throws
     * while binding. A null author or typeName shows as the text null, because toString is called
     * on a nullable value.
     */
    override fun onBindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val vo = this.data[position]
        when (viewHolder) {
            is Type1ViewHolder -> {
                // Type 1 loads the cover through Glide with a 12 pixel corner radius and no
                // placeholder, while the other layouts use ImageLoader with bg_default_cover.
                Glide.with(viewHolder.binding.ivIcon.context)
                    .load(vo.coverUrl)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                    .into(viewHolder.binding.ivIcon)
                // tvName gets the formatted heat, and the book name goes to tvDesc.
                viewHolder.binding.tvName.text = NumberFormatter.formatDecimal(vo.heat?.toDouble())
                // rank must be non-null here. Ranks up to 5 get a red "TOP n" label and higher
                // ranks a black plain number: rank 3 shows TOP 3 in red, and rank 6 shows 6 in
                // black.
                if (vo.rank!! <= 5) {
                    viewHolder.binding.tvTag.setTextColor(CommonUtils.getColorCompat(R.color.colorRed))
                    viewHolder.binding.tvTag.text = "TOP " + vo.rank
                } else {
                    viewHolder.binding.tvTag.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                    viewHolder.binding.tvTag.text = vo.rank.toString()
                }
                viewHolder.binding.tvDesc.text = vo.name
                // Joins author, typeName and the formatted word count with " · ", then appends the
                // words string; all five layouts use this format.
                viewHolder.binding.tvAuthor.text = vo.author.toString() + " · " + vo.typeName.toString() + " · " + NumberFormatter.formatCount(
                    vo.realWordCount!!) + " " + CommonUtils.getStringRes(R.string.words)
                viewHolder.binding.tvRank.text = vo.brief
                // Rows whose heat is null or zero hide llItem. Both branches set visibility
                // because a reused holder may still be GONE from an earlier item.
                if (vo.heat == null || vo.heat == 0) viewHolder.binding.llItem.visibility = View.GONE
                else viewHolder.binding.llItem.visibility = View.VISIBLE
            }
            is Type2ViewHolder -> {
                ImageLoader.with(viewHolder.binding.imageView.context).apply {
                    load(vo.coverUrl)
                    placeholder(R.drawable.bg_default_cover)
                    into(viewHolder.binding.imageView)
                }
                // rankText gets the star score and heatText the rank number; this layout never
                // hides its row.
                viewHolder.binding.rankText.text = NumberFormatter.formatDecimal(vo.stars?.toDouble())
                viewHolder.binding.heatText.text = vo.rank.toString()
                viewHolder.binding.descriptionText.text = vo.name
                viewHolder.binding.infoText.text = vo.author.toString() + " · " + vo.typeName.toString() + " · " + NumberFormatter.formatCount(
                    vo.realWordCount!!) + " " + CommonUtils.getStringRes(R.string.words)
                viewHolder.binding.titleText.text = vo.brief
            }
            is Type3ViewHolder -> {
                ImageLoader.with(viewHolder.binding.ivIcon.context).apply {
                    load(vo.coverUrl)
                    placeholder(R.drawable.bg_default_cover)
                    into(viewHolder.binding.ivIcon)
                }
                viewHolder.binding.tvValue.text = vo.rank.toString()
                viewHolder.binding.tvCount.text = vo.name
                viewHolder.binding.tvSubtitle.text = vo.author.toString() + " · " + vo.typeName.toString() + " · " + NumberFormatter.formatCount(
                    vo.realWordCount!!) + " " + CommonUtils.getStringRes(R.string.words)
                viewHolder.binding.tvTitle.text = vo.brief
            }
            is Type4ViewHolder -> {
                ImageLoader.with(viewHolder.binding.imgCover.context).apply {
                    load(vo.coverUrl)
                    placeholder(R.drawable.bg_default_cover)
                    into(viewHolder.binding.imgCover)
                }
                // The bonus line is shown only for a positive bonus, as money_num followed by ":
                // Rp." and the formatted amount; a null or zero bonus hides tvName.
                if (vo.bonus != null && vo.bonus!! > 0L) {
                    viewHolder.binding.tvName.visibility = View.VISIBLE
                    viewHolder.binding.tvName.text = CommonUtils.getStringRes(R.string.money_num) + ": Rp." +
                        NumberFormatter.formatDecimal(vo.bonus?.toDouble())
                } else {
                    viewHolder.binding.tvName.visibility = View.GONE
                }
                // String concatenation turns a null rank into the text TOP null.
                viewHolder.binding.tvExtra.text = "TOP " + vo.rank
                viewHolder.binding.tvRank.text = vo.name
                viewHolder.binding.tvInfo.text = vo.author.toString() + " · " + vo.typeName.toString() + " · " + NumberFormatter.formatCount(
                    vo.realWordCount!!) + " " + CommonUtils.getStringRes(R.string.words)
                viewHolder.binding.tvDescription.text = vo.brief
            }
            is Type5ViewHolder -> {
                ImageLoader.with(viewHolder.binding.coverView.context).apply {
                    load(vo.coverUrl)
                    placeholder(R.drawable.bg_default_cover)
                    into(viewHolder.binding.coverView)
                }
                viewHolder.binding.descView.text = "Rp." + NumberFormatter.formatDecimal(vo.totalReward?.toDouble())
                // this list shows its rank from the item position
                if (position + 1 <= 5) {
                    // Positions 0 to 4 show TOP 1 to TOP 5 in red, and position 5 shows a black 6,
                    // whatever vo.rank holds.
                    viewHolder.binding.infoView.setTextColor(CommonUtils.getColorCompat(R.color.colorRed))
                    viewHolder.binding.infoView.text = "TOP " + (position + 1)
                } else {
                    viewHolder.binding.infoView.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                    viewHolder.binding.infoView.text = (position + 1).toString()
                }
                viewHolder.binding.nameView.text = vo.name
                viewHolder.binding.moneyView.text = vo.author.toString() + " · " + vo.typeName.toString() + " · " + NumberFormatter.formatCount(
                    vo.realWordCount!!) + " " + CommonUtils.getStringRes(R.string.words)
                viewHolder.binding.rankView.text = vo.brief
                // Rows with a null or zero totalReward hide rootLayout; both branches set
                // visibility for the same reuse reason as in type 1.
                if (vo.totalReward == null || vo.totalReward == 0L) viewHolder.binding.rootLayout.visibility = View.GONE
                else viewHolder.binding.rootLayout.visibility = View.VISIBLE
            }
        }
        // The listener is set again on every bind, so a recycled row always opens the book
        // currently bound to it.
        viewHolder.itemView.setOnClickListener { view -> openBookDetail(vo, view) }
    }

    /**
     * Passes item.novelId as bookId and tags the source with TrackingKeys.valueRank under
     * key_from.
     */
    private fun openBookDetail(item: CommonRankVo, view: View) {
        val intent = Intent(view.context, BookDetailActivity::class.java)
        intent.putExtra("key_from", TrackingKeys.valueRank)
        intent.putExtra("bookId", item.novelId)
        // This flag lets the start succeed when the view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        view.context.startActivity(intent)
    }

    /**
     * Each holder only carries its binding. Binding tells the layouts apart by holder class, so
     * every layout needs its own class.
     */
    class Type1ViewHolder(val binding: ItemRankBinding) : RecyclerView.ViewHolder(binding.root)

    class Type2ViewHolder(val binding: RankDetailBinding) : RecyclerView.ViewHolder(binding.root)

    class Type3ViewHolder(val binding: ItemStatBinding) : RecyclerView.ViewHolder(binding.root)

    class Type4ViewHolder(val binding: InfoItemBinding) : RecyclerView.ViewHolder(binding.root)

    class Type5ViewHolder(val binding: RankInfoItemBinding) : RecyclerView.ViewHolder(binding.root)
}
