/*
 * Keeps a task row's two text views in step with a TaskVo through a 64-bit dirty mask guarded by
 * the binding's own lock. setTask and invalidateAll set bits and ask for a rebind. executeBindings
 * later reads and clears the mask in one locked step, reads the current task once, and writes the
 * name and the starred count to the views. The private constructor runs invalidateAll last, after
 * the views are found and their tags cleared, so the first frame binds. Field changes inside a
 * TaskVo are never observed, so a changed task object is shown again only after another setTask or
 * invalidateAll.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenrivo.novel.server.api.vo.TaskVo;

import id.lovenovel.R;

/**
 * Task list item binding. It has one variable, task, which fills the star and name text views.
 */
public class TaskItemBindingImpl extends TaskItemBinding {

    /**
     * Null: the layout declares no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts bindingComponent = null;

    /**
     * Maps layout ids to indexes in the array mapBindings fills; index 0 always holds the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
            // Slots 1 and 2 (tvReward, tvDesc) are not in this map. The constructor still reads
            // them from those slots, so they must be picked up another way, such as by tag.
            viewIdMap.put(R.id.img_vip, 3);
            viewIdMap.put(R.id.iv_star, 4);
            viewIdMap.put(R.id.tv_go_button, 5);
    }

    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set (-1), so any mask test passes until the constructor's
     * invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1;

    public TaskItemBindingImpl(DataBindingComponent component, View view) {
            // Six slots, the root at 0 and views at 1 through 5; the count must exceed the highest
            // index used.
            this(component, view, ViewDataBinding.mapBindings(component, view, 6, bindingComponent, viewIdMap));
    }

    /**
     * Sets bit 1 before the rebind, so executeBindings reads the new task and refreshes both
     * texts.
     */
    @Override
    public void setTask(TaskVo object){
            this.mTask=object;
            // The bit is set under the same lock executeBindings uses to read and clear the mask,
            // so it cannot fall between those two steps.
            synchronized(this){ dirtyFlags|=1;}
            // 10 is the property id passed for the task variable; listeners use it to tell which
            // property changed.
            this.notifyPropertyChanged(10);
            // requestRebind schedules executeBindings rather than running it at once, so several
            // setter calls before the next frame collapse into one bind.
            super.requestRebind();
    }

    @Override
    public void invalidateAll() {
            // Bit 2 forces a full rebind. Any mask that tests 3 matches it, so both texts are
            // rebuilt even before a task is set.
            synchronized(this){ dirtyFlags=2;}
            requestRebind();
    }

    @Override
    protected void executeBindings() {
            final long flag;
            // The flags are copied and cleared under the lock. A setter that runs during binding
            // then marks a new rebind instead of being lost.
            synchronized(this) { flag = dirtyFlags; dirtyFlags = 0;}

            // Read once into a local, so both texts come from the same task even if setTask runs
            // meanwhile.
            final TaskVo fieldValue=mTask;
            String tvDescTaskStarsJavaLangStringNull=null;;
            String tvRewardTaskNameJavaLangStringNull=null;;
            // With a null task, the name is null and the stars text is built from null.
            if((flag&3)!=0) {
                   // Both getters are skipped for a null task, so no NullPointerException is
                   // thrown; a null stars value stays null instead of turning into "0".
                   final Integer tvDescTaskStarsJavaLangString = fieldValue!=null?fieldValue.getStars():null;
                                  tvRewardTaskNameJavaLangStringNull = fieldValue!=null?fieldValue.getName():null;
                  tvDescTaskStarsJavaLangStringNull= (tvDescTaskStarsJavaLangString!=null?tvDescTaskStarsJavaLangString.toString():null);
                  // The stars text is the asterisk string resource followed by the star count,
                  // e.g. 5 stars gives the asterisk plus "5".
                  tvDescTaskStarsJavaLangStringNull=tvDesc.getResources().getString(R.string.asterisk)+tvDescTaskStarsJavaLangStringNull;            }
            // Same mask as the block above, so the views are written only when the texts were
            // recomputed; with a mask of 0 they keep their old text.
            if((flag&3)!=0){
                TextViewBindingAdapter.setText(this.tvDesc,tvDescTaskStarsJavaLangStringNull);
                TextViewBindingAdapter.setText(this.tvReward,tvRewardTaskNameJavaLangStringNull);
            }
    }

    @Override
    public boolean hasPendingBindings() {
            // True from construction until the first executeBindings, and again after each setTask
            // or invalidateAll.
            synchronized(this) { return dirtyFlags != 0;}
    }

    private TaskItemBindingImpl(DataBindingComponent component, View rootView,Object []bindingViews) {
            super(component, rootView,0, (ImageView) bindingViews[3], (ImageView) bindingViews[4], (TextView) bindingViews[5], (TextView) bindingViews[2], (TextView) bindingViews[1]);
            this.rootLayout = (LinearLayout) bindingViews[0];
            // The root's tag is cleared for the same reason as the two text views below.
            this.rootLayout.setTag(null);
            // The tags are cleared after the views are found, so a later scan does not take these
            // views for unbound ones.
            this.tvDesc.setTag(null);
            this.tvReward.setTag(null);
            // Ties this binding to the root view, so the binding can later be looked up from that
            // view.
            setRootTag(rootView);
            this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object,int fieldId) {
            // The superclass is given a local field count of 0, so there is never an observed
            // field to report.
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, meaning the layout does not know the variable; a null value
        // for id 10 is accepted and clears the task.
        if (10 == variableId) {
            setTask((TaskVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
