/*
 * Binds each search-history string to a list row and registers the row's delete icon for child
 * clicks, which SearchHistoryFragment handles by removing that entry.
 */
package com.galralix.ddz.ui.searchhistory;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tvHistory = helper.getView(R.id.tv_history);
        // Without this registration, taps on the delete icon never reach the child-click listener.
        helper.addOnClickListener(R.id.iv_delete);
        tvHistory.setText(item);
    }
}
