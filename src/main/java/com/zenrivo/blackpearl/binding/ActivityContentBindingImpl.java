/*
 * Wires the content screen's two tab labels to its ContentActivity through index-based click
 * callbacks. The constructor maps the layout into a 12-slot view array, creates two
 * ViewClickListener objects tagged 2 and 1, and calls invalidateAll. executeBindings then attaches
 * those listeners to tvCount and tvBookMark, and each click lands in onClick. dirtyFlags is shared
 * between the setters and executeBindings and is only touched under the instance lock.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.ui.bookdetail.content.ContentActivity;
import com.zenrivo.blackpearl.ui.customview.StateImageView;

import id.lovenovel.R;

public class ActivityContentBindingImpl extends ActivityContentBinding implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts bindingComponent = null;

    /**
     * Layout ids that mapBindings looks up directly, each paired with its slot in the view array;
     * slots 0 to 2 (root layout, tvBookMark, tvCount) are not listed here.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
            viewIdMap.put(R.id.cl_content, 3);
            viewIdMap.put(R.id.img_cover, 4);
            viewIdMap.put(R.id.tv_name, 5);
            viewIdMap.put(R.id.img_order_indicator, 6);
            viewIdMap.put(R.id.view_title_bar, 7);
            viewIdMap.put(R.id.tv_title, 8);
            viewIdMap.put(R.id.rcv_content, 9);
            viewIdMap.put(R.id.ll_book_mark, 10);
            viewIdMap.put(R.id.rl_book_mark, 11);
    }

    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener prevClickListener;
    private final LinearLayout rootLayout;
    /**
     * Bit 1 marks an activity change and bit 2 marks a full refresh; the starting value of -1 has
     * every bit set.
     */
    private long dirtyFlags = -1;

    public ActivityContentBindingImpl(DataBindingComponent component, View view) {
            this(component, view, ViewDataBinding.mapBindings(component, view, 12, bindingComponent, viewIdMap));
    }

    @Override
    public void setActivity(ContentActivity object){
            this.activity=object;
            synchronized(this){ dirtyFlags|=1;}
            this.notifyPropertyChanged(13);
            super.requestRebind();
    }

    @Override
    public void invalidateAll() {
            // Assigns rather than ORs, so only bit 2 remains, which is the bit executeBindings
            // checks before attaching listeners.
            synchronized(this){ dirtyFlags=2;}
            requestRebind();
    }

    // index is the id given to the click listener when it was created
    @Override
    public final void onClick(int index, View view) {
            // Index 1 comes from prevClickListener, set on tvBookMark, and opens the bookmark tab;
            // index 2 comes from nextClickListener, set on tvCount, and opens the chapter tab. Any
            // other index, or a null activity, does nothing.
            switch(index){
                    case 1:{
                            final ContentActivity fieldValue=activity;
                            if((fieldValue!=null)){
                                    fieldValue.showBookmarkTab();
                            }
                            break;
                    }
                    case 2:{
                            final ContentActivity fieldValue=activity;
                            if((fieldValue!=null)){
                                    fieldValue.showChapterTab();
                            }
                            break;
                    }
            }
    }

    @Override
    protected void executeBindings() {
            final long flag;
            // Copies and clears the flags in one locked step, so a change made while bindings run
            // is kept for the next pass. Changing only the activity (bit 1) attaches nothing,
            // which is enough because onClick reads activity at click time.
            synchronized(this) { flag = dirtyFlags; dirtyFlags = 0;}
            if((flag&2)!=0) {
                    this.tvCount.setOnClickListener(this.nextClickListener);
                    this.tvBookMark.setOnClickListener(this.prevClickListener);
            }
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) { return dirtyFlags != 0;}
    }

    private ActivityContentBindingImpl(DataBindingComponent component, View rootView,Object []bindingViews) {
            // Slots are cast in the base constructor's parameter order, so slot 2 becomes tvCount
            // and slot 1 becomes tvBookMark. Moving a view in the layout means updating both this
            // list and viewIdMap.
            super(component, rootView,0, (CoordinatorLayout) bindingViews[3], (ImageView) bindingViews[4], (StateImageView) bindingViews[6], (LinearLayout) bindingViews[10], (RecyclerView) bindingViews[9], (RecyclerView) bindingViews[11], (TextView) bindingViews[2], (TextView) bindingViews[1], (TextView) bindingViews[5], (TextView) bindingViews[8], (FrameLayout) bindingViews[7]);
            this.rootLayout = (LinearLayout) bindingViews[0];
            this.rootLayout.setTag(null);
            this.tvCount.setTag(null);
            this.tvBookMark.setTag(null);
            setRootTag(rootView);
            this.nextClickListener = new ViewClickListener(this, 2);
            this.prevClickListener = new ViewClickListener(this, 1);
            this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object,int fieldId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setActivity((ContentActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
