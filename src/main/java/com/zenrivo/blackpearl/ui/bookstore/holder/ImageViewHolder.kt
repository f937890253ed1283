/*
 * Holds a view whose image child must exist; construction throws if R.id.image is absent.
 */
package com.zenrivo.blackpearl.ui.bookstore.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import id.lovenovel.R

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var image: ImageView = view.findViewById(R.id.image)!!
        private set
}
