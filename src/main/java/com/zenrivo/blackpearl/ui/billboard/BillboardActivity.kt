/*
 * Shows the ranking boards as tabs over a ViewPager, with one RankFragment per board. onCreate
 * wires the tabs, pager and adapter, then asks BillboardViewModel for the board list. When
 * rankList emits a non-null list, showRankList rebuilds the fragments and titles and starts
 * loading the first page. Each later page loads its data when it is selected. The selected tab
 * swaps its plain title for a bold TextView colored by the board's type, and that view is dropped
 * again when the tab is unselected.
 */
package com.zenrivo.blackpearl.ui.billboard

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.common.ActivityViewModels
import com.google.android.material.tabs.TabLayout
import com.zenrivo.blackpearl.binding.ActivityBillboardBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.billboard.rank.RankFragment
import com.zenrivo.blackpearl.ui.customview.TabPagerAdapter
import com.zenrivo.blackpearl.ui.webview.WebViewActivity
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ShareUrls
import com.zenrivo.novel.server.api.vo.RankVo
import id.lovenovel.R

class BillboardActivity: BaseActivity() {

    private lateinit var binding: ActivityBillboardBinding
    /**
     * Resolved on first access through getViewModel, so the observer and onCreate work with the
     * same instance.
     */
    private val viewModelLazy = lazy { ActivityViewModels.of(this, BillboardViewModel::class.java) }
    /**
     * fragments and titles stay index-aligned because showRankList adds to both only for boards
     * with a non-null name, so tab position n maps to fragments[n] and titles[n].
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private lateinit var tabAdapter: TabPagerAdapter

    override fun observeViewModel() {
        super.observeViewModel()
        // A null value, which the view model posts when loading fails, is ignored and leaves the
        // tabs shown before.
        getViewModel().rankList.observe(this) { rankList ->
            if (rankList != null) {
                showRankList(rankList)
            }
        }
    }

    override fun getViewModel(): BillboardViewModel {
        return viewModelLazy.value
    }

    private fun showRankList(rankList: List<RankVo>) {
        // Both lists are emptied first, so a repeated emission replaces the tabs instead of
        // appending to them.
        fragments.clear()
        titles.clear()
        rankList.forEach {
            // A board without a name gets neither a tab nor a fragment, so boards [A, null, C]
            // yield two tabs, A and C.
            if (it.name == null){
                return@forEach
            }
            titles.add(it.name!!)
            val fragment = RankFragment()
            val bundle = Bundle()
            // The whole RankVo goes into the fragment's arguments under "data", and onTabSelected
            // reads it back to build the tab label.
            bundle.putSerializable("data", it)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        tabAdapter.notifyDataSetChanged()
        // The pager does not fire onPageSelected for the page already showing, so the first board
        // is loaded here directly; an empty list loads nothing.
        if (fragments.isNotEmpty()) {
            (fragments[0] as RankFragment).loadRankData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillboardBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        
        tabAdapter = TabPagerAdapter(supportFragmentManager)
        tabAdapter.fragments = fragments
        tabAdapter.titles = titles
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.adapter = tabAdapter
        // Pages within five positions of the current one stay attached to the pager.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // The cast holds because showRankList puts only RankFragment instances into fragments.
            override fun onPageSelected(position: Int) {
                (fragments[position] as RankFragment).loadRankData()
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clearing the custom view makes the tab show its own title text again.
                tab!!.setCustomView(null)
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val textview = TextView(this@BillboardActivity)
                val position = tab!!.getPosition()
                // The position is a tab index, so the RankVo is taken from that tab's fragment,
                // which stays in step even when an entry was skipped for a null name.
                val rank = fragments[position].arguments!!.getSerializable("data") as RankVo
                textview.text = rank.name
                textview.paint.isFakeBoldText = true
                // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
                // scaled a second time.
                textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_size_large).toFloat())
                // Boards of type 1 get a red label, and every other type, including null, gets
                // black.
                when (rank.type) {
                    1 -> textview.setTextColor(CommonUtils.getColorCompat(R.color.colorRed))
                    else -> textview.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                }
                tab.setCustomView(textview)
            }
        })
        // Results come back through the rankList observer registered in observeViewModel.
        getViewModel().loadRankList()
    }

    /**
     * Opens WebViewActivity with the rule page URL from ShareUrls, passed under the "url" extra.
     */
    fun rule(view: View) {
        val intent = Intent(this@BillboardActivity, WebViewActivity::class.java)
        val url: String = ShareUrls.starGameRuleUrl()
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
