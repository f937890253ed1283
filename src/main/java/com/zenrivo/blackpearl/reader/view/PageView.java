/*
 * Displays reader pages in a custom View. A PageLoader renders page content into bitmaps, and an
 * animation object, chosen from the reading settings' flip mode, draws those bitmaps and turns
 * touch drags into page turns. Taps, key presses and the prevPage/nextPage calls all end up in
 * that animation, which asks the loader to move pages through animationCallback. A size change
 * passes the new size to the loader, rebuilds the animation and refreshes the loader, so nothing
 * is drawn until the view has a positive size. attach gives the loader its data callback and the
 * activity used for key handling, and destroy lets both go.
 */
package com.zenrivo.blackpearl.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zenrivo.blackpearl.reader.animation.AbstractPageAnimation;
import com.zenrivo.blackpearl.reader.animation.CoverPageAnimation;
import com.zenrivo.blackpearl.reader.animation.PageTurnAnimation;
import com.zenrivo.blackpearl.reader.animation.ScrollPageAnimation;
import com.zenrivo.blackpearl.reader.animation.SlidePageAnimation;
import com.zenrivo.blackpearl.reader.animation.TranslatePageAnimation;
import com.zenrivo.blackpearl.reader.page.PageLoader;
import com.zenrivo.blackpearl.reader.page.ReaderCallback;
import com.zenrivo.blackpearl.reader.page.TextLine;
import com.zenrivo.blackpearl.reader.settings.ReadingSettings;
import com.zenrivo.blackpearl.ui.read.XReadActivity;
import com.zenrivo.novel.server.api.vo.BookmarkVo;
import com.zenrivo.novel.server.api.vo.ChapterVo;
import com.zenrivo.novel.server.api.vo.NovelVo;

import java.util.List;

public class PageView extends View {
    private AbstractPageAnimation pageAnimation;
    private PageLoader pageLoader;
    private TouchListener touchListener;
    /**
     * This bridge lets the animation ask the loader to move pages. With no loader, for example
     * after destroy, each method answers false or does nothing.
     */
    private PageTurnAnimation.PageSource animationCallback = new PageTurnAnimation.PageSource() {
        @Override
        public boolean hasPrevPage() {
            // The answer comes only from goPreviousPage. Without a loader the animation sees no
            // earlier page.
            return pageLoader != null && pageLoader.goPreviousPage();
        }

        @Override
        public void cancel() {
            if (pageLoader != null) {
                // A cancelled turn reports onPageChanged to the loader.
                pageLoader.onPageChanged();
            }
        }

        @Override
        public void onPageTurned() {
            // The task is cleared after it runs, so one set through setPendingTask fires after the
            // next completed turn only.
            if (pendingTask != null) {
                pendingTask.run();
            }
            pendingTask = null;
        }

        @Override
        public boolean moveToNext() {
            return pageLoader != null && pageLoader.goNextPage();
        }
    };
    /**
     * These hold the last positive size seen in onSizeChanged, and the animation is built at this
     * size.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * This flag makes the first positive size run the full setup even if it matches the stored
     * values.
     */
    private boolean sizeInitialized;
    /**
     * This is decided at ACTION_DOWN and gates the rest of that gesture.
     */
    private boolean touchEnabled;
    Runnable pendingTask = null;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The result is 1-based. A page index of 0 gives 1, and so does the case with no current page.
     */
    public int getCurrentPage() {
        TextLine currentPage = getPageLoader().getCurrentChapterPage();
        int index = 0;
        if (null != currentPage) {
            index = currentPage.index;
        }
        return index + 1;
    }

    public boolean seekPage(int pagePos) {
        // The loader appends a page when it reports a chapter page or when the current page is at
        // most pagePos. For example, current page 3 with pagePos 5 appends and returns true, while
        // page 6 with pagePos 5 and no chapter page returns false.
        if (pageLoader.hasChapterPage() || getCurrentPage() <= pagePos) {
            pageLoader.appendPage();
            return true;
        } else {
            return false;
        }
    }

    public BookmarkVo getBookmark() {
        return getPageLoader().createBookmark();
    }

    public XReadActivity getActivity() {
        return activity;
    }

    public List<BookmarkVo> getBookmarkInPage() {
        return getPageLoader().getBookmarks();
    }

    public long getLastReadPos() {
        return getPageLoader().getReadCount();
    }

    /**
     * This is null until the animation exists, which needs a positive size first.
     */
    public Bitmap getNextBitmap() {
        return pageAnimation == null ? null : pageAnimation.getNextBitmap();

    }

    /**
     * The loader is created lazily. One made here has no data listener until attach replaces it.
     */
    public PageLoader getPageLoader() {
        if (pageLoader == null) {
            pageLoader = new PageLoader(this);
        }
        return pageLoader;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * The next page is drawn into the next bitmap before postInvalidate, which allows the call
     * from a non-UI thread.
     */
    public void updatePage() {
        updateNextBitmap();
        postInvalidate();
    }

    public void resetAnimation() {
        if (pageAnimation != null) {
            // The bitmaps are swapped before the redraw in updatePage.
            pageAnimation.swapBitmaps();
        }
        updatePage();
    }

    public boolean isPageReady() {
        if (pageLoader == null) {
            return false;
        } else {
            return pageLoader.isPageAvailable();
        }
    }

    private XReadActivity activity;

    /**
     * Any loader created earlier by getPageLoader is replaced here.
     */
    public void attach(XReadActivity activity, ReaderCallback callback) {
        this.activity = activity;
        pageLoader = new PageLoader(this);
        pageLoader.setOnDataLoadListener(callback);
    }

    /**
     * The old animation is released before a new one is built with the current viewWidth and
     * viewHeight. The mapping is NONE to Cover, TRANSLATION to Translate, COVER to Slide, and any
     * other mode to Scroll.
     */
    public void createAnimation() {
        if (pageAnimation != null) {
            pageAnimation.release();
            pageAnimation = null;
            System.gc();
        }
        switch (ReadingSettings.getInstance().getFlipMode()) {
            case NONE:
                pageAnimation = new CoverPageAnimation(viewWidth, viewHeight, this, animationCallback);
                break;
            case TRANSLATION:
                pageAnimation = new TranslatePageAnimation(viewWidth, viewHeight, this, animationCallback);
                break;
            case COVER:
                pageAnimation = new SlidePageAnimation(viewWidth, viewHeight, this, animationCallback);
                break;
            default:
                pageAnimation = new ScrollPageAnimation(viewWidth, viewHeight, this, animationCallback);
        }
    }

    public boolean isPageLoading() {
        return getPageLoader().isReady();
    }

    public boolean isAnimating() {
        return pageAnimation != null && pageAnimation.isAnimating();
    }

    /**
     * This records that a BACK press went down in this view, so only a down/up pair acts on BACK.
     */
    private boolean backKeyPressed = false;

    /**
     * A true result consumes the key. Every key is consumed while a turn is animating. Volume key
     * downs are consumed only when volume flipping is on, which keeps them from reaching the
     * system.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (isAnimating()) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_UP:
                    return ReadingSettings.getInstance().isFlipVolume();
                case KeyEvent.KEYCODE_BACK:
                    backKeyPressed = true;
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (backKeyPressed) {
                        // An open menu is closed first and the key consumed. Otherwise the
                        // activity handles back and false is returned. The flag is reset only on
                        // paths that reach the break.
                        if (activity != null && activity.isMenuShowing()) {
                            activity.hideMenu();
                            return true;
                        }
                        if (activity != null) {
                            activity.onBackPressed();
                            return false;
                        }
                    }
                    backKeyPressed = false;
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (activity != null && !activity.isMenuShowing()) {
                        activity.showMenu();
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    // A menu takes priority, then a shown dialog gets a retry, and only otherwise
                    // does the page turn back. The key is consumed even with no activity.
                    if (ReadingSettings.getInstance().isFlipVolume()) {
                        if (activity != null) {
                            if (activity.isMenuShowing()) {
                                activity.hideMenu();
                            } else if (activity.isDialogShown()) {
                                activity.onRetryClicked();
                            } else {
                                prevPage();
                            }
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (ReadingSettings.getInstance().isFlipVolume()) {
                        if (activity != null) {
                            if (activity.isMenuShowing()) {
                                activity.hideMenu();
                            } else if (activity.isDialogShown()) {
                                activity.onRetryClicked();
                            } else {
                                nextPage();
                            }
                        }

                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The theme background is filled first, so any area the animation leaves undrawn shows the
        // theme color.
        canvas.drawColor(ReadingSettings.getInstance().getTheme().getBackgroundColor());
        if (pageAnimation != null) {
            pageAnimation.draw(canvas);
        }
    }

    @Override
    protected synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero or negative sizes are ignored and the previous setup is kept.
        if (w <= 0 || h <= 0) {
            return;
        }
        if (w != viewWidth || h != viewHeight || !sizeInitialized) {
            viewWidth = w;
            viewHeight = h;
            // The loader gets the new size before the animation is rebuilt, and it refreshes only
            // afterwards, so it draws into the new animation's bitmaps.
            if (pageLoader != null) {
                pageLoader.releasePreloaded();
                pageLoader.setSize(w, h);
            }
            createAnimation();
            if (pageLoader != null) {
                pageLoader.refresh();
            }
            sizeInitialized = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // A gesture that began while the loader wasn't ready is swallowed until the next
        // ACTION_DOWN.
        if (!touchEnabled && event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchEnabled = pageLoader != null && pageLoader.isReady();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // A tap that didn't move inside titleRect wins over the center check and never
                // reaches the animation.
                if (pageAnimation != null && !pageAnimation.isMoved()) {
                    if (touchListener != null && pageLoader != null && pageLoader.titleRect.contains(x, y)) {
                        touchListener.onAreaTap();
                        return true;
                    }
                }
                if (pageAnimation != null && !pageAnimation.isMoved()) {
                    // This is the middle third by integer division. With a width of 1080 the
                    // bounds are 360 and 720, so x from 361 to 719 counts. With no listener the
                    // tap falls through to the animation.
                    if (x > viewWidth / 3 && x < viewWidth / 3 * 2) {
                        if (touchListener != null) {
                            touchListener.onCenterTap();
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // DOWN, MOVE and other taps go to the animation, which decides on drags and turns.
        if (pageAnimation != null) {
            pageAnimation.onTouchEvent(event);
        }
        return true;
    }


    public void loadChapter(NovelVo novel, ChapterVo chapter, String headers, boolean useCache, long bookmarkPosition) {
        PageLoader pageLoader = getPageLoader();
        if (pageLoader != null) {
            // The fourth loader argument is always false from this entry point.
            pageLoader.loadChapter(novel, chapter, headers, false, useCache, bookmarkPosition);
        }
    }

    /**
     * The animation, loader, activity and listener are all dropped. A later getPageLoader call
     * makes a fresh loader with no data listener.
     */
    public void destroy() {
        if (pageAnimation != null) {
            pageAnimation.release();
        }
        pageAnimation = null;
        if (pageLoader != null) {
            pageLoader.destroy();
            pageLoader = null;
        }
        if (activity != null) {
            activity = null;
        }
        setTouchListener(null);
    }

    public void updateNextBitmap() {
        if (pageLoader != null) {
            // This does nothing without a loader. With no animation the loader gets a null bitmap.
            pageLoader.draw(getNextBitmap());
        }
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void startLoader() {
        getPageLoader().refresh();
    }

    public void finishLoading() {
        getPageLoader().clearCurrentChapter();
    }

    public void setChapter(ChapterVo chapterVo) {
        getPageLoader().showChapterFromBook(chapterVo);
    }

    public void jumpTo(int position) {
        getPageLoader().gotoPage(position);
    }

    public void prevPage() {
        turnPage(PageTurnAnimation.Direction.PRE);
    }

    public void nextPage() {
        turnPage(PageTurnAnimation.Direction.NEXT);
    }

    /**
     * Any running turn is settled first. The turn is simulated as a press at two thirds of the
     * width for next and one third for previous, at half the height. With 1080x1920 that is (720,
     * 960) and (360, 960). The casts require that any non-null pageAnimation is a
     * PageTurnAnimation.
     */
    private void turnPage(PageTurnAnimation.Direction direction) {
        abortAnimation();
        if (direction == PageTurnAnimation.Direction.NEXT) {
            // The turn is skipped when the loader can't move, but it still runs when there is no
            // loader.
            if (pageLoader != null && !pageLoader.goNextPage()) return;
            PageTurnAnimation pageTurnAnimation = (PageTurnAnimation) pageAnimation;
            if (pageTurnAnimation != null) {
                pageTurnAnimation.setDownPoint(viewWidth * 2 / 3, viewHeight / 2);
                pageAnimation.setTouchPoint(viewWidth * 2 / 3, viewHeight / 2);
                pageAnimation.setDirection(PageTurnAnimation.Direction.NEXT);
            }
        }
        if (direction == PageTurnAnimation.Direction.PRE) {
            if (pageLoader != null && !pageLoader.goPreviousPage()) return;
            PageTurnAnimation pageTurnAnimation = (PageTurnAnimation) pageAnimation;
            if (pageTurnAnimation != null) {
                pageTurnAnimation.setDownPoint(viewWidth / 3, viewHeight / 2);
                pageAnimation.setTouchPoint(viewWidth / 3, viewHeight / 2);
                pageAnimation.setDirection(PageTurnAnimation.Direction.PRE);
            }
        }
        PageTurnAnimation pageTurnAnimation = (PageTurnAnimation) pageAnimation;
        if (pageTurnAnimation != null) {
            pageTurnAnimation.startAnimation();
        }
        invalidate();
    }


    public void abortAnimation() {
        if (pageAnimation == null) return;
        // This brings an in-flight animation to its end state at once.
        pageAnimation.settle();
    }

    public void setPendingTask(Runnable pendingTask) {
        this.pendingTask = pendingTask;
    }

    @Override
    public void computeScroll() {
        if (pageAnimation != null) {
            // Scroller-driven frames advance here on each computeScroll.
            pageAnimation.computeScroll();
        }
        super.computeScroll();
    }

    /**
     * The animation is rebuilt from the current flip mode and the page redrawn, but only once the
     * loader is ready.
     */
    public void reloadIfReady() {
        if (pageLoader != null && pageLoader.isReady()) {
            createAnimation();
            updatePage();
        }
    }

    public void clearPendingTask() {
        pendingTask = null;
    }

    /**
     * onAreaTap fires for taps that didn't move inside the loader's titleRect, and onCenterTap for
     * those in the middle third of the width.
     */
    public interface TouchListener {
        void onAreaTap();

        void onCenterTap();
    }
}
