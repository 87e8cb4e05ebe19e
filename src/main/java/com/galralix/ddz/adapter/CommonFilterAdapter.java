/*
 * Binds CommonFilterBean rows into item_common_filter; the bean's selected flag alone decides the
 * text colour.
 */
package com.galralix.ddz.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.CommonFilterBean;

import java.util.List;

/**
 * Filter popup list: each entry's name, with the selected entry highlighted.
 */
public class CommonFilterAdapter extends BaseQuickAdapter<CommonFilterBean, BaseViewHolder> {

    public CommonFilterAdapter(List<CommonFilterBean> data) {
        super(R.layout.item_common_filter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommonFilterBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        // Only the colour is set here, with no click handling, so a changed selection appears only
        // once the row is bound again; the adapter must be notified after its data changes.
        tvName.setTextColor(ContextCompat.getColor(mContext,
                item.isSelected() ? R.color.widget_filter_text_selected : R.color.widget_filter_text_normal));
    }
}
