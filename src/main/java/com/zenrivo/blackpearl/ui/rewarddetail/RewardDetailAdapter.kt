/*
 * Feeds a RecyclerView with one of three ranked lists of reward users, chosen by tabType, plus a
 * status footer row after the last user. appendUsers is the only path that sets tabType and fills
 * the lists, and it picks the narrowest notify call it can. getItemCount and getItemViewType then
 * place the footer at the index equal to the list size. Binding the last user row while loadState
 * is 0 moves it to 1 and asks the listener for more, while showLoadFailed and a tap on a failed
 * footer drive the retry loop. A single loadState is shared by all three lists.
 */
package com.zenrivo.blackpearl.ui.rewarddetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.BottomStatusBindingBase
import com.zenrivo.blackpearl.binding.RewardUserItemBindingBase
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.blackpearl.util.image.ImageLoader
import com.zenrivo.novel.server.api.vo.RewardUserVo
import id.lovenovel.R

class RewardDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Selects which of the three lists is shown. Only appendUsers changes it, so the shown list
     * switches when a page for another type arrives.
     */
    var tabType = 0
        private set
    /**
     * Each list keeps its pages while another is shown, so returning to a tab redraws the rows
     * already loaded. Only a refresh for that type clears them.
     */
    val firstUsers = mutableListOf<RewardUserVo>()
    val secondUsers = mutableListOf<RewardUserVo>()
    val thirdUsers = mutableListOf<RewardUserVo>()

    // Footer state: 0 more available, 1 loading, 2 no more, 3 load failed, 4 initial
    var loadState = 4
    /**
     * Receives row taps and load-more requests. While it is null, taps and the automatic load-more
     * trigger do nothing, though loadState still moves to 1.
     */
    var listener: RewardDetailListener? = null


    /**
     * Adds one fetched page to the list for type and makes that list the one shown. It also sets
     * the footer state from hasMore. When refresh is true, the old rows of that type are dropped
     * first.
     */
    fun appendUsers(data: List<RewardUserVo>, type: Int, hasMore: Boolean, refresh: Boolean) {
        // Compared before tabType is overwritten. When true, the adapter is still showing another
        // list's rows, so a range notify would not match and every row is redrawn instead.
        val switched = tabType != type
        tabType = type
        // Every call, empty page or not, replaces a loading (1) or failed (3) state with 0 or 2.
        loadState =
            if (hasMore) 0 else 2
        when (type) {
            0 -> {
                if (refresh) {
                    firstUsers.clear()
                }
                // This is taken after a refresh clears the list, so a refresh starts from 0.
                val start = firstUsers.size
                firstUsers.addAll(data)
                // A refresh, a first page or another tab's list redraws every row. When a page is
                // empty, only the footer at the old size is redrawn. It then shows "no more" or the
                // idle footer for the new loadState.
                if (switched || start == 0) {
                    notifyDataSetChanged()
                } else if (data.isEmpty()) {
                    notifyItemChanged(start)
                } else {
                    // The old footer row becomes the first new user; the other users and the
                    // footer are inserted after it.
                    notifyItemChanged(start)
                    // With 30 users and a 30-user page, start is 30. Row 30 changes from footer to
                    // user, and rows 31 to 60 are inserted, the last of them being the new footer.
                    notifyItemRangeInserted(start + 1, data.size)
                }
            }

            // Same steps as type 0, applied to secondUsers.
            1 -> {
                if (refresh) {
                    secondUsers.clear()
                }
                val start = secondUsers.size
                secondUsers.addAll(data)
                if (switched || start == 0) {
                    notifyDataSetChanged()
                } else if (data.isEmpty()) {
                    notifyItemChanged(start)
                } else {
                    notifyItemChanged(start)
                    notifyItemRangeInserted(start + 1, data.size)
                }
            }

            // Same steps as type 0, applied to thirdUsers.
            2 -> {
                if (refresh) {
                    thirdUsers.clear()
                }
                val start = thirdUsers.size
                thirdUsers.addAll(data)
                if (switched || start == 0) {
                    notifyDataSetChanged()
                } else if (data.isEmpty()) {
                    notifyItemChanged(start)
                } else {
                    notifyItemChanged(start)
                    notifyItemRangeInserted(start + 1, data.size)
                }
            }
        }
    }

    /**
     * Redraws the footer, the last row of whichever list is showing.
     */
    fun showLoadFailed() {
        // Sets the footer to its failure text. In onBindViewHolder this state also makes the
        // footer tappable for a retry.
        loadState = 3
        notifyItemChanged(itemCount - 1)
    }


    /**
     * A list of 30 users gives 31 rows, with the footer at position 30. An empty list gives 0
     * rows, so no footer appears until a page with users has arrived.
     */
    override fun getItemCount() = when (tabType) {
        0 -> {
            if (firstUsers.size > 0) firstUsers.size + 1 else 0
        }

        1 -> {
            if (secondUsers.size > 0) secondUsers.size + 1 else 0
        }

        2 -> {
            if (thirdUsers.size > 0) thirdUsers.size + 1 else 0
        }

        else -> {
            // Unknown tab types fall back to the count for firstUsers, matching the fallback in
            // getItemViewType.
            if (firstUsers.size > 0) firstUsers.size + 1 else 0
        }
    }

    /**
     * Layout resource ids serve as view types. The row whose position equals the list size is the
     * footer, and every earlier row is a user.
     */
    override fun getItemViewType(position: Int): Int {
        return when (tabType) {
            0 -> {
                if (position != firstUsers.size) R.layout.item_reward else R.layout.view_footer
            }

            1 -> {
                if (position != secondUsers.size) R.layout.item_reward else R.layout.view_footer
            }

            2 -> {
                if (position != thirdUsers.size) R.layout.item_reward else R.layout.view_footer
            }

            else -> {
                if (position != firstUsers.size) R.layout.item_reward else R.layout.view_footer
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view_footer id is only a type key here; the footer itself is inflated from
        // view_search_footer.
        return if (viewType == R.layout.view_footer) {
            val binding =
                DataBindingUtil.inflate<BottomStatusBindingBase>(
                    LayoutInflater.from(parent.context),
                    R.layout.view_search_footer,
                    parent,
                    false
                )
            FooterViewHolder(binding)
        } else {
            val binding =
                DataBindingUtil.inflate<RewardUserItemBindingBase>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_reward,
                    parent,
                    false
                )
            RewardUserViewHolder(binding)
        }
    }

    /**
     * User rows read the list chosen by tabType at this position. Footer rows render loadState
     * and, when it is 3, act as a retry button.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RewardUserViewHolder) {
            when (tabType) {
                0 -> {
                    holder.binding.bind(firstUsers[position])
                    // The lambda reads the list again at tap time instead of keeping the user
                    // bound here.
                    holder.binding.root.setOnClickListener { listener?.onUserClick(firstUsers[position]) }
                    //处理排序显示
                    val index = position + 1
                    // Binding the last user row triggers load-more. With 30 users, position 29
                    // gives index 30, which meets the size. Checking for state 0 keeps the trigger
                    // from firing while a load is running, after a failure, or once no more users
                    // remain.
                    if (
                        index >= firstUsers.size
                        && loadState == 0
                    ) {
                        // Set before the callback so that rebinding this row during the request
                        // does not ask for the page again.
                        loadState = 1
                        listener?.onLoadMore()
                    }
                    // Ranks 1 to 3 get a medal image with no text; every other rank shows its
                    // number.
                    when (index) {
                        1 -> {
                            holder.binding.sortText.setBackgroundResource(R.mipmap.reward_1)
                            holder.binding.sortText.text = ""
                        }

                        2 -> {
                            holder.binding.sortText.setBackgroundResource(R.mipmap.reward_2)
                            holder.binding.sortText.text = ""
                        }

                        3 -> {
                            holder.binding.sortText.setBackgroundResource(R.mipmap.reward_3)
                            holder.binding.sortText.text = ""
                        }

                        else -> {
                            // Holders are recycled, so a row that showed a medal must drop that
                            // background before it shows a number.
                            holder.binding.sortText.background = null
                            holder.binding.sortText.setTextColor(
                                CommonUtils.getColorCompat(R.color.colorBlack)
                            )
                            holder.binding.sortText.text = index.toString()
                        }
                    }
                    ImageLoader.load(holder.binding.avatarImage.context).apply {
                        url(firstUsers[position].portrait)
                        placeholder(R.drawable.bg_default_cover)
                        into(holder.binding.avatarImage)
                    }
                    holder.binding.nameText.text = firstUsers[position].username
                    // rewardPrice may be null, in which case null is passed to formatDecimal. The
                    // formatted result is prefixed with "Rp.".
                    holder.binding.rewardPriceText.text =
                        "Rp." + NumberFormatter.formatDecimal(firstUsers[position].rewardPrice?.toDouble())
                }

                // Same binding as tab 0, reading from secondUsers.
                1 -> {
                    holder.binding.bind(secondUsers[position])
                    holder.binding.root.setOnClickListener { listener?.onUserClick(secondUsers[position]) }
                    //处理排序显示
                    val index = position + 1
                    if (
                        index >= secondUsers.size
                        && loadState == 0
                    ) {
                        loadState = 1
                        listener?.onLoadMore()
                    }
                    when (index) {
                        1 -> {
                            holder.binding.sortText.setBackgroundResource(R.mipmap.reward_1)
                            holder.binding.sortText.text = ""
                        }

                        2 -> {
                            holder.binding.sortText.setBackgroundResource(R.mipmap.reward_2)
                            holder.binding.sortText.text = ""
                        }

                        3 -> {
                            holder.binding.sortText.setBackgroundResource(R.mipmap.reward_3)
                            holder.binding.sortText.text = ""
                        }

                        else -> {
                            holder.binding.sortText.background = null
                            holder.binding.sortText.setTextColor(
                                CommonUtils.getColorCompat(R.color.colorBlack)
                            )
                            holder.binding.sortText.text = index.toString()
                        }
                    }
                    ImageLoader.load(holder.binding.avatarImage.context).apply {
                        url(secondUsers[position].portrait)
                        placeholder(R.drawable.bg_default_cover)
                        into(holder.binding.avatarImage)
                    }
                    holder.binding.nameText.text = secondUsers[position].username
                    holder.binding.rewardPriceText.text =
                        "Rp." + NumberFormatter.formatDecimal(secondUsers[position].rewardPrice?.toDouble())
                }

                // Same binding as tab 0, reading from thirdUsers.
                2 -> {
                    holder.binding.bind(thirdUsers[position])
                    holder.binding.root.setOnClickListener { listener?.onUserClick(thirdUsers[position]) }
                    //处理排序显示
                    val index = position + 1
                    if (
                        index >= thirdUsers.size
                        && loadState == 0
                    ) {
                        loadState = 1
                        listener?.onLoadMore()
                    }
                    when (index) {
                        1 -> {
                            holder.binding.sortText.setBackgroundResource(R.mipmap.reward_1)
                            holder.binding.sortText.text = ""
                        }

                        2 -> {
                            holder.binding.sortText.setBackgroundResource(R.mipmap.reward_2)
                            holder.binding.sortText.text = ""
                        }

                        3 -> {
                            holder.binding.sortText.setBackgroundResource(R.mipmap.reward_3)
                            holder.binding.sortText.text = ""
                        }

                        else -> {
                            holder.binding.sortText.background = null
                            holder.binding.sortText.setTextColor(
                                CommonUtils.getColorCompat(R.color.colorBlack)
                            )
                            holder.binding.sortText.text = index.toString()
                        }
                    }
                    ImageLoader.load(holder.binding.avatarImage.context).apply {
                        url(thirdUsers[position].portrait)
                        placeholder(R.drawable.bg_default_cover)
                        into(holder.binding.avatarImage)
                    }
                    holder.binding.nameText.text = thirdUsers[position].username
                    holder.binding.rewardPriceText.text =
                        "Rp." + NumberFormatter.formatDecimal(thirdUsers[position].rewardPrice?.toDouble())
                }
            }
        } else if (holder is FooterViewHolder) {
            // States 0 and 4 both leave the footer blank. States 1, 2 and 3 show the loading,
            // no-more and failed texts.
            when (loadState) {
                0 -> {
                    holder.binding.tvStatus.text = ""
                }

                1 -> {
                    holder.binding.tvStatus.text = CommonUtils.getStringRes(R.string.loading)
                }

                2 -> {
                    holder.binding.tvStatus.text = CommonUtils.getStringRes(R.string.no_more)
                }

                3 -> {
                    holder.binding.tvStatus.text =
                        CommonUtils.getStringRes(R.string.load_failed)
                }

                4 -> {
                    holder.binding.tvStatus.text = ""
                }
            }
            // The listener is set on every bind, but a tap acts only while loadState is 3; in any
            // other state it is ignored.
            holder.binding.root.setOnClickListener {
                if (loadState == 3) {
                    listener?.onLoadMore()
                    loadState = 1
                    // The footer sits at the list size, so this redraws it as loading until
                    // appendUsers or showLoadFailed sets the next state.
                    when (tabType) {
                        0 -> {
                            notifyItemChanged(firstUsers.size)
                        }

                        1 -> {
                            notifyItemChanged(secondUsers.size)
                        }

                        2 -> {
                            notifyItemChanged(thirdUsers.size)
                        }
                    }
                }
            }
        }
    }

    class RewardUserViewHolder(val binding: RewardUserItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    class FooterViewHolder(val binding: BottomStatusBindingBase) : RecyclerView.ViewHolder(binding.root)

    /**
     * onUserClick receives the tapped user, and onLoadMore asks for the next page of the shown
     * list. If neither appendUsers nor showLoadFailed is called afterwards, loadState stays at 1
     * and no further load is triggered.
     */
    interface RewardDetailListener {
        fun onUserClick(user: RewardUserVo)
        fun onLoadMore()
    }
}
