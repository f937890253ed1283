/*
 * Shows one kind of star record list in a swipe-to-refresh RecyclerView and pages through
 * StarDetailViewModel. The adapter's footer asks for more through onLoadMore, which loads with the
 * type read from the arguments. Each result arrives on contentLiveData and is appended, or marks
 * the load as failed when it is null. Pull to refresh empties the adapter and sets the model's
 * page back to 1. viewModel is set before super.onCreate runs, so getViewModel has a value from
 * then on.
 */
package com.zenrivo.blackpearl.ui.stardetail.pages

import app.common.fragmentViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrivo.blackpearl.binding.RefreshRecyclerBindingBase
import com.zenrivo.blackpearl.ui.base.BaseFragment
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.blackpearl.util.autoCleared
import com.zenrivo.novel.server.api.vo.StarDetailVo

class StarDetailFragment : BaseFragment(), LoadMoreAdapter.LoadMoreListener {

    private var binding: RefreshRecyclerBindingBase by autoCleared()

    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    lateinit var viewModel: StarDetailViewModel
    override fun getViewModel() = viewModel

    private lateinit var starDetailAdapter: StarDetailAdapter

    private var contentType = 0


    private fun updateList(contentList: List<StarDetailVo>) {
        // The second argument is true only when a full page of at least 30 came back; for example,
        // 30 items gives true and 12 gives false.
        starDetailAdapter.addData(contentList, contentList.size >= 30)
    }

    private fun setupViews() {
        starDetailAdapter = StarDetailAdapter()
        binding.rcvContent.adapter = starDetailAdapter
        starDetailAdapter.loadMoreListener = this
        // Shows the spinner at once for the first load; the observer turns it off on any result,
        // including a failure.
        binding.swipeRefresh.isRefreshing = true
        binding.swipeRefresh.setOnRefreshListener {
            reload()
        }
    }

    private fun reload() {
        // The adapter and the page are reset together, so the next load starts from page 1 into an
        // empty list.
        starDetailAdapter.reset()
        viewModel.page = 1
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RefreshRecyclerBindingBase.inflate(inflater)
        binding.apply {
            lifecycleOwner = this@StarDetailFragment
        }
        setupViews()
        // Throws if the fragment was created without arguments.
        contentType = arguments?.getInt("type")!!
        return binding.root
    }

    override fun onLoadMore() {
        viewModel.loadFloor(contentType)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.contentLiveData.observe(this) {
            if (it == null) {
                // The model posts null when a request fails.
                starDetailAdapter.setLoadFailed()
            } else if (starDetailAdapter.data.isEmpty() && viewModel.page > 2) {
                // A new view over a kept model gets only the last page again: paging starts over
                // from the first page, which the footer asks for.
                viewModel.page = 1
            } else {
                updateList(it)
            }
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = fragmentViewModel(StarDetailViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun getPageName(): String {
        return "StarDetailFragment"
    }
}
