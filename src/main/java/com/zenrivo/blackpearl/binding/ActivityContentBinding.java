/*
 * Declares the views of the content screen's layout and how to inflate it. Subclasses receive each
 * child view through the constructor and keep them in final public fields. The screen's
 * ContentActivity is kept in a protected field that subclasses fill through setActivity. Callers
 * inflate through inflate, which loads R.layout.activity_content detached from any parent and
 * casts the result, so the binding class registered for that layout must extend this type.
 */
package com.zenrivo.blackpearl.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.bookdetail.content.ContentActivity;

import id.lovenovel.R;

public abstract class ActivityContentBinding extends ViewDataBinding {
    /**
     * Set only by a subclass's setActivity; getActivity returns it as is, so it stays null until
     * that call.
     */
    protected ContentActivity activity;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public final android.widget.ImageView imgCover;

    public final com.zenrivo.blackpearl.ui.customview.StateImageView imgOrderIndicator;

    public final android.widget.LinearLayout llBookMark;

    public final androidx.recyclerview.widget.RecyclerView rcvContent;

    public final androidx.recyclerview.widget.RecyclerView rlBookMark;

    public final android.widget.TextView tvCount;

    public final android.widget.TextView tvBookMark;

    public final android.widget.TextView tvName;

    public final android.widget.TextView tvTitle;

    public final android.widget.FrameLayout viewTitleBar;

    /**
     * Stores each view once, and the fields are final, so a binding keeps pointing at the same
     * views for its whole life. The three leading arguments go straight to ViewDataBinding.
     */
    protected ActivityContentBinding (Object bindingComponent,
                                      android.view.View root,
                                      int localFieldCount,
                                      androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
                                      android.widget.ImageView imgCover,
                                      com.zenrivo.blackpearl.ui.customview.StateImageView imgOrderIndicator,
                                      android.widget.LinearLayout llBookMark,
                                      androidx.recyclerview.widget.RecyclerView rcvContent,
                                      androidx.recyclerview.widget.RecyclerView rlBookMark,
                                      android.widget.TextView tvCount,
                                      android.widget.TextView tvBookMark,
                                      android.widget.TextView tvName,
                                      android.widget.TextView tvTitle,
                                      android.widget.FrameLayout viewTitleBar) {
            super(bindingComponent, root,localFieldCount);
            this.coordinatorLayout = coordinatorLayout;
            this.imgCover = imgCover;
            this.imgOrderIndicator = imgOrderIndicator;
            this.llBookMark = llBookMark;
            this.rcvContent = rcvContent;
            this.rlBookMark = rlBookMark;
            this.tvCount = tvCount;
            this.tvBookMark = tvBookMark;
            this.tvName = tvName;
            this.tvTitle = tvTitle;
            this.viewTitleBar = viewTitleBar;
    }

    /**
     * Uses the process-wide default binding component from DataBindingUtil; to pass a component
     * explicitly, call inflateWithComponent.
     */
    public static ActivityContentBinding inflate(android.view.LayoutInflater inflater){
            return inflateWithComponent(inflater,DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityContentBinding inflateWithComponent(android.view.LayoutInflater inflater,Object component){
            // The null parent and false attach flag mean the returned root is not added to any
            // view group, so the caller must place it, for example with setContentView.
            return ((ActivityContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_content,null,false,component));
    }

    public abstract void setActivity(ContentActivity activity);

    public ContentActivity getActivity() {
        return activity;
    }

}
