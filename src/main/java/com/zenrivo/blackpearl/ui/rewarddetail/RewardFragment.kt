/*
 * Shows one reward list inside a RewardActivity page and drives its loading: pull-to-refresh
 * clears and reloads, the adapter's load-more callback asks for more, and selecting the page loads
 * it when empty. Every action branches on RewardActivity.selectedTab, choosing chapterId for tab
 * 0, bookId for tab 1 or 0 for tab 2, and the adapter's firstUsers, secondUsers or thirdUsers
 * list. Results arrive through three LiveData observers whose page counters decide whether to
 * append, show a load failure or ignore the result.
 */
package com.zenrivo.blackpearl.ui.rewarddetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.fragmentViewModel
import com.zenrivo.blackpearl.binding.RewardBinding
import com.zenrivo.blackpearl.ui.base.BaseFragment
import com.zenrivo.novel.server.api.vo.RewardUserVo

class RewardFragment : BaseFragment(), RewardDetailAdapter.RewardDetailListener {

    lateinit var binding: RewardBinding
    lateinit var adapter: RewardDetailAdapter
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    lateinit var viewModel: RewardDetailViewModel
    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        // Assigned before super.onCreate, so getViewModel() already returns it while the base
        // class's onCreate runs.
        viewModel = fragmentViewModel(RewardDetailViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RewardBinding.inflate(inflater).apply {
            lifecycleOwner = this@RewardFragment
            fragment = this@RewardFragment
        }
        adapter = RewardDetailAdapter()
        binding.rcvContent.setAdapter(adapter)

        binding.refreshLayout.setOnRefreshListener {
           refreshCurrent()
        }

        // Registers this fragment for onLoadMore and onUserClick from the list adapter.
        adapter.listener = this
        return binding.root
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null result shows a load failure unless chapterPage is 1; a non-null one is shown
        // unless it is empty while chapterPage is 2, e.g. an empty list with chapterPage 2 is
        // dropped but the same list with chapterPage 3 reaches the adapter.
        viewModel.chapterUsersLive.observe(this) {
            binding.refreshLayout.isRefreshing = false
            if (it == null) {
                if (viewModel.chapterPage != 1) {
                    adapter.showLoadFailed()
                }
            } else if (viewModel.chapterPage != 2 || !it.isEmpty()) {
                this.showRewards(it, 0)
            }
        }
        // Same rules as the chapter observer, checked against novelPage and shown as tab 1.
        viewModel.novelUsersLive.observe(this) {
            binding.refreshLayout.isRefreshing = false
            if (it == null) {
                if (viewModel.novelPage != 1) {
                    adapter.showLoadFailed()
                }
            } else if (viewModel.novelPage != 2 || !it.isEmpty()) {
                this.showRewards(it, 1)
            }
        }
        // Same rules again, checked against allPage and shown as tab 2.
        viewModel.allUsersLive.observe(this) {
            binding.refreshLayout.isRefreshing = false
            if (it == null) {
                if (viewModel.allPage != 1) {
                    adapter.showLoadFailed()
                }
            } else if (viewModel.allPage != 2 || !it.isEmpty()) {
                this.showRewards(it, 2)
            }
        }
    }

    override fun getPageName() = "RewardFragment"

    override fun onLoadMore() {
        when (RewardActivity.selectedTab) {
            0 -> viewModel.loadMore(RewardActivity.selectedTab, RewardActivity.chapterId)
            1 -> viewModel.loadMore(RewardActivity.selectedTab, RewardActivity.bookId)
            2 -> viewModel.loadMore(RewardActivity.selectedTab, 0)
        }
        // The spinner is stopped right away, not when the next batch arrives.
        binding.refreshLayout.isRefreshing = false
    }

    override fun onUserClick(userVo: RewardUserVo) {}

    fun showRewards(data: List<RewardUserVo>, tab: Int) {
        // isFirstPage follows the counter of the selected tab, while tab tells the adapter which
        // list the data belongs to.
        val isFirstPage = when (RewardActivity.selectedTab) {
            0 -> viewModel.chapterPage == 1
            1 -> viewModel.novelPage == 1
            2 -> viewModel.allPage == 1
            else -> false
        }
        // The third argument is true only for a batch of at least 30 items: 30 gives true, 29
        // gives false.
        adapter.appendUsers(data, tab, data.size >= 30, isFirstPage)
    }

    fun loadIfEmpty() {
        // Reloads only when the selected tab's list in this fragment's adapter holds no users.
        when (RewardActivity.selectedTab) {
            0 -> if (adapter.firstUsers.isEmpty() || adapter.firstUsers.size <= 0) {
                viewModel.reloadUsers(RewardActivity.selectedTab, RewardActivity.chapterId)
            }
            1 -> if (adapter.secondUsers.isEmpty() || adapter.secondUsers.size <= 0) {
                viewModel.reloadUsers(RewardActivity.selectedTab, RewardActivity.bookId)
            }
            2 -> if (adapter.thirdUsers.isEmpty() || adapter.thirdUsers.size <= 0) {
                viewModel.reloadUsers(RewardActivity.selectedTab, 0)
            }
        }
    }

    fun refreshCurrent() {
        // Empties the selected tab's list, then asks the view model to reload it with that tab's
        // id.
        when (RewardActivity.selectedTab) {
            0 -> {
                adapter.firstUsers.clear()
                viewModel.reloadUsers(RewardActivity.selectedTab, RewardActivity.chapterId)
            }
            1 -> {
                adapter.secondUsers.clear()
                viewModel.reloadUsers(RewardActivity.selectedTab, RewardActivity.bookId)
            }
            2 -> {
                adapter.thirdUsers.clear()
                viewModel.reloadUsers(RewardActivity.selectedTab, 0)
            }
        }
        binding.refreshLayout.isRefreshing = false
    }
}
