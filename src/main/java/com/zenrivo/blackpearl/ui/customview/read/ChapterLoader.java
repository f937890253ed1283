/*
 * Turns the chapter text held by the page view into laid-out pages. loadChapter resets the page
 * view's ChapterContent, then on a computation thread wraps the text into equal-height line parts
 * and feeds them to the content, which breaks them into pages. It ends with an operation part and
 * either a blank page or a flush. Back on the main thread it places bookmarks, restores the read
 * position and reports readiness. showLockPart and showPayPart instead build a single page
 * synchronously, and every reset first disposes the running load.
 */
package com.zenrivo.blackpearl.ui.customview.read;

import android.graphics.Paint;

import com.zenrivo.blackpearl.ui.customview.read.chapter.BlankPart;
import com.zenrivo.blackpearl.ui.customview.read.chapter.ChapterContent;
import com.zenrivo.blackpearl.ui.customview.read.chapter.ChapterPage;
import com.zenrivo.blackpearl.ui.customview.read.chapter.LockPart;
import com.zenrivo.blackpearl.ui.customview.read.chapter.OperationPart;
import com.zenrivo.blackpearl.ui.customview.read.chapter.PayPart;
import com.zenrivo.blackpearl.ui.customview.read.chapter.TextPart;
import com.zenrivo.blackpearl.util.DisplayUtils;
import com.zenrivo.novel.server.api.vo.BookmarkVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import id.lovenovel.R;

public class ChapterLoader {

    private ReadPageView pageView;
    /**
     * Used only to measure how many characters fit on a line; loadStyles gives it the text size.
     */
    private Paint paint = new Paint();
    private int lineSpace = 1;
    private int textSize = 1;
    private int marginTop = 0;
    private int marginBottom = 0;
    private int marginHorizontal = 0;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Guards the page view's ChapterContent between the background line loop and
     * prepareChapterContent, which resets it on the calling thread.
     */
    private final Object contentLock = new Object();

    public ChapterLoader(ReadPageView pageView) {
        this.pageView = pageView;
        loadStyles();
    }

    /**
     * Each line is cut from offset: breakText measures a window of the text against the page width
     * minus both horizontal margins, and the fitted text is then shortened to its first newline,
     * or else to its last space.
     */
    private void loadChapterAsync() {

        disposables.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) {

                        boolean isBreak = false;
                        int offset = 0;
                        int maxLineLength = 0;

                        // 按页面宽度把正文切成行
                        do {

                            // Only one space and one newline are skipped per pass. On a wide page
                            // "ab\n\ncd" gives "ab", then an empty line (a newline is skipped and
                            // another sits at index 0), then "cd".
                            if (pageView.getContent().charAt(offset) == ' ') {
                                offset++;
                            }

                            if (pageView.getContent().charAt(offset) == '\n') {
                                offset++;
                            }

                            // The first window is 500 characters; later ones are 1.5 times the
                            // widest fit so far, e.g. 40 fitted characters give a 60-character
                            // window, clamped to the text that remains.
                            int byteCount = maxLineLength == 0 ? 500 : (int) (maxLineLength * 1.5);
                            if ((offset + byteCount) >= pageView.getContent().length()) {
                                byteCount = pageView.getContent().length() - offset;
                            }

                            int byteLen = paint.breakText(pageView.getContent().substring(offset, byteCount + offset),
                                    true, pageView.getMeasuredWidth() - marginHorizontal * 2, null);
                            if (byteLen > maxLineLength) {
                                maxLineLength = byteLen;
                            }

                            String lineContent;

                            // Everything left fits, so this is the last line unless a newline
                            // remains, in which case the line stops before it and the loop goes
                            // on.
                            if (pageView.getContent().length() - offset <= byteLen) {
                                lineContent = pageView.getContent().substring(offset);
                                int newLineIndex = lineContent.contains("\n") ? lineContent.indexOf('\n') : -1;
                                if (newLineIndex >= 0) {
                                    lineContent = pageView.getContent().substring(offset, newLineIndex + offset);
                                } else {
                                    isBreak = true;
                                }
                            } else {
                                // Cutting at the last space keeps words whole, and that space is
                                // skipped at the top of the next pass; with no space the line is
                                // cut mid-word at the fitted length.
                                lineContent = pageView.getContent().substring(offset, byteLen + offset);
                                int newLineIndex = lineContent.contains("\n") ? lineContent.indexOf('\n') : -1;
                                if (newLineIndex >= 0) {
                                    lineContent = pageView.getContent().substring(offset, newLineIndex + offset);
                                } else {
                                    int lastSpace = lineContent.lastIndexOf(' ');
                                    if (lastSpace != -1) {
                                        lineContent = pageView.getContent().substring(offset, lastSpace + offset);
                                    }
                                }
                            }

                            // Offsets are character positions in the chapter text, end exclusive;
                            // ChapterContent turns them into page start and end positions.
                            TextPart textPart = new TextPart(lineContent);
                            textPart.setStartOffset(offset);
                            textPart.setEndOffset(offset + lineContent.length());
                            textPart.setHeight(lineSpace + textSize);
                            textPart.setWidth(pageView.getMeasuredWidth());
                            // prepareChapterContent clears disposables before it resets the
                            // content, so checking here stops a cancelled load from adding lines
                            // to the new content.
                            synchronized (contentLock) {
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                pageView.getChapterContent().addPart(textPart);
                            }

                            offset += lineContent.length();

                        } while (!isBreak);

                        // Goes through addPart like the lines, so it starts a new page when the
                        // last one has no room for its 88 dp.
                        OperationPart operationPart = new OperationPart();
                        operationPart.setHeight(DisplayUtils.dp2px(pageView.getContext(), 88.0F));
                        operationPart.setWidth(pageView.getMeasuredWidth());
                        operationPart.setCompetition(pageView.getCompetition());
                        operationPart.setGifted(pageView.getGifted());
                        operationPart.setShelved(pageView.getShelved());
                        operationPart.setOperationListener(pageView.getOperationListener());
                        synchronized (contentLock) {
                            if (emitter.isDisposed()) {
                                return;
                            }
                            pageView.getChapterContent().addPart(operationPart);

                            // For a locked chapter the last text page is closed and a blank part
                            // of full view height gets a page of its own; otherwise the last page
                            // is just closed.
                            if (pageView.isCurrentPageLocked()) {
                                BlankPart blankPart = new BlankPart();
                                blankPart.setHeight(pageView.getMeasuredHeight());
                                blankPart.setWidth(pageView.getMeasuredWidth());
                                pageView.getChapterContent().flushAndAdd(blankPart);
                            } else {
                                pageView.getChapterContent().flushCurrentPage();
                            }
                        }

                        // The single item triggers the main-thread callback; an exception thrown
                        // inside the loop is delivered to the error consumer, which reports
                        // failure.
                        emitter.onNext(true);
                        emitter.onComplete();

                    }
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // Bookmarks and the read position both need the finished page list, so
                        // they run here, before the view is told the chapter is ready.
                        refreshBookmarks();
                        restoreReadPosition();
                        pageView.onChapterReady(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        pageView.onChapterReady(false);
                    }
                }));
    }

    /**
     * Height, margins, width and notch height are taken only when the content is first created;
     * later calls keep them and refresh just the chapter name, sort and word counts.
     */
    private void prepareChapterContent() {

        disposables.clear();
        synchronized (contentLock) {
            if (pageView.getChapterContent() == null) {
                pageView.setChapterContent(new ChapterContent(pageView.getMeasuredHeight(), marginTop, marginBottom));
                pageView.getChapterContent().setWidth(pageView.getMeasuredWidth());
                pageView.getChapterContent().setNotchHeight(pageView.getNotchHeight());
            } else {
                pageView.getChapterContent().clear();
            }
        }

        pageView.getChapterContent().setChapterName(pageView.getChapterName());
        pageView.getChapterContent().setSort(pageView.getSort());
        pageView.getChapterContent().setPreTotalWordCount(pageView.getPreTotalWordCount());
        pageView.getChapterContent().setTotalWordCount(pageView.getTotalWordCount());

    }

    /**
     * lastPos -1 selects the last page, 0 the first, and any other value the first page whose
     * start and end positions enclose it, both ends inclusive; if none does, the current page
     * stays as it is.
     */
    private void restoreReadPosition() {

        if (pageView.getLastPos() == -1L) {

            pageView.setCurrentPage(pageView.getChapterContent().getPages().size() - 1);

        } else if (pageView.getLastPos() != 0L) {

            for (int i = 0; i < pageView.getChapterContent().getPages().size(); i++) {
                if (pageView.getChapterContent().getPages().get(i).getStartPos() <= pageView.getLastPos()
                        && pageView.getChapterContent().getPages().get(i).getEndPos() >= pageView.getLastPos()) {
                    pageView.setCurrentPage(i);
                    break;
                }
            }

        } else {
            pageView.setCurrentPage(0);
        }

    }

    public void release() {
        disposables.clear();
    }

    /**
     * The reset must come first: it cancels the previous load and empties the content the new load
     * appends to.
     */
    public void loadChapter() {
        prepareChapterContent();
        loadChapterAsync();
    }

    /**
     * Rebuilds each page's bookmark list from scratch, adding every bookmark whose readCount lies
     * in the page's inclusive start-end range, then redraws; nothing happens without content or a
     * bookmark list.
     */
    public void refreshBookmarks() {
        if (pageView.getChapterContent() != null && pageView.getBookmarks() != null) {
            for (ChapterPage page : pageView.getChapterContent().getPages()) {
                page.getBookmarks().clear();
                for (BookmarkVo bookmark : pageView.getBookmarks()) {
                    if (page.getStartPos() <= bookmark.getReadCount()
                            && page.getEndPos() >= bookmark.getReadCount()) {
                        page.getBookmarks().add(bookmark);
                    }
                }
            }
            pageView.refreshContent();
        }
    }

    /**
     * Values are pixel sizes; the paint gets the same text size that line heights use. Pages
     * already laid out keep the old sizes until the next loadChapter.
     */
    public void loadStyles() {
        lineSpace = pageView.getResources().getDimensionPixelSize(R.dimen.read_line_space);
        textSize = pageView.getResources().getDimensionPixelSize(R.dimen.read_text_size);
        marginTop = pageView.getResources().getDimensionPixelSize(R.dimen.read_page_margin_top);
        marginBottom = pageView.getResources().getDimensionPixelSize(R.dimen.read_page_margin_bottom);
        marginHorizontal = pageView.getResources().getDimensionPixelSize(R.dimen.read_page_margin_left_right);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    /**
     * The lock part's height leaves room for the title (marginTop) and progress part
     * (marginBottom), so the page totals the view height less the notch; e.g. 1000 minus 60, 40
     * and 0 gives 900.
     */
    public void showLockPart() {
        prepareChapterContent();
        LockPart lockPart = new LockPart();
        lockPart.setHeight(pageView.getMeasuredHeight() - marginTop - marginBottom - pageView.getNotchHeight());
        lockPart.setWidth(pageView.getMeasuredWidth());
        lockPart.setLockListener(pageView.getLockListener());
        pageView.getChapterContent().addLockPart(lockPart);
        pageView.onChapterReady(true);
    }

    /**
     * Same layout as showLockPart, with the pay part taking its listener, prices, word count and
     * excerpt from the page view.
     */
    public void showPayPart() {
        prepareChapterContent();
        PayPart payPart = new PayPart();
        payPart.setHeight(pageView.getMeasuredHeight() - marginTop - marginBottom - pageView.getNotchHeight());
        payPart.setWidth(pageView.getMeasuredWidth());
        payPart.setPayListener(pageView.getPayListener());
        payPart.setRealPrice(pageView.getRealPrice());
        payPart.setOldPrice(pageView.getOldPrice());
        payPart.setChapterShortContent(pageView.getChapterShortContent());
        payPart.setWordCount(pageView.getWordCount());
        pageView.getChapterContent().addPayPart(payPart);
        pageView.onChapterReady(true);
    }
}
