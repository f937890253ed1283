package com.zenrivo.blackpearl.ui.downloadmanager

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.StatsCardBinding
import com.zenrivo.blackpearl.persistence.DownloadNovel
import com.zenrivo.blackpearl.util.parseNovel
import id.lovenovel.R

/**
 * The downloaded novels (item_download_novel): title and chapter count; a tap opens the novel's
 * downloaded chapters.
 */
class DownloadNovelAdapter : RecyclerView.Adapter<DownloadNovelAdapter.Holder>() {
    var items: MutableList<DownloadNovel> = ArrayList()

    class Holder(val binding: StatsCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_download_novel, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.titleText.text = item.parseNovel()?.name ?: ""
        holder.binding.countText.text = (item.count ?: 0).toString()
        holder.itemView.setOnClickListener {
            val context = it.context
            context.startActivity(Intent(context, DownloadChapterActivity::class.java).putExtra("novelId", item.id))
        }
    }
}
