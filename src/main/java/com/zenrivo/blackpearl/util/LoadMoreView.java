/*
 * Supplies the layout and view ids for the adapter library's load-more footer; each returned id
 * must exist in view_load_more, which the library shows as loading, failed or ended.
 */
package com.zenrivo.blackpearl.util;

import id.lovenovel.R;

public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
