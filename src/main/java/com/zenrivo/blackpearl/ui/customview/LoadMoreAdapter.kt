package com.zenrivo.blackpearl.ui.customview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.CoverDetailBinding
import com.orhanobut.logger.Logger
import id.lovenovel.R

/**
 * Adapter for Recycler View that need to support loading more data during scrolling to end.
 *
 *
 * Should create an enterprise RecyclerView.Adapter which extends from this.
 *
 *
 */
abstract class LoadMoreAdapter<T>(
        private val showEmptyHint: Boolean = true,
        private val showProgress: Boolean = true) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //items  to show in recycler view
    private var items: MutableList<T> = ArrayList()

    //loadingview
    private val footerViewType = 1

    //load More state
    private var loadState = 0

    //hasMore
    private var hasMore = true

    //data
    val data: List<T>
        get() = items

    //headerCount: the number of heads in the list.
    var headerCount = 0

    /** Listener for load more event. */
    var loadMoreListener: LoadMoreListener? = null

    /**
     * Add more data to the list.
     *
     * @param newItems new items to add to the list.
     * @param hasMore whether has more data to be loaded.
     * @param notify whether notify the adapter that there are more data.
     */
    fun addData(newItems: List<T>, hasMore: Boolean, notify: Boolean = true) {
        // Taken before addAll, so it is the position of the first new row, or of the footer when
        // newItems is empty.
        val oldCount = contentCount
        //add new items
        items.addAll(newItems)
        //set load state according to whether there is more data
        if (hasMore) {
            loadState = LOAD_MORE
        } else {
            loadState = NO_MORE
        }
        //to notify old and new data
        if (notify) {
            try {
                if (newItems.isEmpty()) {
                    // With no new rows, only the footer at oldCount is redrawn, so it shows the
                    // new LOAD_MORE or NO_MORE state.
                    notifyItemChanged(oldCount)
                } else {
                    // The second argument is an item count, not an end index. Adding 3 items to 5
                    // with headerCount 0 gives oldCount 5 and a count of 3.
                    notifyItemRangeInserted(oldCount, contentCount - oldCount)
                }
            } catch (e: IllegalStateException) {
                // RecyclerView throws IllegalStateException when notified during layout or scroll.
                // The data is already added, so the error is only logged.
                Logger.e("notifyItem error：" + e.message)
            }

        }
    }


    /**
     * headerCount is added only once there are more than 2 items. With 2 items and 1 header this
     * gives 2; with 3 items it gives 4.
     */
    val contentCount: Int
        get() {
            if (items.size > 2) {
                return items.size + headerCount
            }
            return items.size

        }

    /**     * set load failed.     */
    fun setLoadFailed() {
        loadState = LOAD_FAILED
        // The footer always sits at position contentCount, so only that row is redrawn.
        notifyItemChanged(contentCount)
    }

    /**    * Should be called only when all content need to be reloaded.     */
    fun reset() {
        items.clear()
        loadState = LOAD_MORE
        try {
            notifyDataSetChanged()
        } catch (e: IllegalStateException) {
            Logger.e("reset data error：" + e.message)
        }
    }

    /**
     * Content count plus one footer item.
     */
    override fun getItemCount(): Int {
        // There is always one footer row, so an empty list still gives 1.
        return contentCount + 1
    }

    open fun getItemType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Any position other than the footer is passed to getItemType. A subclass must not return
        // 1 there, or onCreateViewHolder builds a footer holder.
        return if (position == contentCount) {
            footerViewType
        } else getItemType(position)
    }

    protected val isHasMore: Boolean
        protected get() = hasMore

    /**   * Set hasMore before notify changed.     */
    open fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemCount = contentCount
        // When the footer is bound in LOAD_MORE, the state moves to APPROACHING before onLoadMore
        // is called. Later binds therefore don't ask for the same page again until addData or
        // reset sets LOAD_MORE.
        if (position >= itemCount && loadState == LOAD_MORE) {
            loadState = APPROACHING
            if (loadMoreListener != null) {
                loadMoreListener!!.onLoadMore()
            }
        }
        if (position == contentCount) {
            //Convert this location to footer view holder and update.
            (holder as FooterViewHolder).updateState(loadState, contentCount > 0, hasMore)
        } else {
            onBindContentViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == footerViewType) {   //create item_no_more
            val binding: CoverDetailBinding? = DataBindingUtil.inflate<CoverDetailBinding>(LayoutInflater.from(parent.context), R.layout.view_footer, parent, false) //create no more layout
            val footHolder = FooterViewHolder(binding!!, showEmptyHint, showProgress)
            footHolder.retryListener = object : FooterViewHolder.RetryListener {
                //to retry
                override fun onRetry() {
                    // Only in LOAD_FAILED, so repeated taps start one request at most. The
                    // listener runs before the state moves to APPROACHING.
                    if (loadState == LOAD_FAILED) {
                        if (loadMoreListener != null) {
                            loadMoreListener!!.onLoadMore()
                        }
                        loadState = APPROACHING
                        notifyItemChanged(contentCount)
                    }
                }
            }
            return footHolder
        }
        //Create contents view holder.
        return onCreateContentViewHolder(parent, viewType)

    }

    abstract fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    interface LoadMoreListener {
        /**
         * Callback for start to load more data.
         */
        fun onLoadMore()
    }

    companion object {
        //loading before APPROACH
        const val LOAD_MORE = 0

        //APPROACH the end
        const val APPROACHING = 1

        //NO MORE
        const val NO_MORE = 2

        //load failed
        const val LOAD_FAILED = 3
    }
}
