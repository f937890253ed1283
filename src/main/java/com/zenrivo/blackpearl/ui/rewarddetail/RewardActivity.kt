/*
 * Shows a three-page reward list for a chapter: it reads the book and chapter ids from the
 * launching intent and builds one tab and one RewardFragment per title on a ViewPager. The ids and
 * the current page index live in the companion object, where the pages read them. The activity's
 * own view model loads the chapter list at start and hands it to page 0, and any error sends the
 * user to IndexActivity.
 */
package com.zenrivo.blackpearl.ui.rewarddetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.common.TrackingKeys
import app.common.activityViewModel
import com.google.android.material.tabs.TabLayout
import com.zenrivo.blackpearl.binding.RewardDetailBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.index.IndexActivity
import com.zenrivo.blackpearl.ui.login.LoginDialogActivity
import com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.blackpearl.util.PrefsUtil
import id.lovenovel.R

class RewardActivity : BaseActivity() {

    // State shared with the pages of the pager
    companion object {
        /**
         * Used by RewardFragment as the id for the novel page (tab 1); only this activity can set
         * it.
         */
        var bookId: Long = 0
            private set
        var chapterId: Long = 0
            private set
        /**
         * Index of the page in view, written in initData and onPageSelected and read by every
         * RewardFragment to pick which list to load.
         */
        var selectedTab = 0
    }

    private lateinit var binding: RewardDetailBinding
    private lateinit var myAdapter: RewardPagerAdapter

    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: RewardDetailViewModel by lazy {
        activityViewModel(RewardDetailViewModel::class.java)
    }
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@RewardActivity
        }
        setContentView(binding.root)
        initData()
    }

    private fun initData() {
        // Both extras must be present as Long; a missing bundle or value makes the cast or the !!
        // throw here.
        bookId = intent.extras?.get("bookId") as Long
        chapterId = intent.extras!!["chapterId"] as Long

        titles.add(getString(R.string.reward_chapter))
        titles.add(getString(R.string.reward_novel))
        titles.add(getString(R.string.reward_all))

        for (i in titles.indices) {
            val tab = binding.tabLayout.newTab()
            tab.setText(titles[i])
            binding.tabLayout.addTab(tab)
        }

        // One fragment per title, so the pager count (fragments.size) matches the three tabs.
        repeat(titles.size) {
            fragments.add(RewardFragment())
        }
        myAdapter = RewardPagerAdapter(supportFragmentManager, titles, fragments)

        binding.viewPager.setAdapter(myAdapter)
        // With a limit of 3 and only three pages, every page stays alive, so each fragment keeps
        // its view and lists while the user swipes.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setTabsFromPagerAdapter(myAdapter)
        // Read after the tabs are wired to the pager, so it matches the pager's current page.
        selectedTab = binding.tabLayout.selectedTabPosition

        setupListeners()

        // The first load always passes chapterId, and its result reaches page 0 through the
        // observer below.
        viewModel.reloadUsers(selectedTab, chapterId)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // This screen loads only the chapter list, so it goes to the chapter page (0) whichever
        // page is selected.
        viewModel.chapterUsersLive.observe(this) {
            (fragments[0] as RewardFragment).binding.refreshLayout.isRefreshing = false
            if (it != null) {
                (fragments[0] as RewardFragment).showRewards(it, 0)
            }
        }
        // Any error emission leaves this screen for IndexActivity and posts shieldRefreshStore on
        // RxBus.
        viewModel.errorLive.observe(this) {
            startActivity(Intent(this, IndexActivity::class.java))
            RxBus.getInstance().post(TrackingKeys.shieldRefreshStore)
        }
    }

    private fun setupListeners() {

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Must be set before loadIfEmpty, which branches on selectedTab rather than on the
                // position.
                selectedTab = position
                (fragments[position] as RewardFragment).loadIfEmpty()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.tabLayout.addOnTabSelectedListener(RewardTabListener())
    }

    fun toReward(view: View) {
        // Visitors go to the login dialog, tagged with where they came from; signed-in users open
        // the gift screen for this book and chapter with request code 102.
        if(PrefsUtil.getBoolean2(this, "isVisitor")) {
            val intent = Intent(this, LoginDialogActivity::class.java).apply {
                putExtra("key_from", TrackingKeys.valueNovelDetailReward)
            }
            startActivity(intent)
        }else{
            this.startActivityForResult(NovelGiftDetailActivity.newIntent(this@RewardActivity, bookId, chapterId, TrackingKeys.valueRewardListUser, true), 102)
        }
    }

    /**
     * Tab callbacks do nothing; page changes are handled by the ViewPager listener above.
     */
    class RewardTabListener internal constructor() : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {}
        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }
}
