/*
 * One laid-out page: an ordered list of parts whose heights add up in usedHeight, which
 * ChapterContent compares with the page height to decide breaks. It also keeps the character range
 * of its text, its first text line, a blank flag and the bookmarks the loader assigns, and decides
 * whether the bookmark marker shows.
 */
package com.zenrivo.blackpearl.ui.customview.read.chapter;

import com.zenrivo.novel.server.api.vo.BookmarkVo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChapterPage {

    /**
     * Random for each instance, so rebuilding a chapter gives every page a new id.
     */
    private String pageId = UUID.randomUUID().toString();
    private List<ChapterPart> parts = new ArrayList<>();
    /**
     * Text of the first TextPart added, null if the page has none.
     */
    private String firstText;
    private int usedHeight = 0;
    /**
     * -1 until the first text line sets it, since 0 is a valid offset.
     */
    private int startPos = -1;
    private int endPos = 0;
    private boolean bookmarkHighlight;
    private boolean bookmarkSuppressed;
    private boolean hasBlank = false;
    private List<BookmarkVo> bookmarks = new ArrayList<>();

    public ChapterPage() {
        this.bookmarkHighlight = false;
        this.bookmarkSuppressed = false;
    }

    public void addPart(ChapterPart part) {
        parts.add(part);
        if (firstText == null && part instanceof TextPart) {
            firstText = ((TextPart) part).getText();
        }
        if (part instanceof BlankPart) {
            hasBlank = true;
        }
        usedHeight += part.getHeight();
    }

    public List<ChapterPart> getParts() {
        return parts;
    }

    public List<BookmarkVo> getBookmarks() {
        return bookmarks;
    }

    public int getUsedHeight() {
        return usedHeight;
    }

    public int getEndPos() {
        return endPos;
    }

    public String getPageId() {
        return pageId;
    }

    public String getFirstText() {
        return firstText;
    }

    public int getStartPos() {
        return startPos;
    }

    /**
     * With bookmarks present the marker shows unless suppressed; without, it shows only when
     * highlighted.
     */
    public boolean isBookmarkVisible() {
        if (bookmarks != null && bookmarks.size() > 0) {
            return !bookmarkSuppressed;
        } else {
            return bookmarkHighlight;
        }
    }

    public boolean isBlank() {
        return hasBlank;
    }

    public void setBookmarkHighlight(boolean bookmarkHighlight) {
        this.bookmarkHighlight = bookmarkHighlight;
    }

    public void setBookmarkSuppressed(boolean bookmarkSuppressed) {
        this.bookmarkSuppressed = bookmarkSuppressed;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }
}
