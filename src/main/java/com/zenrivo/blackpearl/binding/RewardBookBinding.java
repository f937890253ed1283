/*
 * Abstract base for a refresh list layout that forwards only the component, root and field count
 * to ViewDataBinding.
 */
package com.zenrivo.blackpearl.binding;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a refresh list binding. It keeps neither view it is given, so callers cannot reach them
 * through it.
 */
public abstract class RewardBookBinding extends ViewDataBinding {
    protected RewardBookBinding (Object bindingComponent,
                                         android.view.View root,
                                         int localFieldCount,
                                         androidx.recyclerview.widget.RecyclerView rcvContent,
                                         androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
            // The field count sets how many observable fields the base can track;
            // RewardBookBindingImpl passes 0.
            super(bindingComponent, root,localFieldCount);
    }

}
