package com.zenrivo.blackpearl.util;

import com.chad.library.a.a.d.a;

import id.lovenovel.R;

/**
 * Supplies the layout and the view ids for the load-more footer's states: end, failed and loading.
 */
public class LoadMoreView extends a {
    @Override
    public int b() {
        // The three ids below must all be present in this layout.
        return R.layout.view_load_more;
    }

    @Override
    protected int c() {
        return R.id.load_more_load_end_view;
    }

    @Override
    protected int d() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int f() {
        return R.id.load_more_loading_view;
    }
}
