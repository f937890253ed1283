/*
 * Shows one ranking list built from the RankVo passed in the fragment arguments under "data", with
 * optional child-rank tabs and a parameter picker above the list. onCreateView reads that
 * argument, builds the adapter and header views, and wires pull-to-refresh. observeViewModel then
 * copies RankViewModel's LiveData into the list, the update text, the tab styling and the picker
 * label. The first load happens only when loadRankData is called. Tab taps and picker choices
 * write selectedTypeData and selectedParamData before calling requestRank, so a later refresh
 * reuses the current parameter key.
 */
package com.zenrivo.blackpearl.ui.billboard.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.FragmentViewModels
import com.zenrivo.blackpearl.binding.FragmentRankBinding
import com.zenrivo.blackpearl.ui.base.BaseFragment
import com.zenrivo.blackpearl.ui.customview.TopSelectMenuDialog
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.novel.server.api.query.RankParamQuery
import com.zenrivo.novel.server.api.vo.RankVo
import id.lovenovel.R

class RankFragment : BaseFragment() {
    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: RankViewModel by lazy {
        FragmentViewModels.fragmentViewModel(this, RankViewModel::class.java)
    }

    /**
     * Assigned in onCreateView and read by the observers and by every public method, so all of
     * them depend on onCreateView having run first.
     */
    private lateinit var data: RankVo
    override fun getPageName(): String = "RankFragment"

    private lateinit var binding: FragmentRankBinding
    private lateinit var adapter: RankListAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument, or one that is not a RankVo, makes this cast throw.
        data = arguments?.getSerializable("data") as RankVo
        binding = FragmentRankBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.presenter = this

        adapter = RankListAdapter(data.type!!)
        binding.rcvRank.adapter = adapter
        updateViews()
        // With no id there is nothing to request, so the spinner is stopped at once. Otherwise the
        // same list is fetched again with the chosen parameter key, or with no key when none has
        // been chosen.
        binding.refreshLayout.setOnRefreshListener {
            if (data.id == null) {
                binding.refreshLayout.isRefreshing = false
            } else {
                if (viewModel.selectedParamData.value == null) {
                    viewModel.requestRank(data.id!!)
                } else {
                    viewModel.requestRank(
                        data.id!!,
                        viewModel.selectedParamData.value!!.key
                    )
                }
            }

        }
        return binding.root
    }


    override fun observeViewModel() {
        super.observeViewModel()
        // Any emission stops the spinner. requestRank posts an empty list before fetching, so the
        // adapter is emptied when a request starts and refilled on success. A null value from a
        // failed request leaves the adapter as it is.
        viewModel.rankListData.observe(this) {
            binding.refreshLayout.isRefreshing = false

            if (it != null) {
                adapter.reset()
                adapter.addData(it, false)
            }
        }

        viewModel.descriptionData.observe(this) {
            if (it == null) {
                binding.tvUpdate.visibility = View.GONE
            } else {
                binding.tvUpdate.visibility = View.VISIBLE
                binding.tvUpdate.text = it
            }
        }

        // The value is compared with the first two childRank entries. The first shows
        // viewTabWeekly and bolds tvMonthly, the second shows viewTabMonthly and bolds tvTotal,
        // and any other value leaves the views unchanged.
        viewModel.selectedTypeData.observe(this) {
            when (viewModel.selectedTypeData.value) {
                data.childRank!![0] -> {
                    binding.viewTabWeekly.visibility = View.VISIBLE
                    binding.viewTabMonthly.visibility = View.GONE
                    binding.tvMonthly.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                    binding.tvTotal.setTextColor(CommonUtils.getColorCompat(R.color.dark_gray))
                    binding.tvMonthly.paint.isFakeBoldText = true
                    binding.tvTotal.paint.isFakeBoldText = false
                }

                data.childRank!![1] -> {
                    binding.viewTabWeekly.visibility = View.GONE
                    binding.viewTabMonthly.visibility = View.VISIBLE
                    binding.tvTotal.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                    binding.tvMonthly.setTextColor(CommonUtils.getColorCompat(R.color.dark_gray))
                    binding.tvMonthly.paint.isFakeBoldText = false
                    binding.tvTotal.paint.isFakeBoldText = true
                }
            }
        }

        viewModel.selectedParamData.observe(this) {
            if (it != null) {
                binding.tvWeekly.text = it.value
            }
        }
    }

    /**
     * The load is skipped once rankListData holds any list, including the empty list posted at the
     * start of a request. After a failure the value is null again, so a second call retries
     * through loadRank.
     */
    fun loadRankData() {
        if (viewModel.rankListData.value == null) {
            viewModel.loadRank(data)
        }
    }

    /**
     * There are two header layouts. With at least two child ranks, the tab row is labelled with
     * the first two names and the picker shows the first option of the first child. With fewer,
     * the tabs are hidden and the DEFAULT_CHILD options are used instead. The picker label is
     * shown only when there is more than one option, which matches showParamPicker returning early
     * for a single option.
     */
    private fun updateViews() {
        if (data.childRank != null && data.childRank!!.size > 1) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.viewDivider.visibility = View.VISIBLE
            binding.tvMonthly.text = data.childRank!![0]
            binding.tvTotal.text = data.childRank!![1]

            binding.llContainer.visibility = View.VISIBLE
            binding.tvNew.text = data.description
            if (data.param!!.getValue(data.childRank!![0]).size > 1) {
                binding.tvWeekly.visibility = View.VISIBLE
                binding.tvWeekly.text = data.param!!.getValue(data.childRank!![0])[0].value
            } else {
                binding.tvWeekly.visibility = View.GONE
            }
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.viewDivider.visibility = View.GONE
            // Because && binds tighter than ||, the header is shown when description is non-null,
            // or when param is present and its DEFAULT_CHILD list is non-empty. getValue throws if
            // DEFAULT_CHILD is not a key of param.
            if (data.description != null || data.param != null
                && data.param!!.getValue(RankVo.DEFAULT_CHILD).isNotEmpty()
            ) {
                binding.llContainer.visibility = View.VISIBLE
                binding.tvNew.text = data.description
                if (data.param != null && data.param!!.getValue(RankVo.DEFAULT_CHILD).size > 1) {
                    binding.tvWeekly.text = data.param!!.getValue(RankVo.DEFAULT_CHILD)[0].value
                    binding.tvWeekly.visibility = View.VISIBLE
                } else {
                    binding.tvWeekly.visibility = View.GONE
                }
            } else {
                binding.llContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Options come from the param list of the selected tab, or from DEFAULT_CHILD when no tab is
     * selected. Choosing an option sets selectedParamData, whose observer relabels tvWeekly, and
     * then requests the list with that option's key.
     */
    fun showParamPicker() {
        val list: List<RankParamQuery> = if (viewModel.selectedTypeData.value == null) {
            data.param!!.getValue(RankVo.DEFAULT_CHILD)
        } else {
            data.param!!.getValue(viewModel.selectedTypeData.value!!)
        }
        //选项不超过1个时不再弹出
        if (list.size <= 1) {
            return
        }
        // location[1] is the screen y of tvWeekly, which is passed to the dialog.
        val location = IntArray(2)
        binding.tvWeekly.getLocationOnScreen(location)
        TopSelectMenuDialog(
            context!!,
            object : TopSelectMenuDialog.OnItemSelectedListener {
                override fun onItemSelected(selectedData: RankParamQuery) {
                    viewModel.selectedParamData.value = selectedData
                    viewModel.requestRank(
                        data.id!!,
                        viewModel.selectedParamData.value!!.key
                    )
                }

            },
            location[1],
            list
        ).show()
    }

    /**
     * idx indexes childRank. Tapping the tab that is already selected returns without reloading.
     * Switching tabs resets the parameter to the first option of the new tab, so idx 1 selects
     * childRank[1] together with param[childRank[1]][0].
     */
    fun onChildRankSelected(idx: Int) {
        if (data.childRank!![idx] == viewModel.selectedTypeData.value) {
            return
        }
        viewModel.selectedTypeData.value = data.childRank!![idx]
        viewModel.selectedParamData.value =
            data.param!!.getValue(viewModel.selectedTypeData.value!!)[0]
        viewModel.requestRank(
            data.id!!,
            viewModel.selectedParamData.value!!.key
        )
    }

}
