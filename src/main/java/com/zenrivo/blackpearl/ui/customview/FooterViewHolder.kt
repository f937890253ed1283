/*
 * Renders the footer row of a load-more list: LoadMoreAdapter calls updateState with its load
 * state, whether any content exists and a theme flag, and the holder switches three areas of the
 * bound layout (frameLayout, leftLayout, rightLayout) and sets their text, icon and color. It
 * records the last state so that click handlers can decide whether to retry. Clicks go to
 * retryListener, which the adapter assigns right after construction. showEmptyHint and
 * showProgress are fixed at construction and override parts of every update.
 */
package com.zenrivo.blackpearl.ui.customview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.CoverDetailBinding
import com.zenrivo.blackpearl.util.CommonUtils
import id.lovenovel.R

/**
 * Delegate class of footer os RecyclerView to show state of load more data.
 *
 *
 * Will show different content for different state.
 *
 *
 */
class FooterViewHolder(private val binding: CoverDetailBinding, private val showEmptyHint: Boolean, private val showProgress: Boolean) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Last value passed to updateState, and only updateState writes it; it starts at 0, which
     * equals LoadMoreAdapter.LOAD_MORE.
     */
    var state = 0
        private set
    /**
     * While this is null, clicks do nothing.
     */
    var retryListener: RetryListener? = null

    //initialize binding object and handle events
    init {
        // The two click targets follow different rules: frameLayout retries only in the
        // LOAD_FAILED state, while descriptionText forwards every click.
        binding.frameLayout.setOnClickListener { v: View -> onRetryClick(v) }
        binding.descriptionText.setOnClickListener { v: View -> onFooterClick(v) }
    }

    /**
     * Checks the recorded state, so a tap on the row while loading or finished does nothing; for
     * example, state NO_MORE (2) makes no call.
     */
    private fun onRetryClick(v: View) {
        //if failed to load content then retry
        if (state == LoadMoreAdapter.LOAD_FAILED) {
            retryListener?.onRetry()
        }
    }

    /**
     * No state check here; the listener set by LoadMoreAdapter acts only when its own loadState is
     * LOAD_FAILED, so taps in other states have no effect there.
     */
    private fun onFooterClick(v: View) {
        retryListener?.onRetry()
    }

    /**
     * Update content. Change icon + text for different state.
     *
     * @param state the state of state to show, see [LoadMoreAdapter] for more information.
     */
    fun updateState(state: Int, hasData: Boolean, isDarkTheme: Boolean = true) {
        // Stored before the branches so that a later click sees the new state.
        this.state = state
        // Every branch sets the visibility of all three areas, so a recycled holder keeps nothing
        // from its previous state; a state outside 0..3 leaves the views unchanged.
        when (state) {
            //loading more data
            LoadMoreAdapter.LOAD_MORE -> {
                binding.frameLayout.setVisibility(View.VISIBLE)
                binding.leftLayout.setVisibility(View.GONE)
                binding.rightLayout.setVisibility(View.GONE)
                binding.titleText.setText(CommonUtils.getStringRes(R.string.loading))
            }
            //approaching the end
            LoadMoreAdapter.APPROACHING -> if (hasData) {
                binding.frameLayout.setVisibility(View.VISIBLE)
                binding.leftLayout.setVisibility(View.GONE)
                binding.rightLayout.setVisibility(View.GONE)
                binding.titleText.setText(CommonUtils.getStringRes(R.string.loading))
            } else {
                // APPROACHING with no content shows the empty area only when showEmptyHint is
                // true; otherwise all three areas are hidden.
                binding.frameLayout.setVisibility(View.GONE)
                binding.leftLayout.setVisibility(View.GONE)
                if (showEmptyHint) {
                    binding.rightLayout.setVisibility(View.VISIBLE)
                    // LoadMoreAdapter passes its hasMore flag as isDarkTheme; the flag picks only
                    // the text color, black or translucent white.
                    if (isDarkTheme){
                        binding.coverImage.setImageResource(R.drawable.icon_no_content)
                        binding.infoText.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                    } else {
                        binding.coverImage.setImageResource(R.drawable.icon_no_content)
                        binding.infoText.setTextColor(CommonUtils.getColorCompat(R.color.colorTranWhite))
                    }

                } else {
                    binding.rightLayout.setVisibility(View.GONE)
                }
            }
            //complete loading
            LoadMoreAdapter.NO_MORE -> if (hasData) {
                // NO_MORE with content shows the no_more text in the row.
                binding.frameLayout.setVisibility(View.VISIBLE)
                binding.leftLayout.setVisibility(View.GONE)
                binding.rightLayout.setVisibility(View.GONE)
                binding.titleText.setText(CommonUtils.getStringRes(R.string.no_more))
            } else {
                // NO_MORE with no content shows the empty area whatever showEmptyHint is, unlike
                // the APPROACHING case.
                binding.frameLayout.setVisibility(View.GONE)
                binding.leftLayout.setVisibility(View.GONE)
                binding.rightLayout.setVisibility(View.VISIBLE)
                if (isDarkTheme){
                    binding.coverImage.setImageResource(R.drawable.icon_no_content)
                    binding.infoText.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                } else {
                    binding.coverImage.setImageResource(R.drawable.icon_no_content)
                    binding.infoText.setTextColor(CommonUtils.getColorCompat(R.color.colorTranWhite))
                }
            }
            //load failed
            LoadMoreAdapter.LOAD_FAILED -> if (hasData) {
                // LOAD_FAILED with content shows load_failed in frameLayout; a tap on it then
                // passes the state check in onRetryClick.
                binding.frameLayout.setVisibility(View.VISIBLE)
                binding.leftLayout.setVisibility(View.GONE)
                binding.rightLayout.setVisibility(View.GONE)
                binding.titleText.setText(CommonUtils.getStringRes(R.string.load_failed))
            } else {
                // LOAD_FAILED with no content uses leftLayout, with iconImage and heatText,
                // instead of the empty area.
                binding.frameLayout.setVisibility(View.GONE)
                binding.leftLayout.setVisibility(View.VISIBLE)
                binding.rightLayout.setVisibility(View.GONE)
                if (isDarkTheme){
                    binding.iconImage.setImageResource(R.drawable.icon_no_content)
                    binding.heatText.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                } else {
                    binding.iconImage.setImageResource(R.drawable.icon_no_content)
                    binding.heatText.setTextColor(CommonUtils.getColorCompat(R.color.colorTranWhite))
                }
            }
        }
        // Applied after the branches, so it covers every state; for example, LOAD_FAILED with
        // content and showProgress false leaves all three areas hidden.
        if (!showProgress) {
            binding.frameLayout.setVisibility(View.GONE)
        }
    }

    /**     * Interface to listen events when hit retry button.     */
    interface RetryListener {
        /**         * Callback for retry button was pressed.         */
        fun onRetry()
    }
}
