/*
 * Shows a chapter as a horizontally swipeable reader made of three full-width sub pages laid side
 * by side: the middle one holds the current page and the outer two hold its neighbours. A touch
 * scrolls the group, then a Scroller animation settles on a neighbour or back to centre. When the
 * animation stops, the sub page list is rotated and rebound so the middle slot again shows the
 * current page. Chapter text, prices, word counts and flags are kept as plain state for other
 * components, and a ChapterLoader created on first layout is driven by setContent and the
 * lifecycle methods. Chapter changes, the pay bar, preloading and bookmarks go through the
 * PageControlListener, which is called without null checks and so must be set before touch or
 * loading starts.
 */
package com.zenrivo.blackpearl.ui.customview.read;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.facebook.ads.NativeAd;
import com.zenrivo.blackpearl.ui.customview.read.chapter.ChapterContent;
import com.zenrivo.blackpearl.ui.customview.read.chapter.ChapterPage;
import com.zenrivo.blackpearl.ui.customview.read.partview.LockPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.OperationPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.PayPartView;
import com.zenrivo.novel.server.api.vo.BookmarkVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 阅读页
 */
public class ReadPageView extends ViewGroup {
    /**
     * Marks that no pointer is being tracked; activePointerId returns to this value after each
     * drag ends.
     */
    private static final int INVALID_POINTER = -1;
    // 触摸与翻页参数
    private int touchSlop;
    /**
     * Minimum fling speed in pixels per second, fixed at 400 dp/s in the constructor; a slower
     * release falls back to the distance rule in settlePage.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * Drag distance of 25 dp that a fling must also exceed before its velocity decides the
     * direction.
     */
    private int pageSwipeThreshold;

    // 当前成员
    private List<SubPageView> subPages = new ArrayList<>(3);
    /**
     * downX is where the current gesture touched down; lastX is the last x applied by dragTo, so
     * each move scrolls only by its own delta.
     */
    private float downX = 0, lastX = 0;
    /**
     * Set once the finger travels past touchSlop; until then a release counts as a tap.
     */
    boolean dragging = false;
    private VelocityTracker velocityTracker;
    private int activePointerId = INVALID_POINTER;
    private Scroller scroller;
    /**
     * True while a settle animation started by animateToPage runs; computeScroll advances the
     * Scroller only while it is set.
     */
    private boolean scrolling = false;
    /**
     * Offset chosen by animateToPage (-1, 0 or 1), committed through turnPage when the animation
     * reaches its end.
     */
    private int targetPage = 0;

    // 章节加载器及加载的内容
    private ChapterLoader chapterLoader;
    private String content;
    private ChapterContent chapterContent;
    /**
     * Index into chapterContent's pages of the page shown in the middle slot; bindPages and the
     * getters index with it, so it must stay below the page count.
     */
    private int currentPage = 0;

    public ChapterContent getChapterContent() {
        return chapterContent;
    }

    public long getLastPos() {
        return lastPos;
    }

    private String chapterName;
    private String chapterShortContent;
    /**
     * Held only for callers through setLastPos and getLastPos; nothing in this view reads it.
     */
    private long lastPos = 0;
    private long totalWordCount;
    private long sort;
    private long preTotalWordCount;
    private int notchHeight; //刘海屏高度
    private Boolean shelved = false, gifted = false, competition = false;
    private int realPrice;
    private int oldPrice;
    private Long wordCount;

    public OperationPartView.OperationListener getOperationListener() {
        return operationListener;
    }

    public void setOperationListener(OperationPartView.OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    //操作类PartView的点击监听器
    private OperationPartView.OperationListener operationListener;
    //锁定页下一章的点击监听
    private LockPartView.OnNextChapterListener lockListener;
    private PayPartView.PayListener payListener;

    //页面变化监听器
    public void setPageControlListener(PageControlListener listener) {
        this.pageControlListener = listener;
    }

    private PageControlListener pageControlListener;

    /**
     * 重置当前页面成员
     */
    public void reset() {
        // Releases the current loader but keeps the instance, then clears the chapter state; sort,
        // lastPos, notchHeight and the sub pages' bound content are left as they are.
        if (chapterLoader != null)
            chapterLoader.release();
        chapterContent = null;
        currentPage = 0;
        chapterName = null;
        preTotalWordCount = 0L;
        shelved = false;
        gifted = false;
        competition = false;
        totalWordCount = 0L;
        content = null;
        realPrice = 0;
        oldPrice = 0;
        chapterShortContent = null;
        wordCount = 0L;
    }

    public int getNotchHeight() {
        return notchHeight;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterShortContent() {
        return chapterShortContent;
    }

    public long getTotalWordCount() {
        return totalWordCount;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    public long getSort() {
        return sort;
    }

    public void setChapterContent(ChapterContent chapterContent) {
        this.chapterContent = chapterContent;
    }

    public void setNotchHeight(int notchHeight) {
        this.notchHeight = notchHeight;
    }

    /**
     * 标记页面已被展示
     */
    public void markPagesShown() {
        // Each sub page keeps the flag, so parts it binds later are also given the shown value.
        for (SubPageView subPageView : subPages) {
            subPageView.markShown();
        }
    }

    public void setShelved(Boolean shelved) {
        this.shelved = shelved;
    }

    public Boolean getShelved() {
        return shelved;
    }

    public void setGifted(Boolean gifted) {
        this.gifted = gifted;
    }

    public Boolean getGifted() {
        return gifted;
    }

    public void setCompetition(Boolean competition) {
        this.competition = competition;
    }

    public Boolean getCompetition() {
        return competition;
    }

    public void setPreTotalWordCount(long preTotalWordCount) {
        this.preTotalWordCount = preTotalWordCount;
    }

    public long getPreTotalWordCount() {
        return preTotalWordCount;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public Long getWordCount() {
        return wordCount;
    }

    public void setWordCount(Long wordCount) {
        this.wordCount = wordCount;
    }

    // 阅读页控制者接口
    public interface PageControlListener {


        void onPrevChapter();

        void onNextChapter();

        /**
         * Called from setCurrentPage with true when the new page is not blank.
         */
        void setPayBarVisible(boolean isBuy);


        /**
         * Requested from setCurrentPage when the current page is within five pages of the chapter
         * end.
         */
        void preloadNextChapter();

        void setAutoBuy(boolean autoBuy);

        void stopReading();

        NativeAd getNativeAd2();

        void onPageChanging();  //页面变化中

        void onTouchFinished(); //触摸事件结束

        void cancelTurn();  //取消翻页

        void onPageRefreshed(); //页面刷新

        /**
         * Decides whether bindNativeAd may fill blank pages with an ad.
         */
        boolean isPageLocked();

        List<BookmarkVo> loadBookmarks();
    }

    public String getContent() {
        return content;
    }

    public ReadPageView(Context context) {
        this(context, null);
    }

    public ReadPageView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadPageView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 添加三个分页至ViewGroup
        for (int i = 0; i < 3; ++i) {
            // There are always exactly three children: index 0 is previous, 1 is current and 2 is
            // next. After rotations the list order, not the child order, decides which slot each
            // one plays.
            SubPageView subPage = new SubPageView(context);
            subPage.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            subPage.setReadPageView(this);
            subPages.add(subPage);
            addView(subPage);
        }

        // 获取系统参数
        DisplayMetrics density = context.getResources().getDisplayMetrics();
        ViewConfiguration vc = ViewConfiguration.get(context);
        // Paging slop is the distance a finger may move before a touch counts as a drag rather
        // than a tap.
        this.touchSlop = vc.getScaledPagingTouchSlop();
        // Example: at density 2.0 this gives 800 px/s, and pageSwipeThreshold below gives 50 px.
        this.minFlingVelocity = (int) (400 * density.density);
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.pageSwipeThreshold = (int) (25 * density.density);

        scroller = new Scroller(context, new DecelerateInterpolator());

        // Both listeners forward to pageControlListener unguarded, so it must be set before a lock
        // or pay part is clicked.
        lockListener = new LockPartView.OnNextChapterListener() {
            @Override
            public void onClick2() {
                pageControlListener.onNextChapter();
            }
        };
        payListener = new PayPartView.PayListener() {
            @Override
            public void onBuy(boolean autoBuy) {
                pageControlListener.setAutoBuy(autoBuy);
            }
        };

    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterShortContent(String chapterShortContent) {
        this.chapterShortContent = chapterShortContent;
    }

    public void setTotalWordCount(long totalWordCount) {
        this.totalWordCount = totalWordCount;
    }

    public void setRealPrice(int realPrice) {
        this.realPrice = realPrice;
    }

    public void setOldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    // 绑定内容至子页面
    private void bindPages() {

        // With no pages there is nothing to bind, and the sub pages keep their old content.
        if (chapterContent == null || chapterContent.getPages().size() == 0) {
            return;
        }
        // 绑定当前显示page
        subPages.get(1).bindPage(chapterContent.getPages().get(currentPage));

        // 绑定前一页
        if (hasPrevPage()) {
            subPages.get(0).bindPage(chapterContent.getPages().get(currentPage - 1));
        } else {
            // A missing neighbour slot is cleared, so no stale page sits beside the first or last
            // page.
            subPages.get(0).clearPage();
        }

        // 绑定后一页
        if (hasNextPage()) {
            subPages.get(2).bindPage(chapterContent.getPages().get(currentPage + 1));
        } else {
            subPages.get(2).clearPage();
        }
    }

    private boolean hasNextPage() {
        // Example: with 10 pages and currentPage 9, the test is 10 > 10, which is false, so page 9
        // is the last.
        return chapterContent != null && chapterContent.getPages().size() > currentPage + 1;
    }

    private boolean hasPrevPage() {
        return chapterContent != null && chapterContent.getPages().size() > 0 && currentPage > 0;
    }

    // 翻页动画使用，目的是以中间页为基准使用滚动的方式来翻页
    private void centerPage() {
        // Each child is one width wide, so scrollX equal to the width shows the middle slot; 0
        // shows the previous slot and twice the width shows the next.
        scrollTo(getMeasuredWidth(), getScrollY());
    }

    /**
     * Animates over 250 ms from the present scroll to the slot for page (-1 previous, 0 centre, 1
     * next) and sets scrolling so computeScroll drives the Scroller. If the requested neighbour
     * does not exist, it asks the listener for the previous or next chapter instead of animating.
     */
    private void animateToPage(int page) {
        switch (page) {
            case -1:
                if (hasPrevPage()) {
                    targetPage = -1;
                    // The delta -scrollX ends at 0, the previous slot; for example, scrollX 700
                    // scrolls by -700.
                    scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 250);
                    postInvalidate();
                    scrolling = true;
                } else {
                    pageControlListener.onPrevChapter();
                }
                break;
            case 0:
                targetPage = 0;
                scroller.startScroll(getScrollX(), 0, getMeasuredWidth() - getScrollX(), 0, 250);
                postInvalidate();
                scrolling = true;
                break;
            case 1:
                if (hasNextPage()) {
                    targetPage = 1;
                    // Ends at twice the width; for example, width 1080 and scrollX 1400 scroll by
                    // 760 to reach 2160.
                    scroller.startScroll(getScrollX(), 0, getMeasuredWidth() * 2 - getScrollX(), 0, 250);
                    postInvalidate();
                    scrolling = true;
                } else {
                    pageControlListener.onNextChapter();
                }
                break;
        }
    }

    /**
     * Checks a directional snap against the side the view is actually on. A request for the
     * previous page while scrolled right of centre, or for the next page while scrolled left of
     * it, returns to centre instead.
     */
    private void snapToPage(int page) {
        switch (page) {
            case -1:
                if (getScrollX() > getMeasuredWidth()) {
                    animateToPage(0);
                } else {
                    animateToPage(-1);
                }
                break;
            case 0:
                animateToPage(0);
                break;
            case 1:
                if (getScrollX() < getMeasuredWidth()) {
                    animateToPage(0);
                } else {
                    animateToPage(1);
                }
                break;
        }
    }

    /**
     * Chooses the target from the signed drag distance dx (positive when the finger moved right)
     * and the horizontal velocity vx in px/s. A fling needs both values past their thresholds;
     * otherwise a drag over a tenth of the width still turns, and anything smaller snaps back.
     */
    private void settlePage(int dx, int vx) {
        if (Math.abs(dx) > pageSwipeThreshold && Math.abs(vx) > minFlingVelocity) {
            if (vx > 0) {
                snapToPage(-1);
            } else {
                snapToPage(1);
            }
        } else if (Math.abs(dx) > getMeasuredWidth() / 10) { // 大于1/10宽度的单向拖动翻页
            if (dx > 0) {
                snapToPage(-1);
            } else {
                snapToPage(1);
            }
        } else {
            snapToPage(0);
        }
    }

    /**
     * Commits a page change without animation. Rotating the list moves the slot that already shows
     * the new page into the middle, and bindPages then rebuilds only the new outer slot, since
     * pages already bound by id are skipped. The children are repositioned and the scroll
     * recentred when onLayout next runs.
     */
    private void turnPage(int pageOffset) {
        if (pageOffset == -1) {
            if (hasPrevPage()) {
                // Rotating right turns [prev, cur, next] into [next, prev, cur], so the old
                // previous slot becomes the middle.
                Collections.rotate(subPages, 1);
                setCurrentPage(--currentPage);
                bindPages();
            } else {
                pageControlListener.onPrevChapter();
            }
        } else if (pageOffset == 1) {
            if (hasNextPage()) {
                // Rotating left turns [prev, cur, next] into [cur, next, prev], so the old next
                // slot becomes the middle.
                Collections.rotate(subPages, -1);
                setCurrentPage(++currentPage);
                bindPages();
            } else {
                pageControlListener.onNextChapter();
            }
        }
    }

    /**
     * Scrolls by the finger's movement since the last event; moving right (x grows) lowers scrollX
     * and reveals the previous slot.
     */
    private void dragTo(float x) {
        float dx = lastX - x;
        lastX = x;

        float newScrollX = getScrollX() + dx;
        // Keeps the scroll inside the three slots, from 0 to twice the width.
        if (newScrollX < 0) {
            newScrollX = 0;
        } else if (newScrollX > getMeasuredWidth() * 2) {
            newScrollX = getMeasuredWidth() * 2;
        }

        // Stops the drag at centre on a side with no neighbouring page, so the first and last
        // pages cannot be pulled past.
        if (newScrollX < getMeasuredWidth() && !hasPrevPage()) {
            newScrollX = getMeasuredWidth();
        } else if (newScrollX > getMeasuredWidth() && !hasNextPage()) {
            newScrollX = getMeasuredWidth();
        }

        scrollTo((int) newScrollX, getScrollY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        // Every event feeds the velocity tracker so ACTION_UP can read the release speed.
        if (this.velocityTracker == null)
            this.velocityTracker = VelocityTracker.obtain();
        this.velocityTracker.addMovement(event);

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                // Only the first pointer is tracked, and its id is used to read the velocity on
                // release.
                this.activePointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > this.touchSlop) {
                    dragging = true;
                    // Starts lastX at the slop edge on the side the finger moved. The slop
                    // distance itself is therefore not scrolled, and the page follows only the
                    // travel after it.
                    lastX = event.getX() - downX > 0 ? downX + touchSlop : downX - touchSlop;

                    // A new drag stops a running settle animation so the finger takes over the
                    // scroll position.
                    if (scrolling)
                        scroller.abortAnimation();
                }

                if (dragging) {
                    dragTo(event.getX());
                }

                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity in pixels per second, capped at the system maximum fling speed.
                    velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                    int vx = (int) velocityTracker.getXVelocity(activePointerId);
                    settlePage((int) (event.getX() - downX), vx);
                    activePointerId = INVALID_POINTER;
                    dragging = false;
                    pageControlListener.onTouchFinished();
                } else {
                    // A tap in the left third goes back and one in the right third goes forward,
                    // both without animation; a tap in the middle third cancels the turn. Example:
                    // width 1080 gives x < 360 and x > 720.
                    if (event.getX() < (getMeasuredWidth() / 3)) {
                        turnPage(-1);

                        pageControlListener.onTouchFinished();
                    } else if (event.getX() > (getMeasuredWidth() / 3 * 2)) {
                        turnPage(1);

                        pageControlListener.onTouchFinished();
                    } else {
                        pageControlListener.cancelTurn();
                    }

                }

                break;
        }

        // Consuming every event keeps the following moves and the release coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        //判断是否还未滚动完成
        if (scrolling && scroller.computeScrollOffset()) {
            // computeScrollOffset returns false once the Scroller has finished, so nothing more
            // happens after the final frame.
            int x = scroller.getCurrX();

            scrollTo(x, scroller.getCurrY());

            // At the final x the animation is over and the target offset is committed; for
            // targetPage 0, turnPage does nothing.
            if (scroller.getFinalX() == x) { // 静止后切换页
                scrolling = false;
                turnPage(targetPage);
            }

            // Requests another frame so computeScroll keeps being called while the animation runs.
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with this view's own specs, so each sub page takes the full size;
        // super then sets this view's size.
        final int count = getChildCount();

        for (int i = 0; i < count; ++i) {
            measureChild(getChildAt(i), widthMeasureSpec,
                    heightMeasureSpec);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the children side by side in list order, each one view width wide. This is what
        // lets scroll offsets of 0, one and two widths select a slot.
        int l1 = 0;
        for (int i = 0; i < subPages.size(); ++i) {
            View v = subPages.get(i);
            v.layout(l1, 0, l1 + r - l, b - t);
            l1 += r - l;
        }

        // Recentring here also returns the view to the middle slot after turnPage has rotated the
        // list.
        centerPage();

        // The loader is created on the first layout. Before that, setContent only stores the text,
        // and onPause, onResume and onStop leave the loader alone.
        if (chapterLoader == null)
            chapterLoader = new ChapterLoader(this);
    }

    public void onPause() {
        if (chapterLoader == null)
            return;
        // Stops reading and asks the loader to show its lock part; onResume does the same with the
        // pay part.
        pageControlListener.stopReading();
        chapterLoader.showLockPart();
    }

    public void requestNextChapter() {
        pageControlListener.onNextChapter();
    }

    public void onResume() {
        if (chapterLoader == null)
            return;
        pageControlListener.stopReading();
        chapterLoader.showPayPart();
    }

    /**
     * 绑定广告数据
     * 填广告前判断当前页与下一页是否为空页
     */
    public void bindNativeAd(NativeAd nativeAd) {
        // Ads go only into blank pages, and only while the listener reports the page locked. Both
        // the current and the next slot can receive the same ad, and each sub page applies it only
        // when its first child is an ad part.
        if (isCurrentPageLocked()
                && chapterContent != null
                && chapterContent.getPages().size() > 0) {
            if (chapterContent.getPages().get(currentPage).isBlank()) {
                subPages.get(1).bindNativeAd(nativeAd);
            }
            if (hasNextPage() && chapterContent.getPages().get(currentPage + 1).isBlank()) {
                subPages.get(2).bindNativeAd(nativeAd);
            }

        }

    }

    public LockPartView.OnNextChapterListener getLockListener() {
        return lockListener;
    }

    public PayPartView.PayListener getPayListener() {
        return payListener;
    }

    public NativeAd getNativeAd() {
        return pageControlListener.getNativeAd2();
    }

    public boolean isCurrentPageLocked() {
        return pageControlListener.isPageLocked();
    }

    public void onStop() {
        if (chapterLoader != null)
            chapterLoader.refreshBookmarks();
    }

    // 公用接口
    public void setLightMode(boolean lightMode) {
        applyLightMode(lightMode);
    }

    /**
     * On failure the sub pages keep what they showed, but the listener is still told the page was
     * refreshed.
     */
    public void onChapterReady(boolean success) {
        if (success)
            bindPages();
        pageControlListener.onPageRefreshed();
    }

    public void setContent(String content) {
        this.content = content;

        // Before the first layout there is no loader, so only the text is stored here.
        if (chapterLoader == null)
            return;
        pageControlListener.stopReading();
        chapterLoader.loadChapter();
    }

    private void applyLightMode(boolean lightMode) {
        for (SubPageView subPage : subPages) {
            subPage.setLightMode(lightMode);
        }
    }

    public List<BookmarkVo> getBookmarks() {
        return pageControlListener.loadBookmarks();
    }

    /**
     * Returns null, not an empty list, when there are no pages.
     */
    public List<BookmarkVo> getCurrentBookmark() {
        if (chapterContent == null || chapterContent.getPages().size() == 0)
            return null;
        ChapterPage chapterPage = chapterContent.getPages().get(currentPage);
        return chapterPage.getBookmarks();
    }

    /**
     * Requires chapterContent to be set and currentPage to be a valid index; onPageChanging is
     * sent even when the chapter has no pages.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        pageControlListener.onPageChanging();
        if (chapterContent.getPages().size() == 0)
            return;
        pageControlListener.setPayBarVisible(!chapterContent.getPages().get(currentPage).isBlank());//通知展示支付条
        // Example: with 20 pages, index 15 gives 20 >= 20 and starts a preload, so each of the
        // last five pages (15 to 19) requests the next chapter.
        if (currentPage + 5 >= chapterContent.getPages().size()) {
            pageControlListener.preloadNextChapter();
        }
    }

    //获得当前页面第一个短句
    public String getShortContent() {
        if (chapterContent == null || chapterContent.getPages().size() == 0)
            return null;
        ChapterPage chapterPage = chapterContent.getPages().get(currentPage);
        return chapterPage.getFirstText();
    }

    public long getPos() {
        // Returns 0 for no content, the same value a page starting at position 0 returns.
        if (chapterContent == null || chapterContent.getPages().size() == 0)
            return 0L;
        return chapterContent.getPages().get(currentPage).getStartPos();
    }

    public void release() {
        if (chapterLoader != null)
            chapterLoader.release();
    }

    public void setLastPos(long lastPos) {
        this.lastPos = lastPos;
    }

    /**
     * Sets the current page's bookmark-suppressed flag and redraws only the middle slot's title.
     */
    public void setCurrentPageSelected(boolean selected) {
        if (chapterContent == null || chapterContent.getPages().size() == 0)
            return;
        chapterContent.getPages().get(currentPage).setBookmarkSuppressed(selected);
        subPages.get(1).refreshTitle(chapterContent.getPages().get(currentPage));
    }

    public void setCurrentPageLocked(boolean selected) {
        if (chapterContent == null || chapterContent.getPages().size() == 0)
            return;
        // Sets the current page's bookmark-highlight flag; only the middle slot's title is
        // redrawn.
        chapterContent.getPages().get(currentPage).setBookmarkHighlight(selected);
        subPages.get(1).refreshTitle(chapterContent.getPages().get(currentPage));
    }

    /**
     * 刷新标题及书签位置
     */
    public void refreshContent() {
        if (chapterContent == null || chapterContent.getPages().size() == 0)
            return;
        // Both flags are cleared first so each title shows the page's own bookmark state; the
        // outer slots are refreshed only when those pages exist.
        setCurrentPageLocked(false);
        setCurrentPageSelected(false);
        subPages.get(1).refreshTitle(chapterContent.getPages().get(currentPage));
        if (hasPrevPage()) {
            subPages.get(0).refreshTitle(chapterContent.getPages().get(currentPage - 1));
        }
        if (hasNextPage()) {
            subPages.get(2).refreshTitle(chapterContent.getPages().get(currentPage + 1));
        }


    }
}
