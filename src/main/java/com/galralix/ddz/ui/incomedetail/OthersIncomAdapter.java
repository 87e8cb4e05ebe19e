/*
 * Fills each row from a ContributeInComeBean.DataBean and formats the amount string through
 * formatDecimal.
 */
package com.galralix.ddz.ui.incomedetail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.ContributeInComeBean;

import app.session.StringUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Shows other income rows: title, creation date and amount.
 */
public class OthersIncomAdapter extends BaseQuickAdapter<ContributeInComeBean.DataBean, BaseViewHolder> {

    public OthersIncomAdapter(@Nullable List<ContributeInComeBean.DataBean> data) {
        super(R.layout.item_other_income, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContributeInComeBean.DataBean item) {
        helper.setText(R.id.mTvTitle, item.getTitle());
        helper.setText(R.id.mTvDate, item.getCreated_at());
        // An empty amount shows 0.00; a non-empty one is parsed as a double, which throws
        // NumberFormatException if the text is not numeric.
        helper.setText(R.id.mTvMoney, StringUtils.isNotEmpty(item.getAmount()) ? formatDecimal(Double.parseDouble(item.getAmount())) : "0.00");
    }

    /**
     * The pattern 0.00 always keeps two decimals, and FLOOR cuts off extra digits instead of
     * rounding them: 5 gives 5.00 and 3.999 gives 3.99.
     */
    public static String formatDecimal(double value) {
        DecimalFormat df = new DecimalFormat("0.00");
        //设置保留位数
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(value);
    }
}
