/*
 * Keeps one chapter of a novel as a ChapterPage of TextLine pages and draws the current page, with
 * title, status bar and load states, into a Bitmap for PageView. loadChapter stores the novel,
 * chapter and source, cancels any pending load and, unless a matching chapter is cached, shows a
 * loading placeholder while loadChapterAsync paginates through ChapterPaginator. onChapterLoaded
 * then swaps in the result, picks the page for a read offset with pageAt and reports position and
 * bookmark state through ReaderCallback. Page turns move currentPage inside the chapter and hand
 * chapter edges to the callback. The fields currentChapter, currentPage, previousPage and loaded
 * are shared by loading, navigation and draw; reset and destroy clear them.
 */
package com.zenrivo.blackpearl.reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.zenrivo.blackpearl.app.MyApplication2;
import com.zenrivo.blackpearl.reader.settings.ReaderTheme;
import com.zenrivo.blackpearl.reader.settings.ReadingSettings;
import com.zenrivo.blackpearl.reader.settings.TextRole;
import com.zenrivo.blackpearl.reader.view.PageView;
import com.zenrivo.blackpearl.util.DateFormats;
import com.zenrivo.blackpearl.util.DebugLogger;
import com.zenrivo.blackpearl.util.DisplayUtils;
import com.zenrivo.blackpearl.util.RxSchedulers;
import com.zenrivo.novel.server.api.vo.BookmarkVo;
import com.zenrivo.novel.server.api.vo.ChapterVo;
import com.zenrivo.novel.server.api.vo.NovelVo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import id.lovenovel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 加载器
 */
public class PageLoader {
    /**
     * Tag for every DebugLogger call made along the chapter-load path.
     */
    private static final String LOG_TAG = "XRead";
    /**
     * Optional callback; every use checks it for null first, so loading and drawing also work
     * without one.
     */
    private ReaderCallback listener;

    // 书本对象
    private NovelVo novel;
    // 当前章节
    private ChapterPage currentChapter;
    /**
     * Last ChapterVo given to loadChapter; reloadChapter repeats the load with it and
     * createBookmark reads its id, name and sort.
     */
    private ChapterVo chapter;
    /**
     * Kept so reloadChapter can repeat the same load without the caller passing the source again.
     */
    private String chapterSource;
    /**
     * Page that draw renders; its index is the page index used everywhere, and getPageIndex treats
     * null as index 0.
     */
    private TextLine currentPage;
    /**
     * Page shown before the last move or load; onPageChanged makes it current again.
     */
    private TextLine previousPage;
    // 书本是否打开
    private volatile boolean loaded;
    /**
     * Cleared and released by releasePreloaded and reset, together with preloadedNextChapter.
     */
    private ChapterPage preloadedChapter;
    private ChapterPage preloadedNextChapter;
    /**
     * Size in pixels used for pagination and layout; starts from the activity's screen and is
     * replaced by setSize.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Starts at -1 and reset puts it back to -1; onPageChanged compares the page offset with it,
     * and it is passed on through setPosition.
     */
    private int lastPageIndex = -1;
    /**
     * getPageOffset clamps a negative value to 0 and stores the clamped value back.
     */
    private int pageOffset = 0;
    /**
     * Chapter and read offset remembered across reloadChapter, so the rebuilt pages open at the
     * same text position.
     */
    private final ReadProgress readProgress = new ReadProgress();
    /**
     * Cache for getHeaderHeight; 0 means the value has not been computed yet.
     */
    private int headerHeight;
    /**
     * Bounds of the button drawn by drawError, kept for hit testing; draw empties it at the start
     * of each frame, so it is non-empty only when an error or lock page was drawn last.
     */
    public final RectF titleRect = new RectF();

    // 阅读器视图
    private PageView pageView;

    //异步加载章节
    private Disposable loadDisposable;

    /**
     * Thrown through sneakyThrow when a paginated chapter no longer fits the current layout;
     * RxJava routes an exception from the success consumer to the error consumer, which then
     * restarts loadChapter with the same arguments.
     */
    private static class ChapterMismatchException extends Exception {}

    /**
     * Pair of chapter and text offset that reloadChapter reads back after discarding the pages.
     */
    private static final class ReadProgress {
        ChapterVo chapter;
        long position;
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked, so a checked exception leaves without a throws
        // clause; callers write "throw sneakyThrow(...)" so the compiler sees the branch end, and
        // no value is ever returned.
        throw (T) thrown;
    }

    /**
     * Screen size is read once here; setSize can replace it later.
     */
    public PageLoader(PageView pageView) {
        this.pageView = pageView;
        screenWidth = DisplayUtils.getScreenWidth(pageView.getActivity());
        screenHeight = DisplayUtils.getScreenHeight(pageView.getActivity());
    }

    /**
     * Returns 0 when there is no page, so navigation from an empty state behaves as if on the
     * first page.
     */
    private int getPageIndex(){
        return currentPage != null ? currentPage.index : 0;
    }
    // 获取当前章节的最后一个TextLine
    public TextLine getCurrentChapterPage() {
        // Returns the chapter's last line, not the one on screen; appendPage numbers new pages
        // after it and getChapterBottomSpace measures below it.
        if (currentChapter != null) {
            return currentChapter.getLastLine();
        }
        return null;
    }

    // 获取阅读进度
    public long getReadCount() {
        // Stays 0 until a chapter has been applied, so a placeholder or an unopened book reports
        // no progress.
        long readCount = 0;
        if (loaded) {
            readCount = getPageStart();
        }
        return readCount;
    }

    // 获取当前页面内容
    public String getPageText() {
        // Empty when there is no page or it has no buffered segments; createBookmark cuts the
        // result to 300 characters.
        StringBuilder sb = new StringBuilder();
        if (currentPage != null && currentPage.bufferedSegments != null) {
            for (int i = 0; i < 10; i++) {
                for (TextSegment segment : currentPage.bufferedSegments) {
                    sb.append(segment.text).append(" ");
                }
            }
        }
        return sb.toString();
    }

    // 获取指定一页的开始阅读进度
    public int getPageStart() {
        // Start offset of the displayed page within the chapter text; serves as read count,
        // bookmark offset and reload position.
        if (currentPage != null) {
            return currentPage.getStartOffset();
        }
        return 0;
    }

    /**
     * Picks the page for a text offset: null for a missing or empty chapter, the first page for
     * offset 0, the last page for a negative offset, else the page whose half-open range holds the
     * offset. With pages starting at 0, 500 and 1000, offset 730 gives the second page.
     */
    private TextLine pageAt(ChapterPage chapter, long pos) {
        if (chapter == null || chapter.getLineCount() <= 0) {
            return null;
        }
        // Offsets only map to pages built for the current size; a chapter laid out for another
        // size opens on its first page.
        if (!chapter.matchesRange(screenWidth, screenHeight)) {
            return chapter.getLine(0);
        }
        if (pos == 0) {
            return chapter.getLine(0);
        }
        // A negative offset means "open at the end", used when arriving from the following
        // chapter; an index below 0 is clamped to 0.
        if (pos < 0) {
            int lastIndex = chapter.getLastLineIndex();
            if (lastIndex < 0) {
                lastIndex = 0;
            } else if (lastIndex >= chapter.getLineCount()) {
                lastIndex = chapter.getLastLineIndex();
            }
            return chapter.getLine(lastIndex);
        }
        // Linear scan; because the end is exclusive, an offset equal to a page's end belongs to
        // the next page.
        for (int i = 0; i < chapter.getLineCount(); i++) {
            TextLine line = chapter.getLine(i);
            if (pos >= line.getStartOffset() && pos < line.getEndOffset()) {
                return line;
            }
        }
        // An offset beyond every page, such as one from an older edition of the text, falls back
        // to the first page.
        return chapter.getLine(0);
    }

    // 获取指定一页显示的文字位置
    public int getPageOffset() {
        if (pageOffset < 0) {
            pageOffset = 0;
        }
        return pageOffset;
    }

    // 当前章节是否包含共享页
    public boolean hasChapterPage() {
        // True when the chapter's line list holds the single shared page kept by ChapterPaginator.
        return currentChapter != null && currentChapter.lines.contains(ChapterPaginator.sharedPage);
    }

    // 判断当前应该显示的章节是否下载完成
    public boolean isChapterLoaded() {
        // True only for a chapter that loaded successfully, is not empty and is showing its last
        // page; with 5 pages (last index 4) it is true on index 4 and false on index 3.
        // isPageAvailable returns this value.
        if (currentChapter != null && currentChapter.loadState != null) {
            if (currentChapter.loadState == LoadState.SUCCESS && !currentChapter.isEmpty()) {
                return currentChapter.getLastLineIndex() == getPageIndex();
            }
        }
        return false;
    }

    //判断章节是否已打开
    public boolean isReady() {
        return loaded;
    }

    /**
     * Fails without a chapter or on the last page; on success the old page goes to previousPage so
     * onPageChanged can restore it.
     */
    private boolean moveToNextPage() {
        if (currentChapter == null || getPageIndex() + 1 > currentChapter.getLastLineIndex()) {
            return false;
        }
        // 直接跳下一个
        previousPage = currentPage;
        currentPage = currentChapter.getLine(getPageIndex() + 1);
        return true;
    }

    private boolean moveToPreviousPage() {
        // 直接跳前一个
        if (getPageIndex() - 1 >= 0 && currentChapter != null) {
            TextLine line = currentChapter.getLine(getPageIndex() - 1);
            previousPage = currentPage;
            currentPage = line;
            return true;
        }
        return false;
    }

    /**
     * Returns the callback's addBookmark result after a move; returns false when there is no
     * callback or no next page, and in the latter case asks the callback to refresh so it can deal
     * with the chapter end.
     */
    public boolean goNextPage() {
        if (moveToNextPage()) {
            pageView.updatePage();
            if (listener != null) {
                return listener.addBookmark(getPageIndex(), false);
            }
        } else {
            if (listener != null) {
                listener.refresh();
            }
        }
        return false;
    }

    /**
     * Mirrors goNextPage; on the first page the callback gets jumpToChapter(-1L) so the previous
     * chapter can open at its end.
     */
    public boolean goPreviousPage() {
        if (moveToPreviousPage()) {
            pageView.updatePage();
            if (listener != null) {
                return listener.addBookmark(getPageIndex(), false);
            }
        } else {
            if (listener != null) {
                listener.jumpToChapter(-1L);
            }
        }
        return false;
    }
    /**
     * All drawing helpers share one Paint from draw; reset drops the style, alignment and stroke
     * left by the previous helper, and setFlags then keeps only anti-aliasing.
     */
    private void resetPaint(Paint paint){
        paint.reset();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }
    /**
     * Applies a finished pagination. The result is used only if the current chapter still equals
     * it, since a later loadChapter may have put another placeholder in its place; a size mismatch
     * restarts the load, otherwise the page for pos is chosen and the view and callback are
     * updated.
     */
    private void onChapterLoaded(ChapterResult result, boolean toView, boolean isOnlyFirstPage, long pos) {
        ChapterPage content = null;
        // Content is taken only from a successful result.
        if ((result != null && result.isSuccess())) {
            content = result.getContent();
        }
        if (result.isSuccess() && content != null) {
            //currentChapter可能在请求后变化
            if (currentChapter != null && currentChapter.equals(content)) {
                // The pages were built for a size that no longer matches; the exception reaches
                // the error consumer in loadChapter, which starts the load again.
                if (!content.matchesChapterRange(currentChapter, screenWidth, screenHeight)) {
                    throw sneakyThrow(new ChapterMismatchException());
                }
                currentChapter = content;
                currentChapter.withFullyLoaded(isOnlyFirstPage);
                // A first-page-only load keeps just the first line; a full load refreshes
                // bookmarks instead.
                if (isOnlyFirstPage) {
                    currentChapter.keepFirstLine();
                } else {
                    if (listener != null) {
                        listener.refreshBookmarks();
                    }
                }

                // Both branches pick the same page; the first applied load also sets loaded, which
                // moves draw out of its loading screen and lets getReadCount report offsets.
                if (loaded) {
                    currentPage = pageAt(currentChapter, pos);
                } else {
                    loaded = true;
                    currentPage = pageAt(currentChapter, pos);
                }
                pageView.updatePage();
                if (listener != null) {
                    // Callback order: position, last page index, bookmark state of the new page,
                    // then a toast with the title, where pos != -1 is passed as a flag.
                    listener.setPosition(lastPageIndex, getPageOffset());
                    listener.setPageIndex(currentChapter.getLastLineIndex());
                    listener.isBookmarked(getPageIndex());
                    if (currentChapter != null) {
                        listener.showToast(currentChapter.title, pos != -1,
                            toView);
                    }
                }
            }
        } else {
            if (currentChapter != null && currentChapter.equals(result.getContent())) {
                if (!result.isNoContent() && result.isFailed()) {
                    result.getMessage();
                }
            }
        }
    }

    /**
     * Draws the page body from its buffered segments, using each segment's width as x and height
     * as y at the reader's text size, then the page counter at 12sp in the bottom-right corner.
     */
    private void drawPageNumber(int count, Canvas canvas, Paint textPaint) {
        //get textSize
        int textSize = ReadingSettings.getInstance().getTextSize();
        ReaderTheme theme = ReadingSettings.getInstance().getTheme();
        //set paint
        List<TextSegment> segments = currentPage != null ? currentPage.bufferedSegments : new ArrayList<>();
        resetPaint(textPaint);
        textPaint.setColor(theme.getTextColor());
        textPaint.setTextSize(DisplayUtils.sp2px(textSize));

        for (TextSegment segment : segments) {
            canvas.drawText(segment.text, segment.width, segment.height, textPaint);
        }
        resetPaint(textPaint);
        textPaint.setColor(theme.getTextColor());
        textPaint.setTextSize(DisplayUtils.sp2px(12));
        // Shows a 1-based index over the page count; index 2 of 10 pages prints "3/10".
        String numberText = String.format(Locale.getDefault(), "%d/%d", getPageIndex() + 1, count);
        // Right-aligned: x is the screen width minus bottomPadding minus the measured width, on
        // the same baseline as the clock.
        canvas.drawText(numberText, screenWidth - ReadingSettings.bottomPadding - textPaint.measureText(numberText), canvas.getHeight() - ReadingSettings.contentGap, textPaint);
    }

    /**
     * Draws the clock at the bottom left, then a battery shape to its right: an outlined frame, a
     * filled cap and a filled inner bar. All three sizes come from ReadingSettings padding values
     * and fontScale.
     */
    private void drawStatusBar(Canvas canvas, Paint textPaint) {
        float bottomPadding = ReadingSettings.bottomPadding;
        int canvasHeight = canvas.getHeight();
        ReaderTheme theme = ReadingSettings.getInstance().getTheme();
        resetPaint(textPaint);
        textPaint.setColor(theme.getTextColor());
        textPaint.setTextSize(DisplayUtils.sp2px(12));
        String timeText = DateFormats.formatNow("HH:mm");
        canvas.drawText(timeText, bottomPadding, canvasHeight - ReadingSettings.contentGap, textPaint);

        //画电池
        float mBatteryPadding = DisplayUtils.dp2px(6);
        // The frame starts after the clock width measured with the header paint, plus
        // bottomPadding and a 6dp gap.
        Paint mTextPaint = ReadingSettings.getInstance().createPaint(TextRole.HEADER);
        float textWidth = mTextPaint.measureText(timeText) + ReadingSettings.bottomPadding;

        float mBatteryStrokeWidth = DisplayUtils.dp2px(1);
        RectF mFrameRect = new RectF();

        // Frame is innerPadding tall and topPadding wide, its bottom on the clock's baseline.
        int mBatteryHeight = ReadingSettings.innerPadding;
        mFrameRect.bottom = canvasHeight - ReadingSettings.contentGap;
        mFrameRect.top =mFrameRect.bottom - mBatteryHeight;
        mFrameRect.left = textWidth + mBatteryPadding;
        mFrameRect.right = mFrameRect.left + ReadingSettings.topPadding;
        float mBatteryRadius = DisplayUtils.dp2px(1);

        resetPaint(textPaint);
        textPaint.setColor(theme.getTextColor());
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(mBatteryStrokeWidth);
        canvas.drawRoundRect(mFrameRect, mBatteryRadius, mBatteryRadius, textPaint);

        //画电池头
        RectF mBrightRect = new RectF();
        // Cap sits 1dp right of the frame and is lineGap wide.
        mBrightRect.left = mFrameRect.right + DisplayUtils.dp2px(1);
        mBrightRect.right = mBrightRect.left + ReadingSettings.lineGap;

        int mBtInnerPadding = ReadingSettings.innerPadding;
        // Cap is indent tall and centred on the frame height; with innerPadding 20 and indent 8
        // its bottom is raised by (20 - 8) / 2 = 6 px.
        mBrightRect.bottom = canvasHeight - ReadingSettings.contentGap - (mBtInnerPadding - ReadingSettings.indent) / 2;
        mBrightRect.top = mBrightRect.bottom - ReadingSettings.indent;
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(mBrightRect, mBatteryRadius, mBatteryRadius, textPaint);

        //画电池内部
        int mMargin = DisplayUtils.dp2px(1);
        // Inner bar is inset 1dp from the frame's top, bottom and left; its width is topPadding
        // less 2dp, scaled by fontScale.
        RectF mBatteryRect = new RectF();
        mBatteryRect.bottom = mFrameRect.bottom - mMargin;
        mBatteryRect.top = mFrameRect.top + mMargin;
        mBatteryRect.left = mFrameRect.left + mMargin;
        mBatteryRect.right = mBatteryRect.left +  (ReadingSettings.topPadding - DisplayUtils.dp2px(2)) * ReadingSettings.fontScale;
        canvas.drawRoundRect(mBatteryRect, mBatteryRadius, mBatteryRadius, textPaint);
    }

    /**
     * Draws the chapter title at the top left at 12sp, cut in the middle to fit the screen width
     * less four bottomPadding; an empty title returns after only setting the paint.
     */
    private void drawTitle(String title, Canvas canvas, Paint textPaint) {
        ReaderTheme theme = ReadingSettings.getInstance().getTheme();
        int rightWidth = ReadingSettings.bottomPadding * 4;
        resetPaint(textPaint);
        textPaint.setColor(theme.getTextColor());
        textPaint.setTextSize(DisplayUtils.sp2px(12));
        if (TextUtils.isEmpty(title)) {
            return;
        }
        TextPaint titlePaint = new TextPaint(textPaint); //ellipsize requires a TextPaint
        String titleEllipsize = TextUtils.ellipsize(title, titlePaint, (screenWidth - rightWidth), TextUtils.TruncateAt.MIDDLE).toString();
        // The baseline is titleGap plus the text size, so the text's top sits near titleGap.
        canvas.drawText(titleEllipsize, ReadingSettings.bottomPadding * 2, ReadingSettings.titleGap + textPaint.getTextSize(), textPaint);
    }

    /**
     * Centres the loading text horizontally with its top at y, then draws the same text again in
     * the page-counter slot at the bottom right.
     */
    private void drawLoading(Paint textPaint, Canvas canvas, float y) {
        ReaderTheme theme = ReadingSettings.getInstance().getTheme();
        resetPaint(textPaint);
        textPaint.setColor(theme.getTextColor());

        textPaint.setTextSize(DisplayUtils.dp2px(14));
        y += textPaint.getTextSize();

        String xml = MyApplication2.getInstance().getResources().getString(R.string.loading);

        canvas.drawText(xml, (screenWidth - textPaint.measureText(xml)) / 2, y, textPaint);


        resetPaint(textPaint);
        textPaint.setColor(theme.getTextColor());
        textPaint.setTextSize(DisplayUtils.sp2px(12));
        canvas.drawText(xml, screenWidth - ReadingSettings.bottomPadding - textPaint.measureText(xml),
            screenHeight - ReadingSettings.contentGap, textPaint);


    }

    /**
     * 绘制错误提示及按钮
     */
    private void drawError(Paint textPaint, Canvas canvas, float y, String key, String btn, String page) {
        // Draws a centred message, a button 60% of the screen wide and 40dp tall 40dp below it
        // with a centred white label, and the page text in the bottom-right counter slot.
        ReaderTheme theme = ReadingSettings.getInstance().getTheme();
        resetPaint(textPaint);
        float titleFontSize = DisplayUtils.sp2px(14);
        textPaint.setTextSize(titleFontSize);
        textPaint.setColor(theme.getTextColor());
        // Adding the text size turns the given top y into the message baseline.
        y += textPaint.getTextSize();
        canvas.drawText(key, (screenWidth - textPaint.measureText(key)) / 2, y, textPaint);
        y +=  DisplayUtils.dp2px(40);


        // 将按钮的位置保存，之后用于击中判断。
        int width = (int) (DisplayUtils.getScreenWidth(pageView.getActivity()) * 0.6F);
        int height = DisplayUtils.dp2px(40);
        titleRect.left = (screenWidth - width) / 2;
        titleRect.right = titleRect.left + width;
        titleRect.top = y;
        titleRect.bottom = y + height;
        resetPaint(textPaint);
        textPaint.setColor(theme.getTextColor());
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(titleRect, DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), textPaint);

        resetPaint(textPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        float buttonFontSize = DisplayUtils.sp2px(14);
        textPaint.setTextSize(buttonFontSize);
        // Centres the label vertically: baseline = (rect top + rect bottom - metrics bottom -
        // metrics top) / 2; for a rect from 100 to 140 with metrics top -16 and bottom 4 that is
        // (240 - 4 + 16) / 2 = 126.
        int heightOffset = (int) (titleRect.bottom + titleRect.top - textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2;
        canvas.drawText(btn, titleRect.centerX(), heightOffset, textPaint);


        resetPaint(textPaint);
        textPaint.setColor(theme.getTextColor());
        textPaint.setTextSize(DisplayUtils.sp2px(12));

        canvas.drawText(page, screenWidth - ReadingSettings.bottomPadding - textPaint.measureText(page),
            screenHeight - ReadingSettings.contentGap, textPaint);
    }
    /**
     * Draws the page's own segments with the paint from createPaint(TITLE) at their stored
     * positions and returns the y of the last one, or 0 when the page has none.
     */
    private float drawChapterTitle(TextLine chapterTitle, Canvas canvas, Paint textPaint) {
        float bottom = 0;
        ReaderTheme theme = ReadingSettings.getInstance().getTheme();
        int textSize = ReadingSettings.getInstance().getTextSize();

        List<TextSegment> segments = chapterTitle != null ? chapterTitle.segments : null;
        if (segments != null && segments.size() > 0) {
            resetPaint(textPaint);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setColor(theme.getTextColor());
            textSize += 4;
            textPaint.setTextSize(DisplayUtils.sp2px(textSize));
            // 获取绘制Paint对象
            Paint paint = ReadingSettings.getInstance().createPaint(TextRole.TITLE);
            for (TextSegment segment : segments) {
                canvas.drawText(segment.text, segment.width, segment.height, paint);
                bottom = segment.height;
            }
        }
        return bottom;
    }
    // 绘制内容
    public void draw(Bitmap bitmap) {
        // Paints one full frame into the bitmap. Before the first load is applied it shows only a
        // centred loading text, or just the background when there is no chapter; otherwise title,
        // page segments, then a state view or the page body, then the status bar.
        if (bitmap == null){
            return;
        }
        // Cleared every frame so a button from an earlier error frame can no longer be hit.
        titleRect.set(0, 0, 0, 0);
        // One Paint per frame, shared by all helpers, each of which resets it first.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(bitmap);
        ReaderTheme theme = ReadingSettings.getInstance().getTheme();

        canvas.drawColor(theme.getBackgroundColor());
        // 1: 未打开初始页面状态
        if (!isReady()){
            if (currentChapter == null){
                return;
            }
            String tip = MyApplication2.getInstance().getResources().getString(R.string.loading);

            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(DisplayUtils.sp2px(18));
            textPaint.setColor(theme.getTextColor());
            // This local rectangle covering the whole screen is only used for centring and shadows
            // the field, which stays empty.
            RectF titleRect = new RectF(0, 0, screenWidth, screenHeight);
            int heightOffset = (int) (titleRect.bottom + titleRect.top - textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2;
            canvas.drawText(tip, titleRect.centerX(), heightOffset, textPaint);
            return;
        } else {
            // 2:正常显示状态
            if (currentChapter != null) {
                if (!TextUtils.isEmpty(currentChapter.title)) {
                    // 1:标题
                    drawTitle(currentChapter.title, canvas, textPaint);
                }                //顶部章节名称
                drawChapterTitle(currentPage, canvas, textPaint);
                int h = DisplayUtils.dp2px(40);

                // Loading, failure, lock and chapter-list failure each replace the page body; only
                // the plain state draws the body text and page counter. The lock page shows "1/1"
                // as its counter.
                if (currentChapter.loadState == LoadState.LOADING) {
                    // 2:loading
                    drawLoading(textPaint, canvas, screenHeight / 2 - h / 2);
                } else if (currentChapter.loadState == LoadState.FAILURE) {
                    // 3:加载错误
                    drawError(textPaint, canvas, screenHeight / 2 - h / 2,
                        MyApplication2.getInstance().getResources().getString(R.string.check_network),
                        MyApplication2.getInstance().getResources().getString(R.string.check_network),
                        MyApplication2.getInstance().getResources().getString(R.string.load_failed));
                } else if (currentChapter.loadState == LoadState.LOCKED) {
                    // 4:锁定
                    drawError(textPaint, canvas, screenHeight / 2 - h / 2,
                        MyApplication2.getInstance().getResources().getString(R.string.tip_for_lock),
                        MyApplication2.getInstance().getResources().getString(R.string.next_chapter),
                        "1/1");
                }  else if (currentChapter.loadState == LoadState.DIR_LOAD_FAIELD) {
                    // 6:章节列表加载失败
                    drawError(textPaint, canvas, screenHeight / 2 - h / 2,
                        MyApplication2.getInstance().getResources().getString(R.string.check_network),
                        MyApplication2.getInstance().getResources().getString(R.string.check_network),
                        MyApplication2.getInstance().getResources().getString(R.string.load_failed));
                }
                else {
                    //绘制页码
                    drawPageNumber(currentChapter.getLineCount(), canvas, textPaint);
                }
            }
        }
        // 3:绘制电池等的信息
        drawStatusBar(canvas, textPaint);
    }

    /**
     * Entry point for opening a chapter at text offset pos. A cached chapter built for this
     * chapter and size is reused; otherwise a loading placeholder becomes current and pagination
     * starts in the background. The block after that positions the page and redraws at once in
     * both cases.
     */
    public void loadChapter(final NovelVo novelVo, final ChapterVo chapterVo, final String chapterSource, final boolean toView, final boolean isOnlyFirstPage, final long pos) {
        // 1.将当前章节提前
        this.novel = novelVo;
        this.chapter = chapterVo;
        this.chapterSource = chapterSource;
        this.readProgress.chapter = chapterVo;
        // Only one pagination runs at a time; disposing the earlier subscription stops its result
        // from being delivered.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            try {
                loadDisposable.dispose();

            } catch (Exception e) {
                e.printStackTrace();
            }
            loadDisposable = null;
        }
        // Re-paginating happens only when the current chapter is another chapter or was laid out
        // for another size.
        if (currentChapter == null || !currentChapter.matchesExactChapter(chapterVo, screenWidth, screenHeight)){
            currentChapter = ChapterPaginator.buildLoadingPage(chapterVo, screenWidth, screenHeight);
            DebugLogger.logWithTag(LOG_TAG, "====createLoadingChapter====:" + isOnlyFirstPage);
            loadDisposable = loadChapterAsync(novelVo.getId(), chapterVo, chapterSource, new Consumer<ChapterResult>() {
                @Override
                public void accept(ChapterResult result) {
                    DebugLogger.logWithTag(LOG_TAG, "====doReadChapterLoaded start==== isOnlyFirstPage:" + isOnlyFirstPage);
                    onChapterLoaded(result, toView, isOnlyFirstPage, pos);
                    DebugLogger.logWithTag(LOG_TAG, "====doReadChapterLoaded====:");
                    // Cleared after delivery so destroy and the next load see no pending work.
                    loadDisposable = null;
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    try {
                        loadDisposable = null;
                        DebugLogger.logWithTag(LOG_TAG, "====doReadChapterLoaded throwable:" + throwable.getMessage());
                        // A size mismatch retries with identical arguments; any other error
                        // replaces the placeholder with a failure page.
                        if (throwable instanceof ChapterMismatchException) {
                            loadChapter(novelVo, chapterVo, chapterSource, toView, isOnlyFirstPage, pos);
                        } else {
                            throwable.printStackTrace();
                            showChapter(chapterVo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        previousPage = null;
        //从缓存中获取章节
        previousPage = currentPage;
        // With a callback this repeats the steps of onChapterLoaded for a cached chapter; without
        // one it only positions the page and redraws.
        if (currentChapter.matchesExactChapter(chapterVo, screenWidth, screenHeight)) {
            if (listener != null) {
                if (isOnlyFirstPage) {
                    currentChapter.withFullyLoaded(isOnlyFirstPage);
                    currentChapter.keepFirstLine();
                } else if (listener != null) {
                    listener.refreshBookmarks();
                }

                currentPage = pageAt(currentChapter, pos);
                pageView.updatePage();

                listener.setPosition(lastPageIndex, getPageOffset());
                listener.setPageIndex(currentChapter.getLastLineIndex());
                listener.isBookmarked(getPageIndex());
                listener.showToast(currentChapter.title, pos != -1,
                    toView);
            } else {
                currentPage = pageAt(currentChapter, pos);
                pageView.updatePage();
            }
        } else {
            currentPage = pageAt(currentChapter, pos);
            pageView.updatePage();
        }
    }
    /**
     * Re-paginates the current chapter: saves the read offset when loaded, drops the pages and the
     * loaded flag so loadChapter takes the placeholder path, and reopens at the saved offset.
     * Reading at offset 1200 reopens on whichever new page holds 1200.
     */
    private void reloadChapter(){
        if(novel != null && loaded){
            readProgress.position = getPageStart();
        }
        readProgress.chapter = chapter;
        boolean isFullyLoaded = false;
        if (currentChapter != null) {
            currentChapter.clearLines();
            isFullyLoaded = currentChapter.isFullyLoaded();
        }
        currentChapter = null;
        loaded = false;
        loadChapter(novel, chapter, chapterSource, false, isFullyLoaded, readProgress.position);
    }

    //刷新章节
    public void refresh(){
        // Only an opened chapter that has not failed is rebuilt; otherwise only the view's
        // animation is reset.
        if (loaded && !isLoadFailed()) {
            reloadChapter();
        } else {
            pageView.resetAnimation();
        }
    }

    /**
     * Afterwards draw shows only the background until a chapter is loaded again.
     */
    public void clearCurrentChapter() {
        if (currentChapter != null) {
            currentChapter.clearLines();
        }
        loaded = false;
        currentChapter = null;
    }

    /**
     * Only stores the size; pages built for the old size open on their first page in pageAt and
     * are re-paginated by the next loadChapter.
     */
    public void setSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    //显示加载失败的章节页
    public void showChapter(ChapterVo currentChapterInfo) {
        // A null chapter gives a blank text page, otherwise a failure page; loaded is set so draw
        // shows it instead of the loading screen.
        if (currentChapterInfo == null) {
            currentChapter = ChapterPaginator.buildTextPage(screenWidth, screenHeight, "");
        } else {
            currentChapter = ChapterPaginator.buildFailurePage(currentChapterInfo, screenWidth, screenHeight);
        }
        currentPage = currentChapter.getFirstLine();
        loaded  = true;
        if(pageView != null){
            pageView.resetAnimation();
            pageView.postInvalidate();
        }
    }
    public void showChapterFromBook(ChapterVo currentChapterInfo) {
        if (currentChapterInfo == null) {
            currentChapter = null;
        } else {
            // Builds the lock page, whose button is drawn by drawError with the next-chapter
            // label.
            currentChapter = ChapterPaginator.buildLockedPage(currentChapterInfo, screenWidth, screenHeight);
        }
        // For a null argument currentChapter becomes null, and no page is shown.
        currentPage = currentChapter != null ? currentChapter.getFirstLine() : null;
        loaded  = true;
        if(pageView != null){
            pageView.resetAnimation();
            pageView.postInvalidate();
        }
    }
    /*
      跳转指定页
    * */
    public void gotoPage(int pageIndex) {
        // Needs an opened chapter; the view redraws only when getLine returned a page, while the
        // callback is asked about bookmarks for the index in either case.
        if (currentChapter != null && loaded) {

            currentPage = currentChapter.getLine(pageIndex);

            if (pageView != null && currentPage != null) {
                pageView.updatePage();
            }
            if (listener != null) {
                listener.isBookmarked(pageIndex);
            }
        }
    }

    //在当前章节末尾追加一页
    public void appendPage() {
        TextLine lastPage = getCurrentChapterPage();
        // An empty or missing chapter has no last page, so the new page starts at index 0.
        TextLine addPage = ChapterPaginator.buildEmptyPage(lastPage != null ? lastPage.index + 1 : 0,screenWidth, screenHeight, "");
        // The empty page is built even without a chapter and then dropped.
        if (currentChapter != null) {
            currentChapter.lines.add(addPage);
        }
    }

    /*
      判断当前页是否有效
    * */
    public boolean isPageAvailable() {
        return isChapterLoaded();
    }

    /**
     * 前一页 作为 current 页面
     * 如果当前index为0: 说明换章
     */
    public void onPageChanged() {
        // 没有任何章节数据
        if (currentChapter == null) {
            return;
        }
        // 翻到前一章
        if (getPageIndex() == 0 && getPageOffset() > lastPageIndex) {
            if (listener != null) {
                listener.jumpToChapter(-1L);
            }
        }
        // 翻到后一章
        else if (getPageIndex() == currentChapter.getLineCount() - 1 && getPageOffset() < lastPageIndex) {
            if (listener != null) {
                listener.refresh();
            }
        }

        // 切换当前页
        currentPage = previousPage;
    }


    /**
     * 清除预加载章节
     */
    public void releasePreloaded() {
        // Both preloaded chapters drop their lines before their references are released.
        if (preloadedNextChapter != null) {
            preloadedNextChapter.clearLines();
        }
        preloadedNextChapter = null;
        if (preloadedChapter != null) {
            preloadedChapter.clearLines();
        }
        preloadedChapter = null;
    }

    /**
     * Returns to the unopened state: lastPageIndex back to -1, not loaded, all chapters and pages
     * cleared, so draw shows only the background.
     */
    public void reset() {
        lastPageIndex = -1;
        loaded = false;
        if (preloadedChapter != null) {
            preloadedChapter.clearLines();
        }
        preloadedChapter = null;
        if (currentChapter != null) {
            currentChapter.clearLines();
        }
        currentChapter = null;
        // 清空预加载
        if (preloadedNextChapter != null) {
            preloadedNextChapter.clearLines();
        }
        preloadedNextChapter = null;

        if (currentPage != null) {
            currentPage.clear();
        }
        currentPage = null;
        if (previousPage != null) {
            previousPage.clear();
        }
        previousPage = null;
    }


    public BookmarkVo createBookmark() {
        // No bookmark without chapter info or before a chapter has been applied.
        if (chapter == null) {
            return null;
        }
        if (!loaded) {
            return null;
        }
        BookmarkVo mark = new BookmarkVo();
        mark.setChapterId(chapter.getId());
        String text = getPageText();
        // Bookmark preview text is capped at 300 characters.
        if (text.length() > 300) {
            text = text.substring(0, 300);
        }
        mark.setContent(text);
        mark.setChapterName(chapter.getName());
        mark.setReadCount((long) getPageStart());
        // Locked only when the chapter's locked field is exactly 1.
        mark.setLocked(chapter.getLocked() == 1);
        mark.setSort(chapter.getSort());
        return mark;
    }

    //异步加载章节
    private Disposable loadChapterAsync(final long bookId, final ChapterVo vo, final String source, Consumer<ChapterResult> success, Consumer<Throwable> failure) {
        // Runs pagination through RxSchedulers.applyIoMain and returns the subscription. The text
        // area height is the screen height less the larger of innerPadding and the header height,
        // less contentGap; a 2000 px screen with header 80, innerPadding 40 and contentGap 30
        // gives 1890. At most one result or one error is emitted, and no completion is signalled.
        return RxSchedulers.applyIoMain(new ObservableOnSubscribe<ChapterResult>() {
            @Override
            public void subscribe(ObservableEmitter<ChapterResult> emitter) {
                int firstLineHeight = Math.max(ReadingSettings.innerPadding, getHeaderHeight());
                int contentHeight = PageLoader.this.screenHeight - firstLineHeight - ReadingSettings.contentGap;

                ChapterPage chapterPage = null;
                try {
                    DebugLogger.logWithTag(LOG_TAG, "====doCreateChapter start====:");
                    chapterPage = ChapterPaginator.buildContentPages(
                        bookId,
                        vo,
                        source,
                        PageLoader.this.screenWidth,
                        PageLoader.this.screenHeight,
                        contentHeight);
                    DebugLogger.logWithTag(LOG_TAG, "====doCreateChapter end====:");
                } catch (Exception e) {
                    DebugLogger.logWithTag(LOG_TAG, "====doCreateChapter exception====:");
                    e.printStackTrace();
                    // An error is not sent to a subscription that was already disposed by a newer
                    // load.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                    return;
                }

                emitter.onNext(ChapterResult.success(bookId, vo, chapterPage, ""));
            }
        }).subscribe(success, failure);
    }


    /**
     * Clears all state, cancels any pending pagination and drops the view; showChapter and
     * gotoPage check pageView for null before using it.
     */
    public void destroy() {
        reset();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        pageView = null;
    }

    /**
     * Y of the page's last segment plus 20dp; 20dp alone for a page without segments, and 0 for no
     * page.
     */
    private int getTitleBottom(TextLine page) {
        if (page != null) {
            TextSegment segment = page.getLastSegment();
            if (segment == null) {
                return DisplayUtils.dp2px(20);
            }
            return (int)(segment.height + DisplayUtils.dp2px(20));
        }
        return 0;
    }

    //章节为空或章节列表加载失败
    public synchronized boolean isLoadFailed() {
        // Only a missing chapter or a chapter-list failure counts; a failed or locked chapter
        // returns false.
        if (currentChapter == null) {
            // 如果当前章节为空
            return true;
        }
        if (currentChapter != null && currentChapter.loadState == LoadState.DIR_LOAD_FAIELD) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any earlier callback; null turns callbacks off.
     */
    public void setOnDataLoadListener(ReaderCallback listener) {
        this.listener = listener;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getTitleBottomOffset() {
        return getTitleBottom(currentPage);
    }

    /**
     * Free height below the chapter's last page: screen height less that page's title bottom; a
     * 2000 px screen with the last segment at 1500 and 20dp = 60 px leaves 440, and no last page
     * gives 0.
     */
    public int getChapterBottomSpace(){
        if (getCurrentChapterPage() != null) {
            return getScreenHeight() - getTitleBottom(getCurrentChapterPage());
        }
        return 0;
    }
    /**
     * Returns the callback's bookmarks for this chapter whose offset falls in the shown page's
     * half-open range; with a page covering 500 to 1000, offsets 500 and 999 match and 1000 does
     * not. Empty when no callback, chapter, bookmarks or page.
     */
    public List<BookmarkVo> getBookmarks(){
        List<BookmarkVo> bookmarkVos = new ArrayList<>();
        if (listener == null || chapter == null){
            return bookmarkVos;
        }
        List<BookmarkVo> bookmarks = listener.getBookmarks(chapter.getId());
        TextLine page = getCurrentPage();
        if(bookmarks == null || page == null){
            return bookmarkVos;
        }
        for(BookmarkVo bookmarkVo : bookmarks) {
            if (bookmarkVo.getReadCount() >= page.getStartOffset()
                && bookmarkVo.getReadCount() < page.getEndOffset()){
                bookmarkVos.add(bookmarkVo);
            }
        }
        return bookmarkVos;
    }
    public TextLine getCurrentPage(){
        return currentPage;
    }

    //头部高度
    public int getHeaderHeight() {
        // Computed once as two contentGap plus the header text size plus 1; later calls return the
        // cached value.
        if (headerHeight <= 0) {
            Paint mTextPaint = ReadingSettings.getInstance().createPaint(TextRole.HEADER);
            headerHeight = (int) (ReadingSettings.contentGap * 2 + mTextPaint.getTextSize() + 1);
        }
        return headerHeight;
    }
}
