/*
 * Builds the store's two-tab pager and opens search with the last recommended keyword.
 * onCreateView inflates the binding, creates the TabPagerAdapter and links the TabLayout to the
 * pager. setupTabs then gives the adapter the kept fragment list and titles and assigns it to the
 * pager. observeViewModel copies each non-null recommendKey value into keyword, which openSearch
 * reads when it builds the search intent. A page-change listener logs an event whenever the second
 * tab is selected.
 */
package com.zenrivo.blackpearl.ui.bookstore

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenrivo.blackpearl.binding.BookStoresBinding
import com.zenrivo.blackpearl.ui.base.BaseFragment
import com.zenrivo.blackpearl.ui.customview.TabPagerAdapter
import com.zenrivo.blackpearl.ui.search.SearchActivity
import com.zenrivo.blackpearl.util.EventTracker
import app.common.FragmentViewModels
import app.common.TrackingKeys

/**
 * Hosts the Novel and Gratis tabs, each a BookStoreFragment told its type through the fragmentType
 * argument.
 */
class BookStoreTabsFragment : BaseFragment() {

    /**
     * Obtained through FragmentViewModels, so the pending keyword request survives view
     * recreation.
     */
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel by lazy { FragmentViewModels.obtain(this, BookStoreViewModel::class.java) }

    private lateinit var binding: BookStoresBinding
    private lateinit var tabAdapter: TabPagerAdapter
    /**
     * Lives as long as the fragment, not its view, so a recreated view reuses the same two tab
     * fragments.
     */
    private val fragments = mutableListOf<Fragment>()
    private val tabTitles = listOf("Novel", "Gratis")
    /**
     * Last non-null recommendKey value; stays null until the view model emits one.
     */
    private var keyword: String? = null

    @Override
    override fun getPageName() = "BookStoresFragment"

    @Override
    override fun getViewModel() = this.viewModel

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BookStoresBinding.inflate(inflater)
        // Makes this fragment the layout's presenter, the target of its bound calls such as
        // openSearch.
        binding.setPresenter(this)
        // Lets LiveData used in the layout's binding expressions update while this fragment is
        // active.
        binding.setLifecycleOwner(this)
        // The adapter must exist before setupTabs, which assigns it to the pager.
        this.setupTabLayout()
        this.setupTabs()
        return binding.getRoot()
    }

    @Override
    override fun observeViewModel() {
        this.viewModel.recommendKey.observe(this, { keyword ->
            this.onKeywordChanged(keyword)
        })
    }

    private fun setupTabs() {
        // Builds the tab fragments only once; when the view is recreated the kept fragment list
        // is reused for the new pager.
        if (this.fragments.isEmpty()) {
            val fragmentNovel = BookStoreFragment().apply {
                this.arguments = Bundle().apply {
                    // Tab order must match tabTitles: index 0 is novel, index 1 is free.
                    this.putString("fragmentType", "novel")
                }
            }
            val fragmentFree = BookStoreFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString("fragmentType", "free")
                }
            }

            this.fragments.apply {
                this.add(fragmentNovel)
                this.add(fragmentFree)
            }
        }
        this.tabAdapter.fragments = fragments
        this.tabAdapter.titles = this.tabTitles
        binding.viewPager.adapter = this.tabAdapter
        // Opens on index 0, the Novel tab, without a scroll animation.
        binding.viewPager.setCurrentItem(0, false)
        // Added after setCurrentItem(0), so the first selection logs nothing. Each recreated
        // view's new pager gets its own listener.
        binding.viewPager.addOnPageChangeListener(PageChangeListener())
    }

    private fun setupTabLayout() {
        // Uses the child fragment manager, so the tab fragments belong to this fragment rather
        // than to the activity.
        this.tabAdapter = TabPagerAdapter(childFragmentManager)
        // Linked while the pager has no adapter yet. TabLayout builds its tabs from the adapter's
        // page titles once setupTabs sets it.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    private fun onKeywordChanged(keyword: String?) {
        // A null value keeps the previous keyword instead of erasing it.
        keyword?.let { this.keyword = it }
    }

    fun openSearch() {
        // The click is logged before search starts, whether or not a keyword is sent.
        EventTracker.logValueEvent(TrackingKeys.eventShelfClick, TrackingKeys.valueBookStore)
        val intent = Intent(this.activity, SearchActivity::class.java)
        // The keyword extra is sent only when non-empty, so search opens blank otherwise.
        this.keyword.takeIf { !TextUtils.isEmpty(it) }?.apply {
            intent.putExtra("keyword", this)
        }
        this.startActivity(intent)
    }


    /**
     * A nested class, not inner, so it holds no reference to the fragment.
     */
    class PageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageSelected(position: Int) {
            // Index 1 is the Gratis tab, matching the order fragments were added.
            if (position == 1) {
                EventTracker.logEvent(TrackingKeys.eventDiscoveryGratis)
            }
        }

    }
}
