/*
 * Holds one page of downloaded chapters for a list screen, with selections kept as positions into
 * items. Callers read and set the public fields directly.
 */
package com.zenrivo.blackpearl.ui.downloadmanager;

import com.zenrivo.blackpearl.persistence.DownloadChapter;

import java.util.ArrayList;
import java.util.List;

public class DownloadPageState {

    public List<DownloadChapter> items = new ArrayList<>();
    public List<Integer> selectedIndexes = new ArrayList<>();
    public boolean hasMore = false;
    public long pageIndex = 0;
    public boolean hasHeader = false;

    public void addItem(DownloadChapter chapter) {
        items.add(chapter);
    }

    public void toggleSelect(int index) {
        if (selectedIndexes.contains(index)) {
            selectedIndexes.remove((Integer) index);
        } else {
            selectedIndexes.add(index);
        }
    }

    public void toggleSelectAll() {
        if (isAllSelected()) {
            clearSelection();
        } else {
            selectAll();
        }
    }

    public void clearSelection() {
        selectedIndexes.clear();
    }

    public DownloadChapter getItem(int position) {
        return items.get(position);
    }

    public int getItemCount() {
        // An empty page reports no rows. Without a header it reports a single row; otherwise it
        // reports a header row plus one row per item.
        if (items.size() == 0) return 0;

        if (!hasHeader) return 1;

        return items.size() + 1;
    }

    public String getRangeLabel() {
        if (hasMore) {
            // The start is computed as a long before string concatenation begins, because + groups
            // left to right. For page 2 this gives "41-" followed by the last item's sort value,
            // so items must not be empty. Without more pages the end is fixed, at 60 for page 2.
            return pageIndex * 20L + 1 +
                    "-" + items.get(items.size() - 1).getSort();
        } else {
            return pageIndex * 20L + 1 +
                    "-" + ((pageIndex + 1) * 20L);
        }
    }

    public boolean hasSelection() {
        return selectedIndexes.size() > 0;
    }

    public boolean isSelected(int index) {
        return selectedIndexes.contains(index);
    }

    public boolean isAllSelected() {
        // An empty page with no selection counts as fully selected.
        return items.size() == selectedIndexes.size();
    }

    public void selectAll() {
        selectedIndexes.clear();
        for (int i = 0; i < items.size(); i++) {
            selectedIndexes.add(i);
        }
    }
}
