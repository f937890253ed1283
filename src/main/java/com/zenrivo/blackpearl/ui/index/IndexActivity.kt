/*
 * Hosts the four main tabs in a ViewPager fed from one fixed fragment list, and keeps the pager in
 * step with the bottom bar. A tap on the bar arrives through onPosChanged. selectTab goes through
 * the bar first and then moves the pager to whatever position the bar settled on. On create the
 * screen opens the tab from "fragmentPos", 0 by default, and asks for the start info. The
 * observers then show the update dialog and the first server pop-up.
 */
package com.zenrivo.blackpearl.ui.index

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.common.ActivityViewModels
import com.zenrivo.blackpearl.binding.BottomPagerBinding
import com.zenrivo.blackpearl.bookshelf.BookShelfFragment
import com.zenrivo.blackpearl.profile.ProfileFragment
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.bookstore.BookStoreTabsFragment
import com.zenrivo.blackpearl.ui.bookstore.TaskCenterFragment
import com.zenrivo.blackpearl.ui.customview.AppUpdateDialog
import com.zenrivo.blackpearl.ui.customview.BottomContainer
import com.zenrivo.blackpearl.ui.popupdialog.PopupDialog
import com.zenrivo.blackpearl.util.CommonUtils
import id.lovenovel.R

/**
 * The main screen: four tabs (bookshelf, bookstore, tasks, me) in a pager that only the bottom
 * bar switches. The extra "fragmentPos" opens a given tab; it is read again on each new intent.
 */
class IndexActivity : BaseActivity(), BottomContainer.OnPosCallback {
    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: IndexViewModel by lazy {
        ActivityViewModels.activityViewModel(this, IndexViewModel::class.java)
    }

    private lateinit var binding: BottomPagerBinding
    /**
     * The list is built once per activity instance, and getItem hands back these same objects, so
     * each position keeps its own fragment.
     */
    private val fragments: List<Fragment> by lazy {
        listOf(BookShelfFragment(), BookStoreTabsFragment(), TaskCenterFragment(), ProfileFragment())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_index)
        // A limit equal to the tab count keeps all four fragments alive off screen, so switching
        // tabs does not recreate them.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
        }
        binding.bottomContainer.posCallback = this
        selectTab(intent.getIntExtra("fragmentPos", 0))
        viewModel.loadStartInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.versionInfo.observe(this) { info ->
            val dialog = AppUpdateDialog(this, info)
            dialog.setListener(object : AppUpdateDialog.UpdateListener {
                override fun onConfirm() {
                    CommonUtils.startActivitySafely(this@IndexActivity, Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                    // For a forced update the dialog stays up after the store page is opened.
                    if (!info.forceUpdate) dialog.dismiss()
                }
            })
            dialog.show()
        }
        // Only the first pop-up in the list is launched, and an empty list launches nothing.
        viewModel.dialogs.observe(this) { list -> list.firstOrNull()?.let { PopupDialog.launchDialog(this, it) } }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // When the new intent has no extra, the bar's current position is used, so a redelivered
        // intent does not jump back to tab 0.
        selectTab(intent.getIntExtra("fragmentPos", binding.bottomContainer.pos.get()))
    }

    override fun onPosChanged(pos: Int) {
        binding.viewPager.setCurrentItem(pos, false)
    }

    /** Selects a tab as a tap on the bottom bar would; the current tab stays as it is. */
    fun selectTab(pos: Int) {
        binding.bottomContainer.selectTab(pos)
        // The pager takes the bar's pos after the bar's selectTab has run, not the requested pos,
        // so the two cannot disagree.
        binding.viewPager.setCurrentItem(binding.bottomContainer.pos.get(), false)
    }

    fun hideBottomBar() {
        binding.bottomContainer.visibility = View.GONE
    }

    fun showBottomBar() {
        binding.bottomContainer.visibility = View.VISIBLE
    }
}
