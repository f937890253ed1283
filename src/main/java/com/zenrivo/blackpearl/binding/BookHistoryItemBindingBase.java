/*
 * Base binding for a history list item that holds the name TextView and a History variable; a
 * subclass stores the variable through setHistory, and getHistory returns it, or null before the
 * first call.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.persistence.History;

public abstract class BookHistoryItemBindingBase extends ViewDataBinding {
    public final TextView tvName;
    protected History mHistory;

    protected BookHistoryItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }
    public abstract void setHistory(History history);

    public History getHistory() {
        return mHistory;
    }

}
