/*
 * Turns a View click into a ClickHandler call carrying the position fixed at construction, so one
 * handler can serve many views and tell them apart.
 */
package com.zenrivo.blackpearl.listener;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    final int position;
    final ClickHandler callback;

    public ViewClickListener(ClickHandler callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(position, view);
    }

    public interface ClickHandler {

        void onClick(int position, View view);
    }

    public interface Listener extends ClickHandler {
    }
}
