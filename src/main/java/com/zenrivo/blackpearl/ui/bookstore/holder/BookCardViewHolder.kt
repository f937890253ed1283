/*
 * Holds one book card's cover, title, author, info and container views, looked up once when the
 * row is created.
 */
package com.zenrivo.blackpearl.ui.bookstore.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.lovenovel.R

class BookCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each !! fails at construction if the inflated layout lacks that id.
     */
    val coverImage: ImageView = view.findViewById(R.id.img_cover)!!
    val titleView: TextView = view.findViewById(R.id.tv_title)!!
    val authorView: TextView = view.findViewById(R.id.tv_author)!!
    val infoView: TextView = view.findViewById(R.id.tv_info)!!
    val itemLayout: LinearLayout = view.findViewById(R.id.ll_item)!!
}
