/*
 * Renders one ranking row: a 1-based rank number styled by position, the user's name, and a
 * total-income line built from the bean.
 */
package com.galralix.ddz.ui.mainrank;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.RankPageBean;

import java.util.List;

/**
 * 分页请求的适配器
 */
public class RankPageAdapter extends BaseQuickAdapter<RankPageBean, BaseViewHolder> {

    public RankPageAdapter(@Nullable List<RankPageBean> datas) {
        super(R.layout.item_rank_page, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RankPageBean item) {
        TextView tvItem = helper.getView(R.id.tv_rank_item_index);
        // The first three positions (0, 1, 2) get orange numbers at 25sp, and later positions get
        // grey numbers at 17sp. For example, position 2 shows "3" in orange and position 3 shows
        // "4" in grey.
        tvItem.setTextColor(ContextCompat.getColor(mContext, helper.getAdapterPosition() < 3
                ? R.color.colorOrange : R.color.black_848484));
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, helper.getAdapterPosition() < 3 ? 25 : 17);
        tvItem.setText(String.valueOf(helper.getAdapterPosition() + 1));
        // item value
        if (item.getUser() != null && item.getUser().getName() != null)
            helper.setText(R.id.tv_rank_item_name, item.getUser().getName());
        else
            helper.setText(R.id.tv_rank_item_name, "");
        helper.setText(R.id.tv_rank_item_benefit, new StringBuilder("总收益：").append(item.getTransmitIncome()).append("元").toString());
    }

}
