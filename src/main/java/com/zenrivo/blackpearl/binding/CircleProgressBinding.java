package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.CircleProgressBar;
import com.zenrivo.blackpearl.ui.customview.DownloadingDialog;

/**
 * Gives direct access to the download dialog's action button, circular progress bar and progress
 * row, and holds the DownloadingDialog presenter. The subclass supplies setPresenter, and
 * getPresenter returns the last stored value, which is null until it is set.
 */
public abstract class CircleProgressBinding extends ViewDataBinding {

    public final Button btnAction;
    public final CircleProgressBar progressBar;
    public final LinearLayout llProgress;
    protected DownloadingDialog presenter;

    protected CircleProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAction, CircleProgressBar progressBar, TextView tvProgress, LinearLayout llProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.progressBar = progressBar;
        this.llProgress = llProgress;
    }

    /**
     * Implementations store the presenter in the presenter field so that getPresenter returns it.
     */
    public abstract void setPresenter(DownloadingDialog presenter);

    public DownloadingDialog getPresenter() {
        return presenter;
    }
}
