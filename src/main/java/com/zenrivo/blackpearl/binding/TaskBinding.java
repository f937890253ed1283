/*
 * Declares the task row's star and name text views and a protected TaskVo for subclasses to bind;
 * the constructor receives five views but keeps only these two.
 */
package com.zenrivo.blackpearl.binding;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.novel.server.api.vo.TaskVo;

public abstract class TaskBinding extends ViewDataBinding {
    protected TaskVo taskVo;

    public final android.widget.TextView tvStars;

    public final android.widget.TextView tvTaskName;

    /**
     * viewFbShare, tvReward and vDivider are passed in but not stored, so no field of this class
     * exposes them.
     */
    protected TaskBinding (Object bindingComponent,
                                          android.view.View root,
                                          int localFieldCount,
                                          android.widget.ImageView viewFbShare,
                                          android.widget.TextView tvReward,
                                          android.widget.TextView tvStars,
                                          android.widget.TextView tvTaskName,
                                          android.view.View vDivider) {
            super(bindingComponent, root,localFieldCount);
            this.tvStars = tvStars;
            this.tvTaskName = tvTaskName;
    }

}
