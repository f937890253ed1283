/*
 * Binds each RecommendVo to an item_book_store_ver card showing the cover, the name, one line
 * joining author, type and word count, and the brief. Tapping a card opens BookDetailActivity for
 * that book with the store's tracking extras.
 */
package com.zenrivo.blackpearl.ui.bookstore

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.bookstore.holder.BookCardViewHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.novel.server.api.vo.RecommendVo
import app.common.TrackingKeys
import id.lovenovel.R

/**
 * Holds the caller's list directly; changes to it show up only after the caller notifies this
 * adapter.
 */
class BookCardAdapter(private val context: Context, private val data: ArrayList<RecommendVo>) : RecyclerView.Adapter<BookCardViewHolder>() {

    @Override
    override fun onBindViewHolder(holder: BookCardViewHolder, position: Int) {
        // Covers load with 12px rounded corners and fall back to the default cover drawable.
        Glide.with(this.context)
                .load(this.data[position].coverUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                .error(R.drawable.bg_default_cover)
                .into(holder.coverImage)
        // Name and brief are set straight from the item, so a null clears the view.
        holder.titleView.setText(this.data[position].name)
        // Author, type and formatted word count joined by " · ", e.g. "Ann · Romance · 12K words";
        // unlike the rank list, a space precedes the words label.
        holder.authorView.text = this.data[position].authorName + " · " + this.data[position].typeName + " · " +
                NumberFormatter.formatCount(this.data[position].realWordCount) + " " + CommonUtils.getStringRes(R.string.words)
        // The brief fills the third text view unshortened.
        holder.infoView.text = this.data[position].brief

        // The listener captures the bind-time position, so if the list shifts without a rebind the
        // click opens the book now at that index.
        holder.itemLayout.setOnClickListener {

            // Starts from the context given to the adapter, not from the tapped view.
            val intent = Intent(this@BookCardAdapter.context, BookDetailActivity::class.java)
            // Both tracking extras tell the detail screen the visit came from the store's
            // recommend list.
            intent.putExtra("key_from", TrackingKeys.valueRecommend)
            intent.putExtra("shield_from", TrackingKeys.shieldFromStore)
            // The id is read when the card is tapped, from the list as it stands then.
            intent.putExtra("bookId", this@BookCardAdapter.data[position].id)

            this@BookCardAdapter.context.startActivity(intent)}

    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookCardViewHolder {
        // Passing the parent with attachToRoot false gives the card its layout params without
        // adding it; RecyclerView adds it.
        return BookCardViewHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.item_book_store_ver, parent, false))
    }

    /**
     * Follows the shared list's size whenever RecyclerView asks.
     */
    override fun getItemCount() = this.data.size
}
