/*
 * Shows a two-tab screen of star records, with one tab for income and one for transfers. Each tab
 * is a StarDetailFragment that learns its kind from a "type" argument of 0 or 1. onCreate inflates
 * the binding, gives it this activity, and then calls init, which builds the pager and links the
 * tab bar to it. The selected tab's title is made bold by reaching into the tab bar's own view
 * tree. openWebView opens a web page screen with the star rule link.
 */
package com.zenrivo.blackpearl.ui.stardetail

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.zenrivo.blackpearl.binding.StarDetailBinding3
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.customview.TabPagerAdapter
import com.zenrivo.blackpearl.ui.stardetail.pages.StarDetailFragment
import com.zenrivo.blackpearl.ui.webview.WebViewActivity
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ShareUrls
import id.lovenovel.R

class StarDetailActivity : BaseActivity() {

    private lateinit var binding: StarDetailBinding3

    private lateinit var tabAdapter: TabPagerAdapter

    private val fragments = ArrayList<Fragment>()

    /**
     * Keep these in the same order as the fragments in setupViewPager, so index 0 stays income and
     * index 1 stays transfer.
     */
    private val tabTitles = listOf(
        CommonUtils.getStringRes(R.string.detail_income),
        CommonUtils.getStringRes(R.string.detail_transfer)
    )

    private fun setupViewPager() {
        // Clearing first keeps the list at exactly two pages if this is ever run again.
        fragments.clear()
        val incomeFragment = StarDetailFragment().apply {
            arguments = Bundle().apply { putInt("type", 0) }
        }
        val transferFragment = StarDetailFragment().apply {
            arguments = Bundle().apply { putInt("type", 1) }
        }
        fragments.add(incomeFragment)
        fragments.add(transferFragment)
        tabAdapter = TabPagerAdapter(supportFragmentManager)
        tabAdapter.fragments = fragments
        tabAdapter.titles = tabTitles
        binding.viewPager.adapter = tabAdapter
    }

    private fun init() {
        setupViewPager()
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Only the selected tab's title is shown in bold
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Child 0 of the tab bar is taken as the strip of tab views, and child 1 of each
                // tab view as its title text; a different tab layout would make these casts throw.
                val tabStrip = binding.tabLayout.getChildAt(0) as LinearLayout
                val childLayout = tabStrip.getChildAt(tab!!.position) as LinearLayout
                val titleChild = childLayout.getChildAt(1) as TextView
                titleChild.paint.isFakeBoldText = false
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabStrip = binding.tabLayout.getChildAt(0) as LinearLayout
                val childLayout = tabStrip.getChildAt(tab!!.position) as LinearLayout
                val titleChild = childLayout.getChildAt(1) as TextView
                titleChild.paint.isFakeBoldText = true
            }

        })
        // The listener only reacts to later changes, so the first tab, selected from the start, is
        // made bold here by hand.
        val tabStrip = binding.tabLayout.getChildAt(0) as LinearLayout
        val childLayout = tabStrip.getChildAt(0) as LinearLayout
        val titleChild = childLayout.getChildAt(1) as TextView
        titleChild.paint.isFakeBoldText = true
    }

    fun openWebView() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", ShareUrls.starRuleUrl())
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StarDetailBinding3.inflate(layoutInflater)
        // The activity and lifecycle owner are given to the binding before the view is set, so
        // layout expressions can reach them.
        binding.activity = this
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // init reads binding, so it must run after inflation.
        init()
    }

}
