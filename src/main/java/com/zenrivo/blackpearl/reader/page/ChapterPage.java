/*
 * Holds one chapter's laid-out text lines with a load state, and is built through static factories
 * that set LOADING, SUCCESS, FAILURE or DIR_LOAD_FAIELD. Only success records a start and end line
 * range and takes its title from the chapter's name; the other factories leave both range values
 * at 0. The range matchers require SUCCESS, so pages from other factories never match. Equality
 * rests on chapter id alone, and callers fill the lines list through the public field and trim it
 * with clearLines or keepFirstLine.
 */
package com.zenrivo.blackpearl.reader.page;

import com.zenrivo.novel.server.api.vo.ChapterVo;

import java.util.ArrayList;
import java.util.List;

public class ChapterPage {

    /**加载状态*/
    public LoadState loadState = null;

    /**章节名称*/
    public String title;

    public List<TextLine> lines = new ArrayList<>();

    /**章节开始和结束的行index*/
    public int startLine, endLine;

    /**
     * Set only through withFullyLoaded, which returns this so it can be chained after a factory
     * call.
     */
    private boolean fullyLoaded;

    /**
     * Stays null for pages from dirLoadFailure and loadingPlaceholder, so those pages never equal
     * another page and never satisfy matchesChapterRange.
     */
    private ChapterVo chapter;


    ChapterPage(ChapterVo c, String title) {
        this.title = title;
        chapter = c;
    }

    ChapterPage(String title) {
        this.title = title;
    }

    public static ChapterPage failure(ChapterVo c, String title) {
        ChapterPage chapterPage = new ChapterPage(c,title);
        chapterPage.loadState = LoadState.FAILURE;
        return chapterPage;
    }

    public static ChapterPage dirLoadFailure() {
        ChapterPage chapterPage = new ChapterPage("目录加载失败");
        chapterPage.loadState = LoadState.DIR_LOAD_FAIELD;
        return chapterPage;
    }

    /**
     * Builds a page with no chapter, an empty title and the LOADING state.
     */
    public static ChapterPage loadingPlaceholder(int placeholderLineCount, int placeholderWrappedLineCount) {
        ChapterPage chapterPage = new ChapterPage("");
        chapterPage.loadState = LoadState.LOADING;
        return chapterPage;
    }


    public static ChapterPage loading(ChapterVo chapterVo) {
        ChapterPage chapterPage = new ChapterPage(chapterVo,"");
        chapterPage.loadState = LoadState.LOADING;
        return chapterPage;
    }

    public static ChapterPage success(ChapterVo c, int startLine, int endLine) {
        // c must be non-null, because the title is read from c.getName().
        ChapterPage chapterPage = new ChapterPage(c,c.getName());
        chapterPage.loadState = LoadState.SUCCESS;
        chapterPage.setRange(startLine,endLine);
        return chapterPage;
    }


    private void setRange(int startLine, int endLine){
        this.startLine = startLine;
        this.endLine = endLine;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if(o instanceof  ChapterPage){
            // A page with no chapter on either side never compares equal. hashCode is
            // not overridden alongside equals.
            if(null != chapter && null != ((ChapterPage) o).chapter && chapter.getId() == (((ChapterPage) o).chapter.getId()))
                result = true;
        }
        return result;
    }

    public void clearLines(){
        if(lines != null)
            lines.clear();
    }

    public TextLine getFirstLine() {
        return !isEmpty() ? lines.get(0) : null;
    }

    public TextLine getLastLine() {
        if (!isEmpty() && loadState == LoadState.SUCCESS) {
            return lines.get(lines.size() - 1);
        }
        return null;
    }

    /**获取最后一行下标*/
    public int getLastLineIndex() {
        // Returns -1 when the list is empty.
        return lines.size() - 1;
    }

    public TextLine getLine(int lineCount){
        // An out-of-range index returns null instead of throwing; for example, with 5 lines, index
        // 5 gives null.
        if(lineCount >= 0 && lineCount < lines.size()){
            return lines.get(lineCount);
        }
        return null;
    }


    public int getLineCount(){
        return lines.size();
    }

    public boolean isEmpty(){
        return lines.isEmpty();
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public boolean matchesRange(int rangeStartLine, int rangeEndLine) {
        return loadState == LoadState.SUCCESS && startLine == rangeStartLine && endLine == rangeEndLine;
    }

    public boolean matchesChapterRange(ChapterPage other, int rangeStartLine, int rangeEndLine) {
        return loadState == LoadState.SUCCESS && startLine == rangeStartLine && endLine == rangeEndLine &&
                chapter != null && other.chapter.equals(chapter);
    }

    public boolean matchesExactChapter(ChapterVo c, int rangeStartLine, int rangeEndLine) {
        // Compares the chapter by reference, unlike matchesChapterRange, which uses equals.
        return loadState == LoadState.SUCCESS && startLine == rangeStartLine && endLine == rangeEndLine && c == chapter;
    }

    public void keepFirstLine(){
        if(lines != null && !lines.isEmpty()){
            // The first line is removed before clear() so that it survives the clear and is added
            // back as the only line.
            TextLine textLine = lines.remove(0);
            lines.clear();
            lines.add(textLine);
        }
    }


    public ChapterPage withFullyLoaded(boolean fullyLoaded){
        this.fullyLoaded = fullyLoaded;
        return this;
    }


}
