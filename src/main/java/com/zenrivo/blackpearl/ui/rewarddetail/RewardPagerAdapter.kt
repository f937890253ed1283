/*
 * Gives ViewPager a fixed list of pre-built fragments and their titles, returning the same
 * instance for each position.
 */
package com.zenrivo.blackpearl.ui.rewarddetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * titles needs at least as many entries as fragments, since the count comes from fragments and
 * getPageTitle indexes titles directly.
 */
class RewardPagerAdapter(fm: FragmentManager, private var titles: List<String>, private var fragments: List<Fragment>)
    : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }


    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
