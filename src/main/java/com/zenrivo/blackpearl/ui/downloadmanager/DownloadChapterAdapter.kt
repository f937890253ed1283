/*
 * Shows downloaded chapters in one flat RecyclerView list, grouped into pages of twenty, each page
 * being a title row followed by its chapter rows. Setting chapters rebuilds the DownloadPageState
 * list. getChapterInPkg turns any adapter position back into a page and an offset, where offset n
 * above 0 is page item n - 1. Selection is stored in the pages. After any change,
 * updateSelectionState recomputes allSelected and reports both flags to the listener. In edit mode
 * the rows show selection icons; outside it, tapping a chapter goes to the listener.
 */
package com.zenrivo.blackpearl.ui.downloadmanager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.SelectableItemBindingBase
import com.zenrivo.blackpearl.binding.StateImageItemBinding
import com.zenrivo.blackpearl.persistence.DownloadChapter
import com.zenrivo.blackpearl.util.parseChapter
import id.lovenovel.R

class DownloadChapterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface ChapterListener {
        fun onSelectionChanged(selected: Boolean)
        fun onAllSelectedChanged(selected: Boolean)
        fun onChapterClick(novelId: Long, chapterId: Long)
    }

    var listener: ChapterListener? = null
    /**
     * Cached result of refreshAllSelected. toggleSelectAll reads it to decide whether to clear
     * every page or select every page.
     */
    private var allSelected = false
    var isEditMode: Boolean = false
    set(value) {
        field = value
        notifyDataSetChanged()
        updateSelectionState()
    }
    var chapters: List<DownloadChapter> = ArrayList()
    set(value) {
        field = value
        rebuildPackages()
        notifyDataSetChanged()
        updateSelectionState()
    }

    private val packages = ArrayList<DownloadPageState>()

    class ChapterInPkg(val pkg: DownloadPageState, val inPkgPos: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChapterInPkg) return false

            if (pkg != other.pkg) return false
            if (inPkgPos != other.inPkgPos) return false

            return true
        }

        override fun hashCode(): Int {
            return 31 * pkg.hashCode() + inPkgPos
        }

        override fun toString(): String {
            return "ChapterInPkg(pkg=$pkg, inPkgPos=$inPkgPos)"
        }
    }

    // Maps an adapter position to its page and the offset inside it; offset 0 is the page title
    private fun getChapterInPkg(position: Int) : ChapterInPkg {
        var inPkgPos = 0
        var preIndex = 0
        var pkg: DownloadPageState? = null
        if (packages.size - 1 >= 0) {
            for (i in 0 .. packages.size - 1) {
                // The test is preIndex <= position < preIndex + itemCount. With pages of 3 and 5
                // items, position 4 fails the first page, preIndex becomes 3, and the position
                // lands in the second page at offset 1.
                if (position + 1 > preIndex && position + 1 <= preIndex + packages[i].itemCount) {
                    pkg = packages[i]
                    inPkgPos = position - preIndex
                    break
                }
                preIndex += packages[i].itemCount
            }
        }
        // A position at or past getItemCount matches no page, and the !! then throws.
        return ChapterInPkg(pkg!!, inPkgPos)
    }

    fun toggleSelectAll() {
        // Relies on the flag from the last updateSelectionState. When every page is fully selected
        // this clears everything; otherwise it selects everything.
        if (allSelected) {
            for (pkg in packages) {
                pkg.clearSelection()
            }
        } else {
            for (pkg in packages) {
                pkg.selectAll()
            }
        }
        notifyDataSetChanged()
        updateSelectionState()
    }

    fun getSelectedChapters(): List<DownloadChapter> {
        val chapters = ArrayList<DownloadChapter>()
        for (pkg in packages) {
            for (pos in pkg.selectedIndexes) {
                chapters.add(pkg.items[pos])
            }
        }
        return chapters
    }

    fun hasSelected(): Boolean {
        for (pkg in packages) {
            if (pkg.hasSelection()) {
                return true
            }
        }
        return false
    }

    // Groups the chapters into pages of 20 by their sort number
    private fun rebuildPackages() {
        packages.clear()
        var tmp: DownloadPageState? = null
        var page = -1L
        for (doc in chapters) {
            // A missing sort is parsed from the chapter and written back onto it. If parseChapter
            // returns null the !! throws; if the parsed sort is null the chapter is skipped.
            if (doc.sort == null) {
                doc.sort = doc.parseChapter()!!.sort
            }
            if (doc.sort == null) {
                continue
            }
            // The page index is (sort - 1) / 20, so sorts 1 to 20 give page 0 and sort 45 gives
            // page 2. A new page starts only when the index rises. A chapter with a lower index
            // joins the current page, and indexes with no chapters get no page.
            if ((doc.sort!! - 1) / 20 > page) {
                // The first page, started while page is -1, is added later: when the next page
                // begins, or after the loop.
                if (page != -1L) {
                    packages.add(tmp!!)
                }
                page = (doc.sort!! - 1) / 20
                tmp = DownloadPageState()
                tmp.pageIndex = page
            }

            tmp!!.addItem(doc)
        }

        // Only the last page gets hasMore set.
        if (tmp != null) {
            tmp.hasMore = true
            packages.add(tmp)
        }
    }

    private fun updateSelectionState() {
        refreshAllSelected()
        listener?.onSelectionChanged(hasSelected())
        listener?.onAllSelectedChanged(allSelected)
    }

    fun refreshAllSelected() {
        // With no pages the loop finds nothing unselected, so allSelected becomes true.
        for (pkg in packages) {
            if (!pkg.isAllSelected) {
                allSelected = false
                return
            }
        }
        allSelected = true
    }

    override fun getItemCount(): Int {
        var count = 0
        for (pkg in packages) {
            count += pkg.itemCount
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        val pkgAndInPkgPos = getChapterInPkg(position)
        return if (pkgAndInPkgPos.inPkgPos == 0)
            R.layout.item_download_chapter_title
        else
            R.layout.item_download_chapter_content
    }

    class ChapterTitleViewHolder(val binding: SelectableItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    class ChapterContentViewHolder(val binding: StateImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pkgAndInPkgPos = getChapterInPkg(position)
        when(holder) {
            is ChapterTitleViewHolder -> {
                holder.binding.titleText.setText(pkgAndInPkgPos.pkg.getRangeLabel())
                holder.binding.iconView.setStatus(pkgAndInPkgPos.pkg.hasHeader)
                if (isEditMode) {
                    holder.binding.selectIcon.visibility = View.VISIBLE
                    holder.binding.selectIcon.setStatus(pkgAndInPkgPos.pkg.isAllSelected)
                } else {
                    holder.binding.selectIcon.visibility = View.GONE
                }
                holder.binding.root.setOnClickListener {
                    pkgAndInPkgPos.pkg.hasHeader = !pkgAndInPkgPos.pkg.hasHeader
                    notifyDataSetChanged()
                }
                // Selects or clears the whole page, then rebinds all rows, since any chapter row
                // of that page may change.
                holder.binding.selectIcon.setOnClickListener {
                    pkgAndInPkgPos.pkg.toggleSelectAll()
                    notifyDataSetChanged()
                    updateSelectionState()
                }
            }
            is ChapterContentViewHolder -> {
                // Chapter rows use offset minus one because offset 0 is the title row.
                val doc = pkgAndInPkgPos.pkg.getItem(pkgAndInPkgPos.inPkgPos - 1)
                holder.binding.secondText.setText(doc.parseChapter()!!.name)
                holder.binding.firstText.setText(doc.sort.toString())
                if (isEditMode) {
                    holder.binding.stateImage.visibility = View.VISIBLE
                    holder.binding.stateImage.setStatus(pkgAndInPkgPos.pkg.isSelected(pkgAndInPkgPos.inPkgPos - 1))
                } else {
                    holder.binding.stateImage.visibility = View.GONE
                }
                holder.binding.stateImage.setOnClickListener {
                    pkgAndInPkgPos.pkg.toggleSelect(pkgAndInPkgPos.inPkgPos - 1)
                    notifyItemChanged(position)
                    // position - inPkgPos is this page's title row. It is rebound so its
                    // select-all icon follows the change.
                    notifyItemChanged(position - pkgAndInPkgPos.inPkgPos)
                    updateSelectionState()
                }
                // Outside edit mode a tap opens the chapter through the listener. In edit mode
                // only the state icon responds.
                holder.binding.root.setOnClickListener {
                    if (!isEditMode) {
                        listener?.onChapterClick(doc.novelId, doc.id)
                    }
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.item_download_chapter_title -> {
                ChapterTitleViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_download_chapter_title, parent, false))
            }
            else -> {
                ChapterContentViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_download_chapter_content, parent, false))
            }
        }
    }
}
