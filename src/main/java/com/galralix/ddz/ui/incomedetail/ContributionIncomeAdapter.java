/*
 * Binds contribution-income rows to item_contribution_income views. Each row shows an avatar, a
 * nickname, a number line and a date, plus an amount that formatDecimal truncates to two decimals.
 */
package com.galralix.ddz.ui.incomedetail;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.ContributeInComeBean;

import app.session.StringUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class ContributionIncomeAdapter
        extends BaseQuickAdapter<ContributeInComeBean.DataBean, BaseViewHolder> {

    public ContributionIncomeAdapter(@Nullable List<ContributeInComeBean.DataBean> data) {
        super(R.layout.item_contribution_income, data);
    }

    /**
     * Rounds toward negative infinity rather than to nearest, so 3.999 becomes "3.99" and not
     * "4.00". With grouping off, 12345.678 prints as "12345.67". The pattern "0.00" always keeps
     * two decimals, so 5 prints as "5.00".
     */
    public static String formatDecimal(double doubleNum) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(doubleNum);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContributeInComeBean.DataBean item) {
        // The placeholder shows while the image loads, and it stays when the URL yields nothing.
        Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(helper.<ImageView>getView(R.id.iv_head));

        helper.setText(R.id.tv_name, item.getNickname());
        // The number is passed into the mine_no format string, so any label text around it comes
        // from resources.
        helper.setText(R.id.tv_no, mContext.getString(R.string.mine_no, item.getNo()));


        // A null or empty amount shows "0.00" without calling parseDouble.
        helper.setText(R.id.tv_income, StringUtils.isNotEmpty(item.getAmount()) ? formatDecimal(Double.parseDouble(item.getAmount())) : "0.00");
        helper.setText(R.id.tv_date, item.getCreated_at());
    }
}
