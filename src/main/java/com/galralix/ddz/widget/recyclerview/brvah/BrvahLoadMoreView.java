package com.galralix.ddz.widget.recyclerview.brvah;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galralix.ddz.R;

/**
 * Load-more footer of the app's lists: loading, failed (tap to retry) and no-more states.
 */
public class BrvahLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The layout must contain the three ids returned below, since the base class switches
        // among them by state.
        return R.layout.view_brvah_load_more;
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
