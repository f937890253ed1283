/*
 * Base binding for a task list item. It holds an icon image and name, description and reward text
 * views, assigned once in the constructor, plus a task value object as a layout variable.
 * Subclasses implement setTask, and getTask returns the protected field, which is null until a
 * subclass assigns it.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.TaskVo;

public abstract class TaskItemBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final TextView tvName;
    public final TextView tvDesc;
    public final TextView tvReward;

    protected TaskVo mTask;

    protected TaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView ivIcon, ImageView ivExtra, TextView tvName, TextView tvDesc, TextView tvReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.tvReward = tvReward;
    }

    /**
     * An implementation must assign mTask for getTask to return the value.
     */
    public abstract void setTask(TaskVo task);

    public TaskVo getTask() {
        return mTask;
    }
}
