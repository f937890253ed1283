/*
 * Turns a list of FloorVo entries into book-store rows, choosing each row's layout from the
 * floor's numeric type, and can insert one native ad row at adapter position 2. showAd and hideAd
 * switch adShown and headerCount and notify the RecyclerView. getItemType and
 * onBindContentViewHolder both read adShown to map an adapter position back to an index into data.
 * Book clicks inside a floor go to clickListener with the holder's own arguments, and to
 * floorClickListener with the floor id. An ad row only exists after showAd has stored a NativeAd,
 * which the bind step reads with !!.
 */
package com.zenrivo.blackpearl.ui.bookstore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.zenrivo.blackpearl.binding.BookStoreAdBinding
import com.zenrivo.blackpearl.ui.bookstore.holder.BigBooksViewHolder
import com.zenrivo.blackpearl.ui.bookstore.holder.FloorGalleryViewHolder
import com.zenrivo.blackpearl.ui.bookstore.holder.FloorViewHolder
import com.zenrivo.blackpearl.ui.bookstore.holder.BookCardsViewHolder
import com.zenrivo.blackpearl.ui.bookstore.holder.SmallBooksViewHolder
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.novel.server.api.vo.FloorVo
import id.lovenovel.R

class FloorAdapter : LoadMoreAdapter<FloorVo>(true, false) {

    /**
     * True while the ad row occupies position 2; it decides the position offset used in typing and
     * binding.
     */
    private var adShown = false
    /**
     * Set only by showAd and kept after hideAd, so the next showAd call replaces it.
     */
    private var nativeAd: NativeAd? = null
    var clickListener : FloorViewHolder.FloorClickListener? = null
    var floorClickListener : FloorClickListener? = null

    /**
     * Receives the id of the floor that was clicked, together with the click position from the
     * floor's holder.
     */
    interface FloorClickListener{
        fun onBookClick(floorId:Long?, bookId:Long)
    }
    // while an ad is shown it sits at position 2 and the floors after it shift by one
    override fun getItemType(position: Int): Int {
        // Floor types other than 1 to 4 fall through every branch to super.getItemType.
        if (!adShown || position < 2) {
            when (data[position].type) {
                1 -> return R.layout.item_floor_type_three_hor
                2 -> return R.layout.item_floor_type_three_ver
                3 -> return R.layout.item_floor_type_six
                4 -> return R.layout.item_floor_type_five_hor
            }
        } else {
            when (position) {
                2 -> return R.layout.item_book_store_ad
                else -> {
                    if (position > 2) {
                        // With the ad shown, position 3 reads data[2] and position 5 reads
                        // data[4], while positions 0 and 1 read data directly.
                        when (data[position - 1].type) {
                            1 -> return R.layout.item_floor_type_three_hor
                            2 -> return R.layout.item_floor_type_three_ver
                            3 -> return R.layout.item_floor_type_six
                            4 -> return R.layout.item_floor_type_five_hor
                        }
                    }
                }
            }
        }
        return super.getItemType(position)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        return when (viewType) {
            R.layout.item_book_store_ad -> {
                AdViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_book_store_ad, parent, false))
            }
            R.layout.item_floor_type_three_ver -> {
                BookCardsViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_floor_type_three_ver, parent, false))
            }
            R.layout.item_floor_type_six -> {
                SmallBooksViewHolder(DataBindingUtil.inflate(inflater,R.layout.item_floor_type_six,parent,false))
            }
            R.layout.item_floor_type_five_hor ->{
                FloorGalleryViewHolder(DataBindingUtil.inflate(inflater,R.layout.item_floor_type_five_hor,parent,false))
            }
            else -> {
                BigBooksViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_floor_type_three_hor, parent, false))
            }
        }
    }

    override fun onBindContentViewHolder(p0: RecyclerView.ViewHolder, element: Int) {
        // This applies the same offset as getItemType: with the ad shown, element 4 binds data[3],
        // and elements 0 to 2 are used unchanged.
        var changePosition = element
        when {
            (adShown && element > 2) -> changePosition -= 1
        }
        when (p0) {
            is BigBooksViewHolder -> {
                p0.bindFloor(data[changePosition])
                // A new listener is set on every bind, so after a holder is recycled its captured
                // changePosition points at the floor it now shows.
                p0.listener = object : FloorViewHolder.FloorClickListener {
                    override fun onBookClick(bookId: Long, position: Int) {
                        if (clickListener!=null){
                            clickListener?.onBookClick(bookId,position)
                        }
                        // The floor's id is sent as the first argument, and the in-floor click
                        // position, converted to Long, as the second.
                        floorClickListener?.onBookClick(data[changePosition].id,position.toLong())
                    }
                    override fun onMoreClick(id: Long, title: String) {
                        if (clickListener!=null){
                            clickListener?.onMoreClick(id,title)
                        }
                    }
                }
            }
            is BookCardsViewHolder -> {
                p0.bindFloor(data[changePosition])
                p0.listener = object : FloorViewHolder.FloorClickListener {
                    override fun onBookClick(bookId: Long, position: Int) {
                        if (clickListener!=null){
                            clickListener?.onBookClick(bookId,position)
                        }

                        floorClickListener?.onBookClick(data[changePosition].id,position.toLong())
                    }
                    override fun onMoreClick(id: Long, title: String) {
                        if (clickListener!=null){
                            clickListener?.onMoreClick(id,title)
                        }
                    }
                }
            }
            is SmallBooksViewHolder -> {
                p0.bindFloor(data[changePosition])
                p0.listener = object : FloorViewHolder.FloorClickListener {
                    override fun onBookClick(bookId: Long, position: Int) {
                        if (clickListener!=null){
                            clickListener?.onBookClick(bookId,position)
                        }
                        floorClickListener?.onBookClick(data[changePosition].id,position.toLong())
                    }
                    override fun onMoreClick(id: Long, title: String) {
                        if (clickListener!=null){
                            clickListener?.onMoreClick(id,title)
                        }
                    }

                }
            }
            is AdViewHolder -> {
                // Only showAd makes the ad row appear, and it stores nativeAd at the same time, so
                // the value is set whenever this branch runs.
                p0.bindAd(nativeAd!!)
            }
            is FloorGalleryViewHolder ->{
                // The gallery is set up first, and the floor is bound into it afterwards.
                p0.setupGallery()
                p0.bindFloor(data[changePosition])
                p0.listener = object : FloorViewHolder.FloorClickListener {
                    override fun onBookClick(bookId: Long, position: Int) {
                        if (clickListener!=null){
                            clickListener?.onBookClick(bookId,position)
                        }
                        floorClickListener?.onBookClick(data[changePosition].id,position.toLong())
                    }
                    override fun onMoreClick(id: Long, title: String) {
                        if (clickListener!=null){
                            clickListener?.onMoreClick(id,title)
                        }
                    }

                }
            }
        }
    }

    fun showAd(ad: NativeAd) {
        // headerCount is 1 while an ad is present and 0 after hideAd.
        headerCount = 1
        nativeAd = ad
        if (adShown) {
            // an ad is already shown, replace it
            notifyItemChanged(2)
        } else {
            // first show ad
            adShown = true
            // Inserting at 2 moves every later floor down one position, which matches the offset
            // in getItemType.
            notifyItemInserted(2)
        }
    }

    /**
     * Does nothing unless an ad is shown; otherwise every row after position 2 moves back, so the
     * whole list is refreshed.
     */
    fun hideAd() {
        if (adShown) {
            adShown = false
            headerCount = 0
            notifyDataSetChanged()
        }
    }

    class AdViewHolder(private val binding: BookStoreAdBinding) : RecyclerView.ViewHolder(binding.root) {

        private var adView: LinearLayout? = null
        private var adContainer: NativeAdLayout? = null

        fun bindAd(nativeAd: NativeAd) {
            // The ad is detached from views it was registered with earlier, before it is
            // registered again at the end of this method.
            nativeAd.unregisterView()
            adContainer = binding.root.findViewById<NativeAdLayout>(R.id.native_ad_container)
            val inflater = LayoutInflater.from(binding.root.context)
            adView = inflater.inflate(R.layout.view_native_ad, adContainer, false) as LinearLayout
            // The container is cleared before the fresh ad view is added, so rebinding the same
            // holder does not stack old ad views.
            adContainer!!.removeAllViews()
            adContainer!!.addView(adView)
            val adChoicesContainer = binding.root.findViewById<LinearLayout>(R.id.ad_choices_container)!!
            val adOptionsView = AdOptionsView(
                binding.root.context,
                nativeAd,
                adContainer
            )
            // The AdOptionsView is placed first in its cleared container, so repeated binds leave
            // only one.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            val nativeAdIcon = adView!!.findViewById<AdIconView>(R.id.native_ad_icon)!!
            val nativeAdTitle = adView!!.findViewById<TextView>(R.id.native_ad_title)!!
            val nativeAdMedia = adView!!.findViewById<MediaView>(R.id.native_ad_media)!!
            val nativeAdSocialContext =
                adView!!.findViewById<TextView>(R.id.native_ad_social_context)!!
            val nativeAdBody = adView!!.findViewById<TextView>(R.id.native_ad_body)!!
            val sponsoredLabel = adView!!.findViewById<TextView>(R.id.native_ad_sponsored_label)!!
            val nativeAdCallToAction = adView!!.findViewById<Button>(R.id.native_ad_call_to_action)!!

            //Set the Text
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
            nativeAdCallToAction.visibility =when {
                nativeAd.hasCallToAction() -> View.VISIBLE
                else -> View.INVISIBLE
            }

            nativeAdCallToAction.text = nativeAd.adCallToAction
            sponsoredLabel.text = nativeAd.sponsoredTranslation
            // Register the title, call to action and media as clickable
            val clickableViews = ArrayList<View>()
            // Only the title, the call to action and the media respond to taps; the body and the
            // social context do not.
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)
            clickableViews.add(nativeAdMedia)

            // Register the ad view, media and icon with the native ad instance
            nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews
            )
        }
    }

}
