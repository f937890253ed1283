/*
 * Shows the downloaded chapters of one novel, named by the "novelId" extra, and lets the user open
 * a chapter or switch to an edit mode to select and delete chapters. onCreate sets up the binding
 * and the adapter, then asks the view model to load chapters. observeViewModel passes each chapter
 * list to DownloadChapterAdapter and puts the count in the title. The adapter calls back through
 * ChapterListener to set the two status buttons and to open the reader. Edit mode is stored in
 * adapter.isEditMode, and both back handlers leave edit mode before they close the screen.
 */
package com.zenrivo.blackpearl.ui.downloadmanager

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.DownloadChapterActivityBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog
import com.zenrivo.blackpearl.ui.read.XReadActivity
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import id.lovenovel.R

class DownloadChapterActivity : BaseActivity(), DownloadChapterAdapter.ChapterListener {
    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: DownloadManagerViewModel by lazy {
        ActivityViewModels.activityViewModel(this, DownloadManagerViewModel::class.java)
    }

    private lateinit var binding: DownloadChapterActivityBinding
    private lateinit var adapter: DownloadChapterAdapter

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.chaptersLiveData.observe(
            this
        ) {
            // A null list is ignored. Otherwise the adapter gets a copy, which it regroups into
            // pages, and the title shows the list size formatted as a decimal.
            it ?: return@observe
            adapter.chapters = it.toList()
            binding.titleText.setText(
                this.getString(
                    R.string.tip_download_chapter_size,
                    NumberFormatter.formatDecimal(it.size.toDouble())
                )
            )
        }

        // The screen closes on any delete result, whatever its value.
        viewModel.deleteResultLiveData.observe(this) {
            finish()
        }
    }

    override fun back(view: View) {
        // While editing, back only restores the normal layout. Setting isEditMode to false also
        // makes the adapter rebind its rows and report the selection again.
        if (adapter.isEditMode) {
            adapter.isEditMode = false
            binding.coverImage.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.GONE
            binding.contentFrame.visibility = View.GONE
        } else {
            super.back(view)
        }
    }

    fun delete(view: View) {
        // The confirm dialog opens only when at least one chapter is selected. Deletion runs only
        // when the dialog reports option 2.
        if (adapter.hasSelected()) {
            ConfirmDialog(this, message = CommonUtils.getStringRes(R.string.tip_delete_chapter), subtitle = CommonUtils.getStringRes(R.string.cancel), note = CommonUtils.getStringRes(R.string.ok), listener = object : ConfirmDialog.ConfirmDialogListener {
                override fun onOptionChosen(which: Int) {
                    if (which == 2) {
                        viewModel.deleteChapters(adapter.getSelectedChapters())
                    }
                }
            }).show()
        }
    }

    fun edit(view: View) {
        adapter.isEditMode = true
        binding.coverImage.visibility = View.GONE
        binding.bottomBar.visibility = View.VISIBLE
        binding.contentFrame.visibility = View.VISIBLE
    }

    fun selectAll(view: View) {
        adapter.toggleSelectAll()
    }

    /**
     * Opens the reader at the tapped chapter. The adapter calls this only outside edit mode.
     */
    override fun onChapterClick(novelId: Long, chapterId: Long) {
        val intent = Intent(this, XReadActivity::class.java)
        intent.putExtra("bookId", novelId)
        intent.putExtra("chapterId", chapterId)
        intent.putExtra(
            "pos", 0L
        )
        intent.putExtra("key_from", TrackingKeys.valueDownloadChapter)
        startActivity(intent)
    }

    /**
     * The adapter reports whether any chapter is selected. Outside edit mode the button status is
     * left as it is.
     */
    override fun onSelectionChanged(selected: Boolean) {
        if (adapter.isEditMode) {
            binding.backButton.setStatus(selected)
        }
    }

    override fun onAllSelectedChanged(selected: Boolean) {
        binding.downloadButton.setStatus(selected)
    }

    override fun onBackPressed() {
        if (adapter.isEditMode) {
            adapter.isEditMode = false
            binding.coverImage.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.GONE
            binding.contentFrame.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloadChapterActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        // Defaults to 0 when the intent has no "novelId" extra.
        viewModel.novelId = intent.getLongExtra("novelId", 0L)

        adapter = DownloadChapterAdapter()
        binding.chapterList.adapter = adapter
        adapter.listener = this

        viewModel.loadChapters()
    }
}
