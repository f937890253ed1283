// Working replacement for BaseRecyclerViewAdapterHelper 2.9's SimpleLoadMoreView (the library is not served): the default
// load-more footer, layout brvah_quick_view_load_more.
package com.chad.library.adapter.base.loadmore;

import id.lovenovel.R;

public final class SimpleLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        // Comes from the app's resources here; the library ships this layout itself.
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.brvah_load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.brvah_load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.brvah_load_more_load_end_view;
    }
}
