/*
 * Renders one chapter page as a vertical stack of part views inside a slot of ReadPageView.
 * bindPage turns each part of a ChapterPage into the matching view and skips rebuilding when the
 * same page id is already bound. It also passes on the light mode and shown flag kept here, so
 * later bindings match earlier calls. Layout stacks the parts from below the notch height, except
 * the bottom part, which is pinned to the bottom edge. The owning ReadPageView must be set before
 * layout or before a blank part is bound.
 */
package com.zenrivo.blackpearl.ui.customview.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.zenrivo.blackpearl.ui.customview.read.chapter.BlankPart;
import com.zenrivo.blackpearl.ui.customview.read.chapter.ChapterPage;
import com.zenrivo.blackpearl.ui.customview.read.chapter.ChapterPart;
import com.zenrivo.blackpearl.ui.customview.read.chapter.LockPart;
import com.zenrivo.blackpearl.ui.customview.read.chapter.OperationPart;
import com.zenrivo.blackpearl.ui.customview.read.chapter.PayPart;
import com.zenrivo.blackpearl.ui.customview.read.chapter.ProgressPart;
import com.zenrivo.blackpearl.ui.customview.read.chapter.TextPart;
import com.zenrivo.blackpearl.ui.customview.read.chapter.TitlePart;
import com.zenrivo.blackpearl.ui.customview.read.partview.AdPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.BasePartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.BottomPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.LockPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.OperationPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.PayPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.TextPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.TitlePartView;

public class SubPageView extends ViewGroup {
    /**
     * Owner view, read for the notch height in onLayout and handed to ad parts.
     */
    private ReadPageView readPageView;

    private boolean lightMode = true;
    /**
     * Id of the page now shown; it is null after clearPage, so the next bindPage always rebuilds.
     */
    private String boundPageId;
    /**
     * Stays true once markShown is called, and is passed to every part built afterwards.
     */
    private boolean shown = false;

    public SubPageView(Context context) {
        this(context, null);
    }

    public SubPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SubPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empties the slot; ReadPageView uses this when a neighbour page does not exist.
     */
    public void clearPage() {
        boundPageId = null;
        removeAllViews();
    }

    /**
     * Only a first child that is an ad part gets the ad; other pages are left unchanged.
     */
    public void bindNativeAd(NativeAd nativeAd) {
        if (getChildAt(0) instanceof AdPartView) {
            ((AdPartView) getChildAt(0)).setNativeAd(nativeAd);
        }
    }

    public void refreshTitle(ChapterPage chapterPage) {
        // Acts only when the first child is a title part; otherwise the call does nothing.
        if (getChildAt(0) instanceof TitlePartView) {
            ((TitlePartView) getChildAt(0)).setBookmarkVisible(chapterPage.isBookmarkVisible());
        }
    }

    public void bindPage(ChapterPage page) {
        // Requires a non-null page id. Rebinding the page already shown does nothing, so
        // ReadPageView can rebind all three slots after a turn and only the changed slot is
        // rebuilt.
        if (page.getPageId().equals(boundPageId))
            return;

        boundPageId = page.getPageId();
        // Old part views are dropped, and new ones are created for each part in page order.
        removeAllViews();

        for (ChapterPart part : page.getParts()) {
            BasePartView partView = null;

            if (part instanceof TextPart) {
                TextPartView partView1 = new TextPartView(getContext());
                partView = partView1;
                partView.setPreSetHeight(part.getHeight());
                partView.setPreSetWidth(part.getWidth());
                partView1.setContent((TextPart) part);
            } else if (part instanceof TitlePart) {
                TitlePartView partView1 = new TitlePartView(getContext());
                partView = partView1;
                partView.setPreSetHeight(part.getHeight());
                partView.setPreSetWidth(part.getWidth());
                partView1.setContent((TitlePart) part);
                // The title's bookmark icon follows the page's bookmark state at bind time;
                // refreshTitle updates it later.
                partView1.setBookmarkVisible(page.isBookmarkVisible());
            } else if (part instanceof ProgressPart) {
                BottomPartView partView1 = new BottomPartView(getContext());
                partView = partView1;
                partView.setPreSetHeight(part.getHeight());
                partView.setPreSetWidth(part.getWidth());
                partView1.setContent((ProgressPart) part);
            } else if (part instanceof BlankPart) {
                AdPartView partView1 = new AdPartView(getContext());
                partView = partView1;
                partView.setPreSetHeight(part.getHeight());
                partView.setPreSetWidth(part.getWidth());
                // Ad parts get the owner, which exposes getNativeAd and the lock state.
                partView1.setReadPageView(readPageView);
                partView1.setContent((BlankPart) part);
            } else if (part instanceof OperationPart) {
                OperationPartView partView1 = new OperationPartView(getContext());
                partView = partView1;
                partView.setPreSetHeight(part.getHeight());
                partView.setPreSetWidth(part.getWidth());
                partView1.setContent((OperationPart) part);
            } else if (part instanceof LockPart) {
                LockPartView partView1 = new LockPartView(getContext());
                partView = partView1;
                partView.setPreSetHeight(part.getHeight());
                partView.setPreSetWidth(part.getWidth());
                partView1.setContent((LockPart) part);
            } else if (part instanceof PayPart) {
                PayPartView partView1 = new PayPartView(getContext());
                partView = partView1;
                partView.setPreSetHeight(part.getHeight());
                partView.setPreSetWidth(part.getWidth());
                partView1.setContent((PayPart) part);
            }

            // A part of any other type produces no view and is skipped.
            if (partView != null) {
                partView.setLightMode(lightMode);
                // Passes the current shown flag, so parts built after markShown get true like
                // those already present.
                partView.onPartHidden(shown);
                addView(partView);
            }
        }
    }

    public void markShown() {
        shown = true;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because bindPage adds only part views.
            BasePartView partView = (BasePartView) getChildAt(i);
            partView.onPartHidden(true);
        }
    }

    public void setLightMode(boolean lightMode) {
        // Stored for parts built by later bindPage calls, while the existing parts are re-themed
        // now.
        this.lightMode = lightMode;
        for (int i = 0; i < getChildCount(); i++) {
            BasePartView partView = (BasePartView) getChildAt(i);
            partView.applyTheme(lightMode);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 应对刘海屏，顶部留出刘海高度
        int t1 = t + readPageView.getNotchHeight();
        // t is 0 here because ReadPageView lays each slot at top 0. Example: with notch 80, a 120
        // px title and 900 px of text go at 80-200 and 200-1100. A bottom part 60 px tall sits at
        // height-60 to height and does not move the stack.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child instanceof BottomPartView) {
                child.layout(0, getMeasuredHeight() - child.getMeasuredHeight(), child.getMeasuredWidth(), getMeasuredHeight());
            } else {
                child.layout(0, t1, child.getMeasuredWidth(), child.getMeasuredHeight() + t1);
                t1 += child.getMeasuredHeight();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each part is measured against the full slot size; super then sets this view to the spec
        // size.
        final int count = getChildCount();

        for (int i = 0; i < count; ++i) {
            measureChild(getChildAt(i), widthMeasureSpec,
                    heightMeasureSpec);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setReadPageView(ReadPageView readPageView) {
        this.readPageView = readPageView;
    }
}
