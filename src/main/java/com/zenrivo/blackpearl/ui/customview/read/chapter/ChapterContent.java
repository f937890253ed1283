/*
 * Splits a stream of parts into fixed-height pages. addPart fills an open page, opening each page
 * with a title part and closing it with a progress part once the next part would overflow; the
 * lock, pay and flushAndAdd paths close their page at once. Each page records the character range
 * of its text lines, which the progress part and the loader's position and bookmark lookups read.
 */
package com.zenrivo.blackpearl.ui.customview.read.chapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterContent {

    private List<ChapterPage> pages = new ArrayList<>();
    /**
     * The page being filled; null means the next part opens a new page.
     */
    private ChapterPage currentBlock;
    private int width = 0;
    private int height;
    /**
     * End offset of the last text line added, used as the end position of pages that hold no text.
     */
    private int lastTextEnd = 0;
    private int marginTop;
    private int marginBottom;
    private int notchHeight;
    private long preTotalWordCount;
    private long totalWordCount;
    private String chapterName;
    private long sort = 0;

    public ChapterContent(int height, int marginTop, int marginBottom) {
        this.height = height;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
    }

    /**
     * Needs currentBlock to be set; the percentage uses the page's end offset plus the word count
     * of earlier chapters. addPart builds it before replacing currentBlock, so it reflects the
     * page being closed.
     */
    private ProgressPart createProgressPart() {
        ProgressPart progressPart = new ProgressPart(
                preTotalWordCount,
                totalWordCount,
                currentBlock.getEndPos()
        );
        progressPart.setHeight(marginBottom);
        progressPart.setWidth(width);
        return progressPart;
    }

    private TitlePart createTitlePart() {
        // E.g. sort 12 and name "Dawn" give "12 Dawn"; its height is the top margin.
        TitlePart titlePart = new TitlePart(sort + " " + chapterName);
        titlePart.setHeight(marginTop);
        titlePart.setWidth(width);
        return titlePart;
    }

    /**
     * 新增部分时记录始末位置
     */
    private void recordLine(ChapterPart part){
        if(part instanceof TextPart){
            //如果开始位置没赋值就赋值
            if(currentBlock.getStartPos() == -1)
                currentBlock.setStartPos(((TextPart)part).getStartOffset());
            //不断覆盖结束位置，直到该页文本行数据录入结束，该页的结束位置自然赋值结束
            currentBlock.setEndPos(((TextPart)part).getEndOffset());
        }else
            //如果非文本
            currentBlock.setEndPos(lastTextEnd);
    }

    /**
     * The lock and pay variants close their page at once, so a later part starts a new page; with
     * no page yet, it starts at position 0 with a title.
     */
    public void addLockPart(LockPart lockPart) {
        if (currentBlock == null) {
            currentBlock = new ChapterPage();
            //加锁时没有文本部分，所以开始位置和结束位置都是同一个
            currentBlock.setStartPos(0);
            currentBlock.setEndPos(0);
            currentBlock.addPart(createTitlePart());
        }
        currentBlock.addPart(lockPart);
        currentBlock.addPart(createProgressPart());
        pages.add(currentBlock);
        currentBlock = null;
    }

    /**
     * The part always goes on a page of its own, which is closed at once; a later part starts a
     * new page.
     */
    public void flushAndAdd(ChapterPart part) {
        //因为每一页的content部分的数据。addPart()里面已经赋值了。这里把上一页数据先收好
        //以免没收。在让currentBlock接收right here的数据
        flushCurrentPage();
        currentBlock =new ChapterPage();
        currentBlock.addPart(part);
        pages.add(currentBlock);
        currentBlock = null;
    }

    /**
     * Usable height is the view height minus the bottom margin and notch, and the title counts as
     * used. With height 1000, marginTop 60, marginBottom 40, no notch and 50-pixel lines, 60 + 18
     * × 50 = 960 fits; the 19th line would reach 1010, so it opens the next page and the closed
     * page ends at 1000 with its progress part.
     */
    public void addPart(ChapterPart part) {

        if (currentBlock == null) {
            //几乎是开头
            currentBlock = new ChapterPage();
            recordLine(part);
            //这里因为始终是从上一页没容下的数据继续填充新页
            //所以首页只要在这里添加即可  其他章节末尾页和普通页的问题头上面已操作了
            currentBlock.addPart(createTitlePart());
        }

        if (currentBlock.getUsedHeight() + part.getHeight()
                > height - marginBottom - notchHeight) {
            //当前页放不下了，给当前页加上进度条后收起
            currentBlock.addPart(createProgressPart());
            pages.add(currentBlock);
            currentBlock = new ChapterPage();
            //这里的开始位置和结束位置以当前块赋值，一旦开始填充数据，就会不断覆盖结束位置
            currentBlock.addPart(createTitlePart());
            currentBlock.addPart(part);
            recordLine(part);
        } else {
            //封装页数据。原则就两个，刚开始start始终等于上一页的end，
            // end始终被不断覆盖直到总计绘制高度大于覆盖屏幕就会走到上一条件
            recordLine(part);
            currentBlock.addPart(part);
        }

        // Updated after the part is recorded, so a non-text part takes the end of the text line
        // before it.
        if (part instanceof TextPart) {
            lastTextEnd = ((TextPart) part).getEndOffset();
        }

    }

    /**
     * Like addLockPart: a fresh page starts at position 0 with a title, then the pay and progress
     * parts are appended and the page is closed.
     */
    public void addPayPart(PayPart payPart) {
        if (currentBlock == null) {
            currentBlock = new ChapterPage();
            currentBlock.setStartPos(0);
            currentBlock.setEndPos(0);
            currentBlock.addPart(createTitlePart());
        }
        currentBlock.addPart(payPart);
        currentBlock.addPart(createProgressPart());
        pages.add(currentBlock);
        currentBlock = null;
    }

    /**
     * Pages whose parts total one pixel or less are dropped. The page stays in currentBlock;
     * flushAndAdd replaces it right after.
     */
    public void flushCurrentPage() {
        if (currentBlock != null && currentBlock.getUsedHeight() > 1) {
            currentBlock.addPart(createProgressPart());
            //页内没有文本行时，开始位置取结束位置
            if(currentBlock.getStartPos() == -1)
                currentBlock.setStartPos(currentBlock.getEndPos());
            pages.add(currentBlock);
        }
    }

    public List<ChapterPage> getPages() {
        return pages;
    }

    /**
     * Also drops the current page and the last text end, so the next part starts a new first page
     * with a title.
     */
    public void clear() {

        pages.clear();
        currentBlock = null;
        lastTextEnd = 0;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setNotchHeight(int notchHeight) {
        this.notchHeight = notchHeight;
    }

    public void setPreTotalWordCount(long preTotalWordCount) {
        this.preTotalWordCount = preTotalWordCount;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setTotalWordCount(long totalWordCount) {
        this.totalWordCount = totalWordCount;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
