/*
 * Tracks the chapters a user picks for download from a fixed chapter list, storing each selection
 * as a position in that list. toggleSelect refuses chapters marked downloaded or unavailable, and
 * selectAll skips them. Failed marks only feed hasFailed. Price, size and charged count are totals
 * over the current selection, rebuilt by updateSummary. The toggle, select-all and clear paths
 * refresh these totals, but select and deselect leave them unchanged until the next refresh.
 */
package com.zenrivo.blackpearl.ui.download;

import com.zenrivo.novel.server.api.vo.ChapterVo;

import java.util.ArrayList;
import java.util.List;

public class ChapterSelection {
    /**
     * The list passed to the constructor is held directly, and positions in every index list refer
     * to it.
     */
    private List<ChapterVo> chapters = new ArrayList<>();
    private boolean headerShown = false;
    private List<Integer> selectedIndexes = new ArrayList<>();
    private List<Integer> failedIndexes = new ArrayList<>();
    private List<Integer> unavailableIndexes = new ArrayList<>();
    private List<Integer> downloadedIndexes = new ArrayList<>();
    private int totalPrice = 0;
    private long totalSize = 0;
    private int chargeCount = 0;

    public ChapterSelection(List<ChapterVo> chapters, int chargeCount) {
        this.chapters = chapters;
    }

    public void addDownloaded(int index) {
        downloadedIndexes.add(index);
    }

    public void addUnavailable(int index) {
        unavailableIndexes.add(index);
    }

    public void addFailed(int index) {
        failedIndexes.add(index);
    }

    public void toggleSelect(int index) {
        if (unavailableIndexes.contains(index)) return;
        if (downloadedIndexes.contains(index)) return;

        if (selectedIndexes.contains(index)) {
            // The Integer cast picks List.remove(Object), which removes the value; an int argument
            // would remove by position instead.
            selectedIndexes.remove((Integer) index);
        } else {
            selectedIndexes.add(index);
        }
        updateSummary();
    }

    public void toggleSelectAll() {
        if (isAllSelected()) {
            clearSelection();
        } else {
            selectAll();
        }
    }

    /**
     * Leaves the selection and the totals untouched.
     */
    public void clearMarks() {
        failedIndexes.clear();
        downloadedIndexes.clear();
        unavailableIndexes.clear();
    }
    
    public void clearSelection() {
        selectedIndexes.clear();
        updateSummary();
    }
    
    public void deselect(int index) {
        if (!selectedIndexes.contains(index)) {
            return;
        }
        selectedIndexes.remove((Integer) index);
    }
    
    public ChapterVo getChapter(int position) {
        return chapters.get(position);
    }

    public List<ChapterVo> getChapters() {
        return chapters;
    }

    public int getChapterCount() {
        return chapters.size();
    }

    public List<Integer> getDownloadedIndexes() {
        return downloadedIndexes;
    }
    
    public int getChargeCount() {
        return chargeCount;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getSelectedCount() {
        return selectedIndexes.size();
    }

    public long getTotalSize() {
        return totalSize;
    }
    
    public List<ChapterVo> getSelectedChapters() {
        List<ChapterVo> selectedChapters = new ArrayList<>();
        // Chapters come back in the order they were selected, which follows the toggle sequence;
        // only after selectAll does it match chapter order.
        for (int i: selectedIndexes) {
            selectedChapters.add(chapters.get(i));
        }
        return selectedChapters;
    }

    public boolean hasFailed() {
        return failedIndexes.size() > 0;
    }

    public boolean isHeaderShown() {
        return headerShown;
    }
    
    public boolean isSelected(int index) {
        return selectedIndexes.contains(index);
    }

    public boolean isAllSelected() {
        // Full selection means every chapter not marked downloaded or unavailable is selected.
        // With 10 chapters, 2 downloaded and 1 unavailable, 7 selections qualify. The count only
        // matches when the mark lists hold no duplicates and share no index with the selection. An
        // empty selection never counts as all.
        return chapters.size() - downloadedIndexes.size() - unavailableIndexes.size() == selectedIndexes.size()
                && selectedIndexes.size() > 0;
    }

    public void selectAll() {
        selectedIndexes.clear();
        for (int i = 0; i < chapters.size(); i++) {
            if (unavailableIndexes.contains(i)) continue;
            if (downloadedIndexes.contains(i)) continue;
            selectedIndexes.add(i);
        }
        updateSummary();
    }

    /**
     * Adds the index without checking the marks and without refreshing the totals.
     */
    public void select(int index) {
        if (selectedIndexes.contains(index)) {
            return;
        }
        selectedIndexes.add(index);
    }

    public void setHeaderShown(boolean shown) {
        this.headerShown = shown;
    }

    public int getItemCount() {
        // With the header shown, one extra row precedes the chapters; with it hidden the count is
        // 1 whatever the chapter count.
        return headerShown ? chapters.size() + 1: 1;
    }

    public void updateSummary() {
        totalPrice = 0;
        totalSize = 0;
        chargeCount = 0;
        for (int index: selectedIndexes) {
            // Only chapters with charge status 1 add to the price and the charged count, while
            // every selected chapter adds its size. A charged chapter of price 5 and size 100 plus
            // another chapter of size 200 gives price 5, count 1 and size 300.
            if (chapters.get(index).getChargeStatus() == 1) {
                totalPrice += chapters.get(index).getPrice();
                chargeCount++;
            }
            totalSize += chapters.get(index).getSize();
        }
    }
}
