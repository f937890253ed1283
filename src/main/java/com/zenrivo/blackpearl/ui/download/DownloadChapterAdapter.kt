/*
 * Backs a RecyclerView that lists a book's chapters for download in pages of 20, each page shown
 * as a header row followed by its chapter rows. setChapters cuts the list into ChapterSelection
 * groups and marks each chapter as locked, already downloaded, stale or new against the records
 * from setDownloadRecords. Row positions map to a group and an index inside it by summing group
 * item counts. Each selection change goes through updateStats, which reports the count, price and
 * size totals to the Listener. setDownloadRecords should come before setChapters so the first
 * marking sees the records.
 */
package com.zenrivo.blackpearl.ui.download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.ItemHeaderBinding
import com.zenrivo.blackpearl.binding.StateItemBinding
import com.zenrivo.blackpearl.persistence.DownloadChapter
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.novel.server.api.vo.ChapterVo
import id.lovenovel.R

class DownloadChapterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: Listener? = null
    /**
     * Full chapter list; rebuildGroups only ever slices it with subList, so each group views this
     * list rather than holding a copy.
     */
    private var chapters: List<ChapterVo> = ArrayList()
    private val pageSize = 20
    private val groups: MutableList<ChapterSelection> = ArrayList()
    private var records: List<DownloadChapter> = ArrayList() // 已下载章节
    /**
     * Cached result of the last updateStats; toggleAllSelection reads it to pick clear or select.
     */
    private var allSelected = false
    /**
     * Locked and fully downloaded chapters that can't be selected. It adds up on every
     * updateGroupState call, so it is zeroed before each full pass in rebuildGroups and
     * reapplyDownloadState.
     */
    private var skippedCount = 0

    /**
     * 全部选中/全部取消
     */
    fun toggleAllSelection() {
        // The branch follows allSelected as last computed, so a partial selection is completed
        // rather than cleared.
        if (allSelected) {
            for (groupSelection in groups) {
                groupSelection.clearSelection()
            }
        } else {
            for (groupSelection in groups) {
                groupSelection.selectAll()
            }
        }

        notifyDataSetChanged()
        updateStats()
    }

    /**
     * Walks groups in order and keeps only selected chapters with chargeStatus 1; the result is
     * empty when nothing paid is selected.
     */
    fun getPaidChapterIds(): List<Long> {
        val ids: MutableList<Long> = ArrayList()
        for (groupSelection in groups) {
            for (chapterVo in groupSelection.getSelectedChapters()) {
                if (chapterVo.chargeStatus == 1) {
                    ids.add(chapterVo.id)
                }
            }
        }
        return ids
    }

    /**
     * The selected paid chapters are bought: they turn to chargeStatus 2 and the totals are
     * recounted, so the selection goes on to download without a price.
     */
    fun onBuySuccess() {
        for (group in groups) {
            for (chapterVo in group.getSelectedChapters()) {
                if (chapterVo.chargeStatus == 1) {
                    chapterVo.chargeStatus = 2
                }
            }
        }
        // The groups' updateSummary runs before updateStats reads the totals, so the reported
        // price reflects the new charge status.
        refreshSelections()
        updateStats()
    }

    fun getSelectedChapters(): List<ChapterVo> {
        val chapters = ArrayList<ChapterVo>()
        for (selection in groups) {
            val selectedChapters = selection.getSelectedChapters()
            chapters.addAll(selectedChapters)
        }
        return chapters
    }

    /**
     * 是否有选中项收费
     */
    fun hasSelection(): Boolean {
        // Stops at the first group whose getChargeCount is above zero; false when there are no
        // groups.
        for (groupSelection in groups) {
            if (groupSelection.getChargeCount() > 0) {
                return true
            }
        }
        return false
    }

    fun setDownloadRecords(records: List<DownloadChapter>) {
        // Only stores the list; chapter marks change once reapplyDownloadState or setChapters
        // runs, and rows change on their next bind.
        this.records = records
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setChapters(chapters: List<ChapterVo>) {
        this.chapters = chapters
        rebuildGroups()
    }

    /**
     * 刷新选中状态
     */
    fun refreshSelections() {
        for (group in groups) {
            group.updateSummary()
        }
        notifyDataSetChanged()
    }

    /**
     * Re-marks every group against the current records without auto-selecting, so existing
     * selections stay except where a chapter is now fully downloaded.
     */
    fun reapplyDownloadState() {
        skippedCount = 0
        for (group in groups) {
            updateGroupState(group, false)
        }
        notifyDataSetChanged()
    }

    /**
     * Marks each chapter of one group: locked chapters become unavailable, chapters whose record
     * is at least as new as lastUpdateTime become downloaded and deselected, older records become
     * failed, and unrecorded ones stay plain. With selectAll true, failed chapters are selected,
     * and so are plain ones whose chargeStatus isn't 1. Paid chapters are left for the user to
     * pick.
     */
    private fun updateGroupState(groupSelection: ChapterSelection, selectAll: Boolean = false) {
        groupSelection.clearMarks()
        var index = 0
        while (index < groupSelection.getChapters().size) {
            val chapter = groupSelection.getChapters()[index]
            if (chapter.locked == 1) {
                groupSelection.addUnavailable(index)
                // Counted so updateStats can treat the selection as complete without these
                // chapters.
                skippedCount++
            } else {
                val downloaded = findDownloadRecord(chapter.id)
                if (downloaded != null) {
                    if (downloaded.updateAt >= chapter.lastUpdateTime) {
                        groupSelection.addDownloaded(index)
                        skippedCount++
                        groupSelection.deselect(index)
                    } else {
                        groupSelection.addFailed(index)
                        if (selectAll) {
                            groupSelection.select(index)
                        }
                    }
                } else {
                    if (chapter.chargeStatus != 1 && selectAll) {
                        groupSelection.select(index)
                    }
                }
            }
            index++
        }
        updateStats()
    }

    /**
     * 查找已下载章节记录
     */
    private fun findDownloadRecord(id: Long): DownloadChapter? {
        // Linear scan returning the first record with a matching id, or null. It runs once per
        // chapter here and once per bound row.
        for (record in records) {
            if (record.id == id) {
                return record
            }
        }
        return null
    }

    /**
     * 重新构建分组，添加分组 head
     */
    private fun rebuildGroups() {
        listener?.setLoading(true)

        skippedCount = 0
        groups.clear()
        // The range is inclusive, so it runs one past the full pages. For 45 chapters: i = 0 and 1
        // take 0–20 and 20–40, and i = 2 takes 40–45. For 40 chapters, i = 2 gives an empty slice,
        // which is skipped.
        for (i in 0..chapters.size / pageSize) {
            if (i == (chapters.size / pageSize)) {
                val subList = chapters.subList(pageSize * i, chapters.size)
                if (subList.size > 0) {
                    val group = ChapterSelection(subList, i)
                    // selectAll true means a fresh build starts with every free, bought or stale
                    // chapter selected.
                    updateGroupState(group, true)
                    group.updateSummary()
                    groups.add(group)
                }
            } else {
                val subList = chapters.subList(pageSize * i, pageSize * i + pageSize)

                val group = ChapterSelection(subList, i)
                updateGroupState(group, true)
                group.updateSummary()
                groups.add(group)
            }
        }
        updateStats()

        listener?.setLoading(false)
    }

    override fun getItemViewType(position: Int): Int {
        val group = findGroupIndex(position)
        val groupIndex: Int = countItemsUpTo(group)
        // countItemsUpTo(group) minus the group's own item count is the group's first position,
        // which holds the header.
        return if (position == groupIndex - groups[group].getItemCount()) {
            R.layout.item_download_title
        } else {
            R.layout.item_download_content
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_download_title) {
            TitleViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_download_title,
                    parent,
                    false
                )
            )
        } else {
            ContentViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_download_content,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = findGroupIndex(position)
        if (holder is TitleViewHolder) {
            // Shows the chapter numbers in this page, e.g. group 2 holding 5 chapters gives
            // "41-45".
            holder.binding.tvSubtitle.text =
                (pageSize * group + 1).toString() + "-" + (pageSize * group + groups[group].getChapterCount()).toString()
            if (groups[group].hasFailed()) {
                holder.binding.ivCover.visibility = View.VISIBLE
            } else {
                holder.binding.ivCover.visibility = View.GONE
            }
            // When every chapter in the group is downloaded, the title text replaces the group's
            // select-all toggle.
            if (groups[group].getDownloadedIndexes().size == groups[group].getChapters().size) {
                holder.binding.tvTitle.visibility = View.VISIBLE
                holder.binding.ivShare.visibility = View.GONE
            } else {
                holder.binding.tvTitle.visibility = View.GONE
                holder.binding.ivShare.visibility = View.VISIBLE
                holder.binding.ivShare.setStatus(groups[group].isAllSelected())
            }

            // The header click flips isHeaderShown, and ivFavorite's status shows it. The ivShare
            // click toggles selection of the whole group.
            holder.binding.root.setOnClickListener { v -> toggleGroupSelection(group, v) }
            holder.binding.ivShare.setOnClickListener { v -> resetGroup(group, v) }
            holder.binding.ivFavorite.setStatus(groups[group].isHeaderShown())
        } else if (holder is ContentViewHolder) {
            // This equals position minus the group's first position minus 1, skipping the header.
            // With the group starting at position 21, position 22 gives index 0.
            val index = position - countItemsUpTo(group) + groups[group].getItemCount() - 1
            val chapterVo = groups[group].getChapter(index)

            holder.binding.countView.text = chapterVo.name
            holder.binding.authorView.text = chapterVo.sort.toString()

            if (chapterVo.chargeStatus == 1) {
                // Adding 0.0 turns price into a Double for formatDecimal. chargeStatus 2 means
                // bought, as set by onBuySuccess.
                holder.binding.tagView.text =
                    "${NumberFormatter.formatDecimal(chapterVo.price + 0.0)} ${CommonUtils.getStringRes(R.string.book_money_unit)}"
            } else if (chapterVo.chargeStatus == 2) {
                holder.binding.tagView.text = CommonUtils.getStringRes(R.string.paid)
            } else {
                holder.binding.tagView.text = CommonUtils.getStringRes(R.string.free)
            }

            holder.binding.root.setOnClickListener { v -> removeChapter(group, index, position, v) }

            // Locked chapters are greyed out and get no selection mark, since updateGroupState
            // never selects them.
            if (chapterVo.locked == 1) {
                holder.binding.titleView.visibility = View.GONE
                holder.binding.stateImage.visibility = View.GONE
                holder.binding.coverImage.visibility = View.VISIBLE
                holder.binding.iconImage.visibility = View.INVISIBLE

                holder.binding.authorView.setTextColor(CommonUtils.getColorCompat(R.color.colorLightGray))
                holder.binding.countView.setTextColor(CommonUtils.getColorCompat(R.color.colorLightGray))
                holder.binding.tagView.setTextColor(CommonUtils.getColorCompat(R.color.colorLightGray))
            } else {
                holder.binding.coverImage.visibility = View.GONE
                holder.binding.authorView.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                holder.binding.countView.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                holder.binding.tagView.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))

                // 是否已经下载
                val download = findDownloadRecord(chapterVo.id)
                if (download != null) {
                    // Same freshness test as updateGroupState. A record at least as new as the
                    // chapter shows as downloaded with no checkbox, and an older one shows the
                    // checkbox plus iconImage.
                    if (download.updateAt >= chapterVo.lastUpdateTime) {
                        holder.binding.iconImage.visibility = View.INVISIBLE
                        holder.binding.stateImage.visibility = View.GONE
                        holder.binding.titleView.visibility = View.VISIBLE
                    } else {
                        holder.binding.iconImage.visibility = View.VISIBLE
                        holder.binding.stateImage.visibility = View.VISIBLE
                        holder.binding.titleView.visibility = View.GONE
                        holder.binding.stateImage.setStatus(groups[group].isSelected(index))
                    }
                } else {
                    holder.binding.iconImage.visibility = View.INVISIBLE
                    holder.binding.stateImage.visibility = View.VISIBLE
                    holder.binding.titleView.visibility = View.GONE
                    holder.binding.stateImage.setStatus(groups[group].isSelected(index))
                }
            }
        }
    }

    /**
     * 切换分组状态
     */
    private fun toggleGroupSelection(group: Int, view: View) {
        // Flips only the header flag and redraws every row; the selection is not changed.
        groups[group].setHeaderShown(!groups[group].isHeaderShown())
        notifyDataSetChanged()
    }

    private fun resetGroup(group: Int, view: View) {
        groups[group].toggleSelectAll()
        notifyDataSetChanged()
        updateStats()
    }

    private fun removeChapter(groupIndex: Int, index: Int, position: Int, view: View) {
        // Redraws this row and its header, because the header's select-all status may change too.
        groups[groupIndex].toggleSelect(index) //切换选中状态
        notifyItemChanged(position)

        // Position is the group's first position plus 1 plus index, so this is the header row.
        notifyItemChanged(position - index - 1) //更新显示状态， position - index - 1表示组head的位置

        updateStats()
    }

    /**
     * Sums every group's getItemCount, which, going by getItemViewType and onBindViewHolder,
     * includes the group's header row.
     */
    override fun getItemCount(): Int {
        var count = 0
        for (section in groups) {
            count += section.getItemCount()
        }
        return count
    }

    /**
     * 定位指定current位置的组
     */
    private fun findGroupIndex(current: Int): Int {
        // Returns the first group whose cumulative end exceeds current. With two groups of 21
        // items, position 20 gives 0 and position 21 gives 1. A position past the end gives
        // groups.size. Each call recomputes prefix sums, so cost grows with the square of the
        // group count.
        var count: Int
        if (groups.size > 0) {
            var i = 0
            while (i < groups.size) {
                count = countItemsUpTo(i)
                if (count > current) {
                    return i
                }
                i++
            }
        }
        return groups.size
    }

    /**
     * Sums the item counts of groups 0 through last inclusive, which is the position just past
     * that group. The caller must keep last below groups.size.
     */
    private fun countItemsUpTo(last: Int): Int {
        var count = 0
        var i = 0
        while (i <= last) {
            count += groups[i].getItemCount()
            i++
        }
        return count
    }

    private fun updateStats() {
        var selectedCount = 0
        var totalPrice = 0
        var totalSize = 0L
        for (groupSelection in groups) {
            selectedCount += groupSelection.getSelectedCount()
            totalPrice += groupSelection.getTotalPrice()
            totalSize += groupSelection.getTotalSize()
        }
        // The selection is complete when it covers every chapter not skipped. For example, 45
        // chapters with 3 skipped needs 42 selected. The check selectedCount > 0 keeps an empty
        // selection from counting as all.
        allSelected = selectedCount >= chapters.size - skippedCount && selectedCount > 0
        listener?.onAllSelectedChanged(allSelected)
        listener?.onStatsChanged(selectedCount, totalPrice, totalSize)
    }

    class TitleViewHolder(val binding: ItemHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ContentViewHolder(val binding: StateItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * setLoading brackets each rebuild, and both stat callbacks fire on every updateStats.
     */
    interface Listener {
        fun onAllSelectedChanged(selected: Boolean)
        fun onStatsChanged(selectedCount: Int, totalPrice: Int, totalSize: Long)
        fun setLoading(loading: Boolean)
    }
}
