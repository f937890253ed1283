package com.zenrivo.blackpearl.ui.customview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Describe: adapter of pager
 */
class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    //prepare params(list of titles and list of fragments)
    var titles: List<String> = ArrayList()
    var fragments: List<Fragment> = ArrayList()

    //get count
    override fun getCount(): Int {
        // The page count comes only from fragments, not from titles.
        return fragments.size
    }

    //get title based on position
    override fun getPageTitle(position: Int): CharSequence? {
        // Titles must have at least as many entries as fragments, or a tab title lookup throws
        // IndexOutOfBoundsException.
        return titles[position]
    }

    //get fragment based on position
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
