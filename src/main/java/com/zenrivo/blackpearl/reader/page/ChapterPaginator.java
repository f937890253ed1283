/*
 * Splits chapter text into lines that fit the page width and records, for each line, its start
 * offset in the source text and a running vertical position, grouped into TextLine pages inside a
 * ChapterPage. Every builder uses the same loop: measureBreakIndex finds how many characters fit,
 * snapping back to a space or punctuation, then the trimmed slice becomes a TextSegment and the
 * height grows by the paint's text size plus the spacing from ReadingSettings. Status pages (plain
 * text, failure, loading, locked) keep all lines in one TextLine. buildContentPages opens a new
 * TextLine whenever the running height reaches the page height, then justifyPages spreads the
 * leftover space on every page except the last.
 */
package com.zenrivo.blackpearl.reader.page;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.zenrivo.blackpearl.app.MyApplication2;
import com.zenrivo.blackpearl.reader.settings.ReadingSettings;
import com.zenrivo.blackpearl.reader.settings.TextRole;
import com.zenrivo.blackpearl.util.DebugLogger;
import com.zenrivo.blackpearl.util.DisplayUtils;
import com.zenrivo.novel.server.api.vo.ChapterVo;

import id.lovenovel.R;

/**
 * 章节分页器，计算页面行元素位置和子元素位置。
 */
public class ChapterPaginator
{
    /**
     * The single instance that buildEmptyPage mutates and returns, so each call changes its index
     * and appends another spacer to the same bufferedSegments list.
     */
    static final TextLine sharedPage = new TextLine(0);

    /**
     * Returns how many leading characters of contentsToMeasure to put on one line; the clip flag
     * is passed to Paint.breakText as measureForwards, and measureWidth receives the measured
     * width when non-null.
     */
    private static final int measureBreakIndex(Paint textPaint, String contentsToMeasure, boolean clip,
        float override_width, float[] measureWidth)
    {
        int measuredSize = textPaint.breakText(contentsToMeasure, clip, override_width, measureWidth);

        // A value of 0 means the whole remaining string fits, which counts as a break and keeps
        // the measured count unchanged.
        char nextChar = measuredSize >= contentsToMeasure.length() ? 0 : contentsToMeasure.charAt(measuredSize);

        // When the first character left over is not a break character, the fit would split a word,
        // so the cut is moved back to the nearest break character. For "hello world" with 8
        // characters fitting, the next character is 'r'; the scan finds the space at index 5, and
        // 5 is returned.
        if (nextChar != 0 && nextChar != ' ' && nextChar != 0x3000 && nextChar != '\r' && nextChar != '\n'
                && nextChar != '?' && nextChar != '？' && nextChar != '.' && nextChar != ',')
        {
            // Scanning starts at the last character that fit; a zero-character fit has nothing to
            // scan and returns 0.
            int offset = Math.min(measuredSize - 1, contentsToMeasure.length() - 1);

            if (offset < 0)
                return 0;

            for (; offset >= 0; offset--)
            {
                if (isBreakChar(contentsToMeasure.charAt(offset)))
                    break;
            }

            // The cut moves only for a break character found after index 0. If none is found the
            // loop ends at -1, and a break at index 0 also leaves the full fit, so a long unbroken
            // word is split at the width limit.
            if (offset > 0)
                measuredSize = offset;
        }

        return measuredSize;
    }

    /**
     * Adds one blank spacer segment to the shared page instead of laying out text; its height is a
     * fixed dp value converted to pixels.
     */
    public static TextLine buildEmptyPage(int pageIndex, int width, int height, String contents)
    {
        sharedPage.index = pageIndex;
        int offset = 0;
        int bufferHeight = DisplayUtils.dpToPx(59.33f);
        offset += bufferHeight;

        // The spacer has empty text and offset 0, so only its width and height carry layout data.
        TextSegment split = new TextSegment("", 0);
        split.width = ReadingSettings.bottomPadding;
        split.height = offset;
        sharedPage.bufferedSegments.add(split);

        return sharedPage;
    }

    /**
     * Lays out the given text, or the load-failed string resource when it is empty, as one
     * TextLine of title-paint lines on a fresh ChapterPage.
     */
    public static ChapterPage buildTextPage(int width, int height, String contents)
    {
        int linesPerPage = ReadingSettings.getInstance().getLinesPerScreen();
        Paint xPaint = ReadingSettings.getInstance().createPaint(TextRole.HEADER);
        Paint titPaint = ReadingSettings.getInstance().createPaint(TextRole.TITLE);
        ChapterPage page = new ChapterPage("");
        TextLine txtLine = new TextLine(0);
        float y = 0;
        // Layout starts below the header area: the title gap, the header paint's text size and the
        // header height.
        y += ReadingSettings.titleGap + xPaint.getTextSize() + ReadingSettings.headerHeight;
        // The usable width keeps the bottomPadding margin on both sides, and that margin is also
        // stored in each segment's width field.
        int maxWidth = width - 2 * ReadingSettings.bottomPadding;
        int paragraphSpacing = ReadingSettings.contentGap;
        if (TextUtils.isEmpty(contents))
        {
            contents = MyApplication2.getInstance().getResources().getString(R.string.read_tip_loaded_failed);
        }
        int totalCount = 0;
        while (contents.length() > 0)
        {
            // Lines are measured and sized with the title paint, so status text is drawn in the
            // title style.
            int measured = measureBreakIndex(titPaint, contents, true, maxWidth, null);
            // The offset passed to the segment counts the untrimmed characters, so it stays
            // aligned with the source string even when leading or trailing spaces are dropped.
            String paragraph = contents.substring(0, measured).trim();
            TextSegment segement = new TextSegment(paragraph, totalCount);
            segement.width = ReadingSettings.bottomPadding;
            y += titPaint.getTextSize();
            segement.height = y;
            txtLine.segments.add(segement);
            // Whatever follows the cut is carried into the next loop pass, so the loop ends only
            // when every character has been consumed.
            contents = contents.substring(measured);
            if (contents.length() > 0)
            {
                // 不是段尾的情况下增加行间距
                y += linesPerPage;
            }
            totalCount += measured;
        }
        // All lines go into a single TextLine with no page-height check, so long text can run past
        // the screen.
        page.lines.add(txtLine);
        return page;
    }

    /**
     * Builds a FAILURE page whose text is always the load-failed string, laid out with the same
     * loop as buildTextPage.
     */
    public static ChapterPage buildFailurePage(ChapterVo chapter, int width, int height)
    {
        int linesPerPage = ReadingSettings.getInstance().getLinesPerScreen();
        ChapterPage page = ChapterPage.failure(chapter, null);
        page.loadState = LoadState.FAILURE;
        TextLine txtLine = new TextLine(0);
        Paint xPaint = ReadingSettings.getInstance().createPaint(TextRole.HEADER);
        Paint tp = ReadingSettings.getInstance().createPaint(TextRole.TITLE);
        float y = 0;
        y += ReadingSettings.titleGap + xPaint.getTextSize() + ReadingSettings.headerHeight;
        // content starts as null, so the isEmpty check always passes and the resource string is
        // always used.
        String content = null;
        if (TextUtils.isEmpty(content))
            content = MyApplication2.getInstance().getResources().getString(R.string.read_tip_loaded_failed);
        int maxWidth = width - 2 * ReadingSettings.bottomPadding;
        int paragraphSpacing = ReadingSettings.contentGap;
        int totalCount = 0;
        while (content.length() > 0)
        {
            int measured = measureBreakIndex(tp, content, true, maxWidth, null);
            String paragraph = content.substring(0, measured).trim();
            TextSegment segement = new TextSegment(paragraph, totalCount);
            segement.width = ReadingSettings.bottomPadding;
            y += tp.getTextSize();
            segement.height = y;
            txtLine.segments.add(segement);
            content = content.substring(measured);
            if (content.length() > 0)
            {
                y += linesPerPage;
            }
            totalCount += measured;
        }
        page.lines.add(txtLine);
        return page;
    }

    /**
     * A non-null chapter gets a loading page tied to it; a null chapter gets a placeholder sized
     * to width and height. Either way the loading string is laid out below the header.
     */
    public static ChapterPage buildLoadingPage(ChapterVo chapter, int width, int height)
    {

        String content = MyApplication2.getInstance().getResources().getString(R.string.loading);
        ChapterPage page =
            chapter != null ? ChapterPage.loading(chapter) : ChapterPage.loadingPlaceholder(width, height);
        TextLine txtLine = new TextLine(0);
        Paint xPaint = ReadingSettings.getInstance().createPaint(TextRole.HEADER);
        Paint tp = ReadingSettings.getInstance().createPaint(TextRole.TITLE);
        float y = 0;
        y += ReadingSettings.titleGap + xPaint.getTextSize() + ReadingSettings.headerHeight;
        int maxWidth = width - 2 * ReadingSettings.bottomPadding;
        int paragraphSpacing = ReadingSettings.contentGap;
        int linesPerScreen = ReadingSettings.getInstance().getLinesPerScreen();
        int totalCount = 0;
        while (content.length() > 0)
        {
            int measured = measureBreakIndex(tp, content, true, maxWidth, null);
            String paragraph = content.substring(0, measured).trim();
            TextSegment segement = new TextSegment(paragraph, totalCount);
            segement.width = ReadingSettings.bottomPadding;
            y += tp.getTextSize();
            segement.height = y;
            txtLine.segments.add(segement);
            content = content.substring(measured);
            if (content.length() > 0)
            {
                y += linesPerScreen;
            }
            totalCount += measured;
        }
        page.lines.add(txtLine);
        return page;
    }

    /**
     * 创建锁定页
     */
    public static ChapterPage buildLockedPage(ChapterVo chapter, int width, int height)
    {
        // The chapter name is the only text. With a null chapter it is empty, the loop never runs,
        // and the page holds one TextLine with no segments.
        String content = chapter != null ? chapter.getName() : "";
        int linesPerPage = ReadingSettings.getInstance().getLinesPerScreen();
        ChapterPage page = ChapterPage.failure(chapter, chapter != null ? chapter.getName() : null);
        // The page is created with ChapterPage.failure, and its state is then overwritten with
        // LOCKED.
        page.loadState = LoadState.LOCKED;
        TextLine txtLine = new TextLine(0);
        Paint xPaint = ReadingSettings.getInstance().createPaint(TextRole.HEADER);
        Paint titlePaint = ReadingSettings.getInstance().createPaint(TextRole.TITLE);
        float y = 0;
        y += ReadingSettings.titleGap + xPaint.getTextSize() + ReadingSettings.headerHeight;
        int maxWidth = width - 2 * ReadingSettings.bottomPadding;
        int totalCount = 0;
        while (content.length() > 0)
        {
            int measured = measureBreakIndex(titlePaint, content, true, maxWidth, null);
            String paragraph = content.substring(0, measured).trim();
            TextSegment segement = new TextSegment(paragraph, totalCount);
            segement.width = ReadingSettings.bottomPadding;
            y += titlePaint.getTextSize();
            segement.height = y;
            txtLine.segments.add(segement);
            content = content.substring(measured);
            if (content.length() > 0)
            {
                y += linesPerPage;
            }
            totalCount += measured;
        }
        page.lines.add(txtLine);
        return page;
    }

    /**
     * chapter and content must be non-null because getName and split are called on them directly.
     * Title lines go into the first TextLine's segments list, while content lines go into
     * bufferedSegments, which is the only list justifyPages adjusts.
     */
    public static ChapterPage buildContentPages(long novelId, ChapterVo chapter, String content, int pageWidth,
        int screenHeight, int pageHeight)
    {
        Paint headerPaint = ReadingSettings.getInstance().createPaint(TextRole.HEADER);
        Paint titlePaint = ReadingSettings.getInstance().createPaint(TextRole.TITLE);
        Paint contentPaint = ReadingSettings.getInstance().createPaint(TextRole.CONTENT);
        ChapterPage page = ChapterPage.success(chapter, pageWidth, screenHeight);
        page.loadState = LoadState.SUCCESS;
        int linesPerScreen = ReadingSettings.getInstance().getLinesPerScreen();
        int paragraphSpacing = ReadingSettings.getInstance().getLinesPerSpread();
        Log.e("READ_DRAW", "lineSpace:" + linesPerScreen + " graphSpace:" + paragraphSpacing);
        int maxWidth = pageWidth - 2 * ReadingSettings.bottomPadding;
        int totalCount = 0;
        float currentHeight = 0;
        currentHeight += (ReadingSettings.titleGap + headerPaint.getTextSize() + ReadingSettings.headerHeight);
        String title = chapter.getName();
        if (TextUtils.isEmpty(title))
        {
            title = "";
        }
        String remain   =   title;
        TextLine textLine    =   null;
        int pageCount = 0;
        {
            textLine = new TextLine(pageCount);
            while (remain.length() > 0)
            {
                int measured = measureBreakIndex(titlePaint, remain, true, maxWidth, null);
                String paragraph = remain.substring(0, measured).trim();
                TextSegment segment = new TextSegment(paragraph, totalCount);
                segment.width = ReadingSettings.bottomPadding;
                currentHeight += titlePaint.getTextSize();
                segment.height = currentHeight;
                textLine.segments.add(segment);
                remain = remain.substring(measured);
                if (remain.length() > 0)
                {
                    currentHeight += linesPerScreen;
                }
                totalCount += measured;
            }
        }
        // If the title leaves no room for the footer gap plus one content line, the title keeps a
        // page of its own and content starts on TextLine 1 at the top offset for later pages,
        // which uses titlePadding instead of headerHeight.
        if (currentHeight + ReadingSettings.footerHeight + contentPaint.getTextSize() >= pageHeight)
        {
            page.lines.add(textLine);
            textLine = new TextLine(1);
            currentHeight = ReadingSettings.titleGap + headerPaint.getTextSize() + ReadingSettings.titlePadding;
            pageCount = 1;
        }
        else
        {
            currentHeight += ReadingSettings.footerHeight;
        }

        // String.split drops trailing empty strings, so newlines at the end of content add nothing
        // to textLen.
        String paragraphs[] = content.split("\n");
        // textLen is the running character offset in content, separate from the title's
        // totalCount. For "ab\n\ncd", "ab" ends at 2, its separator makes 3, the empty paragraph
        // makes 4, and "cd" starts at 4, matching the index of 'c'.
        int textLen = 0;
        for (int n = 0; n < paragraphs.length; n++)
        {
            if (!paragraphs[n].isEmpty())
            {
                remain = paragraphs[n];
                DebugLogger.logWithTag("XRead", "====format paragraph start====:" + remain.length());
                while (remain.length() > 0)
                {
                    DebugLogger.logWithTag("XRead", "====format paragraph break start====:" + remain.length());
                    int takeChars = measureBreakIndex(contentPaint, remain, true, maxWidth, null);
                    DebugLogger.logWithTag("XRead",
                        "====format paragraph break end====:" + remain.length() + " size:" + takeChars);

                    String realParagraph = remain.substring(0, takeChars).trim();//去除首尾空字符
                    TextSegment segment = new TextSegment(realParagraph, textLen);
                    segment.width = ReadingSettings.bottomPadding;
                    currentHeight += contentPaint.getTextSize();
                    // The new line's height is added before this check, so a line that would cross
                    // pageHeight opens the next TextLine and is placed as that page's first line.
                    if (currentHeight >= pageHeight)
                    {
                        page.lines.add(textLine);
                        pageCount += 1;
                        textLine = new TextLine(pageCount);
                        currentHeight = ReadingSettings.titleGap + headerPaint.getTextSize() + ReadingSettings.titlePadding;
                        currentHeight += contentPaint.getTextSize();
                    }
                    segment.height = currentHeight;
                    textLine.bufferedSegments.add(segment);
                    remain = remain.substring(takeChars);
                    if (remain.length() > 0)
                    {//段落内换行
                        currentHeight += linesPerScreen;
                    }
                    textLen += takeChars;
                }

                // Paragraph spacing and the separator count are skipped after the last paragraph,
                // since no newline follows it.
                if (n < paragraphs.length - 1)
                {
                    textLen += 1; // the "\n" separator removed by split
                    currentHeight += paragraphSpacing; //新段落增行间距
                    // When a full content line no longer fits after the paragraph gap, a new page
                    // starts at once, so no page begins with a dangling gap.
                    if ((currentHeight + contentPaint.getTextSize()) >= pageHeight)
                    {
                        //新段落到页底了，直接new line
                        DebugLogger.logWithTag("XRead", "====add page====:" + remain.length());
                        page.lines.add(textLine);
                        pageCount += 1;
                        textLine = new TextLine(pageCount);
                        currentHeight = ReadingSettings.titleGap + headerPaint.getTextSize() + ReadingSettings.titlePadding;
                    }
                }
            }
            else
            {
                // An empty paragraph adds no height and no segment, only the one character of its
                // newline.
                textLen += 1; // an empty paragraph is its "\n" alone
            }
        }
        DebugLogger.logWithTag("XRead", "====add page====:" + remain.length());
        page.lines.add(textLine);
        // Justification uses a target slightly above pageHeight. The final TextLine is added just
        // before this call, so it stays unjustified.
        justifyPages(page, pageHeight - 3);
        System.gc();
        return page;
    }

    /**
     * Spreads each page's spare height across the gaps between its buffered segments, leaving the
     * first segment in place and title segments untouched.
     */
    public static final void justifyPages(ChapterPage pages, int pageHeight)
    {
        if (pages == null)
            return;
        // N is one less than the page count, so the last page keeps its natural spacing.
        for (int p = 0, N = pages.lines.size() - 1; p < N; p++)
        {
            TextLine page = pages.lines.get(p);

            // A null page or a missing last segment returns from the whole method, so no later
            // page is justified either.
            if (page == null)
                return;

            TextSegment last = page.getLastSegment();
            if (last == null)
                return;
            float remainTotal = pageHeight - last.height;
            int gapSegs = page.bufferedSegments.size();
            if (gapSegs <= 1)
                continue;
            gapSegs -= 1;

            // With pageHeight 1000, a last height of 940 and 4 buffered segments, there are 3 gaps
            // of 20, and the segments shift by 0, 20, 40 and 60.
            float remain = remainTotal / gapSegs;

            for (int s = 1, S = page.bufferedSegments.size(); s < S; s++)
            {
                TextSegment seg = page.bufferedSegments.get(s);
                // Each shift is proportional to the segment's index, so every gap grows by the
                // same amount, and the last buffered segment moves by the full remainTotal.
                seg.height += s * remain;
            }
        }
    }

    /**
     * Lists the characters a line may break before: the NUL end marker, space, ideographic space,
     * CR, LF, both question marks, period and comma. It is the same set the first check in
     * measureBreakIndex accepts.
     */
    private static boolean isBreakChar(char c)
    {
        return c == 0 || c == ' ' || c == 0x3000 || c == '\r' || c == '\n' || c == '?' || c == '？' || c == '.'
            || c == ',';
    }


}
