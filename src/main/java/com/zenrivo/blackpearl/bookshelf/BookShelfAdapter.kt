/*
 * Drives a RecyclerView bookshelf with mixed rows: recommendation tiles, at most one native banner
 * ad row, the shelf books read from the shared novel LiveData in AppStateHolder, and a trailing
 * add-book tile. getItemCount, getItemViewType and onBindViewHolder must agree on one position
 * layout, which changes with editMode and hasAd. setAd and handleItemClick also compute row
 * positions themselves, so any change to the order of row groups has to be made in all of them. In
 * edit mode only the ad and the books are shown, clicks toggle ids in selectedIds, and
 * deleteSelected removes those books from the shared list. Taps and selection changes are reported
 * to a BookShelfListener.
 */
package com.zenrivo.blackpearl.bookshelf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.zenrivo.blackpearl.binding.BookItemBinding
import com.zenrivo.blackpearl.binding.FrameItemBinding
import com.zenrivo.blackpearl.binding.NativeAdBinding
import com.zenrivo.blackpearl.binding.SingleImageBinding
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.image.ImageLoader
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R
import java.util.Collections

/**
 * Shows the shelf books from AppStateHolder.getNovelList(), plus recommendations, an optional native
 * banner ad and an add-book tile. View types are layout resource ids.
 */
class BookShelfAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: BookShelfListener? = null
    private var editMode: Boolean = false
    private var hasAd: Boolean = false
    /**
     * Not cleared by hideAd; it is only read while hasAd is true.
     */
    private var nativeAd: NativeBannerAd? = null
    /**
     * Only consulted by containsBook; null counts as containing nothing.
     */
    var addedBooks: List<NovelVo>? = null
    var recommendBooks: List<NovelVo> = ArrayList()
    /**
     * Holds book ids rather than positions, so a selection still matches the same books after the
     * shelf list is reordered.
     */
    private val selectedIds: MutableList<Long> = ArrayList()

    /**
     * Clears the selection and always reports no selection, but does not notify the adapter, so
     * rows keep their current layout until something refreshes them.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        selectedIds.clear()
        listener?.onEditModeChanged(selectedIds.size > 0)
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter the selection that
     * the rows bind.
     */
    fun getSelectedIds(): MutableList<Long> {
        return selectedIds
    }

    fun getListener(): BookShelfListener? {
        return listener
    }

    fun setListener(listener: BookShelfListener?) {
        this.listener = listener
    }

    fun getHasAd(): Boolean {
        return hasAd
    }

    /**
     * The first ad inserts a row at the ad position. Later ads only rebind that row, so the row
     * count grows just once.
     */
    fun setAd(ad: NativeBannerAd) {
        this.nativeAd = ad
        // Must match getItemViewType: the ad is the first row in edit mode and directly follows
        // the recommendations otherwise.
        val adPosition = if (editMode) 0 else recommendBooks.size
        if (hasAd) {
            notifyItemChanged(adPosition)
        } else {
            hasAd = true
            notifyItemInserted(adPosition)
        }
    }

    fun hideAd() {
        if (hasAd) {
            hasAd = false
            // A full refresh; the position of the removed row is not computed here.
            notifyDataSetChanged()
        }
    }

    /**
     * Linear scan by id over addedBooks.
     */
    private fun containsBook(bookId: Long): Boolean {
        val list = addedBooks
        if (list != null) {
            for (novelVo in list) {
                if (bookId == novelVo.id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Outside edit mode this is the recommendations, the ad row if any, the shelf books and one
     * add-book tile. For example, 5 books with 3 recommendations and an ad gives 10 rows. In edit
     * mode the count is only the books plus the ad row.
     */
    override fun getItemCount(): Int {
        // The !! throws if the shared novel list has no value yet.
        val books = AppStateHolder.getNovelList().value!!

        return if (editMode) {
            books.size + if (hasAd) 1 else 0
        } else {
            books.size + 1 + (if (hasAd) 1 else 0) + recommendBooks.size
        }
    }

    /**
     * The view type is the layout id itself, so each branch inflates the layout it is keyed by;
     * any other type falls back to a shelf book row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_add_book -> {
                val binding = DataBindingUtil.inflate<SingleImageBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_add_book, parent, false)
                AddBookViewHolder(binding)
            }
            R.layout.item_book_shelf_ad -> {
                val binding = DataBindingUtil.inflate<NativeAdBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_book_shelf_ad, parent, false)
                AdViewHolder(binding)
            }
            R.layout.item_book_shelf_recommend -> {
                val binding = DataBindingUtil.inflate<BookItemBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_book_shelf_recommend, parent, false)
                RecommendViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<FrameItemBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_book_shelf, parent, false)
                BookItemViewHolder(binding)
            }
        }
    }

    /**
     * Outside edit mode, with 3 recommendations, an ad and 5 books: positions 0 to 2 are
     * recommendations, 3 is the ad, 4 to 8 are books and 9 is the add tile.
     */
    override fun getItemViewType(position: Int): Int {
        if (editMode) {
            return if (hasAd && position == 0) {
                R.layout.item_book_shelf_ad
            } else {
                R.layout.item_book_shelf
            }
        } else {
            return when {
                position < recommendBooks.size -> {
                    R.layout.item_book_shelf_recommend
                }
                hasAd && position == recommendBooks.size -> {
                    R.layout.item_book_shelf_ad
                }
                position == itemCount - 1 -> {
                    R.layout.item_add_book
                }
                else -> {
                    R.layout.item_book_shelf
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the book branch adjusts pos; recommendation rows use the raw position because they
        // come first.
        var pos = position
        val itemPosition: Int
        val bookItemViewHolder: BookItemViewHolder
        if (holder is BookItemViewHolder) {
            // Convert the adapter position into an index of the shelf list
            if (editMode) {
                if (hasAd) {
                    pos--
                }
                itemPosition = pos
            } else {
                if (hasAd) {
                    pos--
                }
                // Example: with 3 recommendations and an ad, position 4 becomes pos 3 and shelf
                // index 0. In edit mode with an ad, position 1 gives index 0.
                itemPosition = pos - recommendBooks.size
            }
            bookItemViewHolder = holder
            val coverRequest = ImageLoader.with(bookItemViewHolder.binding.iconImage.context)
            coverRequest.load(AppStateHolder.getNovelList().value!![itemPosition].coverUrl)
            coverRequest.placeholder(R.drawable.bg_default_cover)
            coverRequest.into(bookItemViewHolder.binding.iconImage)
            val textView = bookItemViewHolder.binding.subtitleText
            val book = AppStateHolder.getNovelList().value!![itemPosition]
            textView.text = book.name
            holder.binding.actionText.visibility = View.GONE
            // A null chapter or a non-zero one enters this branch. A null still shows the same
            // text as chapter 0, so only a non-null, non-zero chapter shows the chapter/total
            // progress.
            if (
                AppStateHolder.getNovelList().value!![itemPosition].lastReadChapter == null ||
                AppStateHolder.getNovelList().value!![itemPosition].lastReadChapter != 0L) {
                if (AppStateHolder.getNovelList().value!![itemPosition].lastReadChapter != null) {
                    holder.binding.titleText.text =
                        "Bab ${AppStateHolder.getNovelList().value!![itemPosition].lastReadChapter.toString()}" +
                                "/ ${AppStateHolder.getNovelList().value!![itemPosition].totalChapters}"
                } else {
                    holder.binding.titleText.text = "Belum baca"
                }
            } else {
                holder.binding.titleText.text = "Belum baca"
            }
            // updated is nullable, so only an explicit true shows the marker.
            if (AppStateHolder.getNovelList().value!![itemPosition].updated == true) {
                holder.binding.actionText.visibility = View.VISIBLE
            }
            if (editMode) {
                // The state image shows whether this book's id is in the selection.
                holder.binding.stateImage.setStatus(selectedIds.contains(AppStateHolder.getNovelList().value!![itemPosition].id))
                holder.binding.containerLayout.visibility = View.VISIBLE
            } else {
                holder.binding.containerLayout.visibility = View.GONE
            }
            when {
                // Shows adContainer for shelf books whose id also appears in addedBooks.
                containsBook(AppStateHolder.getNovelList().value!![itemPosition].id) -> {
                    holder.binding.adContainer.visibility = View.VISIBLE
                }
                else -> {
                    holder.binding.adContainer.visibility = View.GONE
                }
            }
            // The listener captures the shelf index computed at bind time, so a click acts on
            // whatever book is at that index in the shared list.
            bookItemViewHolder.binding.root.setOnClickListener {
                handleItemClick(itemPosition)
            }
            // A long press only asks the listener to enter edit mode; setEditMode is not called
            // here.
            holder.binding.root.setOnLongClickListener {
                listener?.onEditModeEntered()
                true
            }
        } else if (holder is AddBookViewHolder) {
            holder.binding.root.setOnClickListener {
                listener?.onAddBookClick()
            }
        } else if (holder is AdViewHolder) {
            // An ad row exists only after setAd, which stores nativeAd before setting hasAd.
            holder.bindNativeAd(nativeAd!!)
        } else if (holder is RecommendViewHolder) {
            val imageView = holder.binding.ivCover
            // The raw position is the recommendation index because recommendations occupy the
            // first rows.
            val recommendBook = recommendBooks[pos]
            val coverRequest = ImageLoader.with(imageView.context)
            coverRequest.load(recommendBook.coverUrl)
            coverRequest.placeholder(R.drawable.bg_default_cover)
            coverRequest.into(holder.binding.ivCover)
            holder.binding.tvTitle.text = recommendBooks[pos].name
            holder.binding.root.setOnClickListener {
                listener?.onRecommendClick(recommendBooks[pos])
            }
        }
    }

    /**
     * Returns the first shelf index with that id, or -1 when the id is not on the shelf.
     */
    private fun indexOfShelfBook(bookId: Long): Int {
        for (i in AppStateHolder.getNovelList().value!!.indices) {
            if (AppStateHolder.getNovelList().value!![i].id == bookId) {
                return i
            }
        }
        return -1
    }

    private fun handleItemClick(i: Int) {
        when {
            editMode -> {
                // Selection toggles by id; the listener only learns whether anything is selected.
                val bookId = AppStateHolder.getNovelList().value!![i].id
                if (selectedIds.contains(bookId)) {
                    selectedIds.remove(bookId)
                } else {
                    selectedIds.add(bookId)
                }
                listener?.onEditModeChanged(selectedIds.size > 0)
                // Turns the shelf index back into an adapter position by adding the ad row; in
                // edit mode no recommendations precede the books.
                notifyItemChanged(if (hasAd) i + 1 else i)
            }
            else -> {
                // The listener receives the book before the reorder below.
                listener?.onItemClick(AppStateHolder.getNovelList().value!![i])
                // Move the opened book to the front of the shelf
                val books = AppStateHolder.getNovelList().value!!
                // Adjacent swaps bubble the book forward: for i = 3 the swaps (3,2), (2,1) and
                // (1,0) put it at index 0 and shift the first three books one place right; i = 0
                // does nothing. The shared list is changed in place, without setValue.
                for (j in i downTo 1 step 1) {
                    Collections.swap(books, j, j - 1)
                }
                notifyDataSetChanged()
            }
        }
    }

    fun deleteSelected() {
        // After each removal, setValue is called with the same list object so LiveData observers
        // see every change. Processing stops at the first id no longer on the shelf, and the
        // selection is cleared afterwards in any case.
        for (id in selectedIds) {
            val indexOfShelfBook = indexOfShelfBook(id)
            if (indexOfShelfBook == -1) {
                break
            }
            AppStateHolder.getNovelList().value!!.removeAt(indexOfShelfBook)
            AppStateHolder.getNovelList().setValue(AppStateHolder.getNovelList().value)
        }
        selectedIds.clear()
        listener?.onEditModeChanged(selectedIds.size > 0)
    }

    class BookItemViewHolder(val binding: FrameItemBinding) : RecyclerView.ViewHolder(binding.root)
    class AddBookViewHolder(val binding: SingleImageBinding) : RecyclerView.ViewHolder(binding.root)
    class RecommendViewHolder(val binding: BookItemBinding) : RecyclerView.ViewHolder(binding.root)

    class AdViewHolder(val binding: NativeAdBinding) : RecyclerView.ViewHolder(binding.root) {

        private var adContainer: NativeAdLayout? = null
        private var adContent: LinearLayout? = null

        /**
         * Rebuilds the ad view on every bind: unregisterView detaches the ad from views it was
         * registered on earlier, and removeAllViews on both containers keeps rebinds from stacking
         * old content.
         */
        fun bindNativeAd(nativeAd: NativeBannerAd) {
            nativeAd.unregisterView()
            adContainer = binding.root.findViewById(R.id.native_banner_ad_container)
            val inflater = LayoutInflater.from(binding.root.context)
            adContent = inflater.inflate(R.layout.view_bookshelf_ad, adContainer, false) as LinearLayout
            adContainer!!.removeAllViews()
            adContainer!!.addView(adContent)
            val layoutAdChoicesContainer = binding.root.findViewById<RelativeLayout>(R.id.ad_choices_container)
            // The options view is placed first in its container, at index 0.
            val adOptionsView = AdOptionsView(binding.root.context, nativeAd, adContainer)
            layoutAdChoicesContainer.removeAllViews()
            layoutAdChoicesContainer.addView(adOptionsView, 0)
            val titleView = adContent!!.findViewById<TextView>(R.id.native_ad_title)
            val socialContextView = adContent!!.findViewById<TextView>(R.id.native_ad_social_context)
            val sponsoredLabelView = adContent!!.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val iconView = adContent!!.findViewById<AdIconView>(R.id.native_icon_view)
            val callToActionButton = adContent!!.findViewById<Button>(R.id.native_ad_call_to_action)
            callToActionButton.text = nativeAd.adCallToAction
            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so without a call to action the button
            // is hidden but keeps its space.
            callToActionButton.visibility = if (nativeAd.hasCallToAction()) 0 else 4
            titleView.text = nativeAd.advertiserName
            socialContextView.text = nativeAd.adSocialContext
            sponsoredLabelView.text = nativeAd.sponsoredTranslation
            val clickableViews = java.util.ArrayList<View>()
            clickableViews.add(titleView)
            clickableViews.add(callToActionButton)
            clickableViews.add(iconView)
            // adContent is registered as the ad view and iconView as its icon; only the title, the
            // button and the icon respond to clicks.
            nativeAd.registerViewForInteraction(adContent, iconView, clickableViews)
        }

    }

    /**
     * onEditModeChanged carries whether any book is selected; onEditModeEntered comes from a long
     * press on a shelf book.
     */
    interface BookShelfListener {
        fun onItemClick(novelVo: NovelVo)

        fun onEditModeChanged(hasSelection: Boolean)

        fun onAddBookClick()

        fun onEditModeEntered()

        fun onRecommendClick(novelVo: NovelVo)
    }
}
