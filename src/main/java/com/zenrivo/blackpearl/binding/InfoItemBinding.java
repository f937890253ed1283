/*
 * Holds the views of an information item layout: a cover image and five text views, each taken
 * once in the constructor and kept in a final public field for callers to fill directly.
 */
package com.zenrivo.blackpearl.binding;

import androidx.databinding.ViewDataBinding;

public abstract class InfoItemBinding extends ViewDataBinding {
    public final android.widget.ImageView imgCover;

    public final android.widget.TextView tvDescription;

    public final android.widget.TextView tvInfo;

    public final android.widget.TextView tvName;

    public final android.widget.TextView tvRank;

    public final android.widget.TextView tvExtra;

    /**
     * The three leading arguments go straight to ViewDataBinding; the view arguments are stored in
     * the order they are declared.
     */
    protected InfoItemBinding (Object bindingComponent,
                               android.view.View root,
                               int localFieldCount,
                               android.widget.ImageView imgCover,
                               android.widget.TextView tvDescription,
                               android.widget.TextView tvInfo,
                               android.widget.TextView tvName,
                               android.widget.TextView tvRank,
                               android.widget.TextView tvExtra) {
        super(bindingComponent, root,localFieldCount);
        this.imgCover = imgCover;
        this.tvDescription = tvDescription;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvRank = tvRank;
            this.tvExtra = tvExtra;
    }
}
