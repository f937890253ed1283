/*
 * Shows recommended books as rounded cover images sized to the screen width. Tapping a cover opens
 * BookDetailActivity with that book's id and tracking extras.
 */
package com.zenrivo.blackpearl.ui.bookstore

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.bookstore.holder.ImageViewHolder
import com.zenrivo.novel.server.api.vo.RecommendVo
import app.common.TrackingKeys
import id.lovenovel.R

class RecommendAdapter(private val context: Context, private val books: ArrayList<RecommendVo>) : RecyclerView.Adapter<ImageViewHolder>() {
    override fun onBindViewHolder(p0: ImageViewHolder, position: Int) {
        // Covers get 12 px rounded corners, and the default cover is shown if loading fails.
        Glide.with(context).load(books[position].coverUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(12))).error(R.drawable.bg_default_cover).into(p0.image)
        p0.image.setOnClickListener(
            View.OnClickListener {
                val intent = Intent(context, BookDetailActivity::class.java)
                intent.putExtra("key_from",TrackingKeys.valueRecommend)
                intent.putExtra("shield_from",TrackingKeys.shieldFromStore)
                // The position captured when the holder was bound selects which book id is sent.
                intent.putExtra("bookId", books[position].id)
                // NEW_TASK lets startActivity work when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        )
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ImageViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_floor_type_five,p0,false)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each item is 32/104 of the screen width; for example, a 1080 px screen gives 34560 / 104
        // = 332 px, so about three covers fit across.
        params.width = context.resources.displayMetrics.widthPixels*32/104
        itemView.layoutParams = params
        return ImageViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return books.size
    }

}
