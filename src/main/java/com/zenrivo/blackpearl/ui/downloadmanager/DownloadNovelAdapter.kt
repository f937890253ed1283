/*
 * Binds each DownloadNovel to a row. The name and cover come from the novel parsed out of the
 * item, while the chapter count and byte size come from the item itself. A tap opens
 * DownloadChapterActivity with the item's id in the "novelId" extra. items is a plain list, so
 * after replacing or changing it the caller must notify the adapter itself.
 */
package com.zenrivo.blackpearl.ui.downloadmanager

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.StatsCardBinding
import com.zenrivo.blackpearl.persistence.DownloadNovel
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.blackpearl.util.image.ImageLoader
import com.zenrivo.blackpearl.util.parseNovel
import id.lovenovel.R

/**
 * The downloaded novels (item_download_novel): cover, title, chapter count and size; a tap opens
 * the novel's downloaded chapters.
 */
class DownloadNovelAdapter : RecyclerView.Adapter<DownloadNovelAdapter.Holder>() {
    var items: MutableList<DownloadNovel> = ArrayList()

    class Holder(val binding: StatsCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_download_novel, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // CoverItemBinding hands tv_title to timeText, tv_chapter_num to titleText, tv_space_size to countText
        val novel = item.parseNovel()
        holder.binding.timeText.text = novel?.name ?: ""
        // A null count shows as 0 chapters in the book_chapters format.
        holder.binding.titleText.text = holder.itemView.context.getString(R.string.book_chapters, item.count ?: 0)
        holder.binding.countText.text = NumberFormatter.formatBytes(item.size)
        ImageLoader.with(holder.binding.iconImage.context).apply {
            load(novel?.coverUrl)
            placeholder(R.drawable.bg_default_cover)
            into(holder.binding.iconImage)
        }
        holder.itemView.setOnClickListener {
            val context = it.context
            context.startActivity(Intent(context, DownloadChapterActivity::class.java).putExtra("novelId", item.id))
        }
    }
}
