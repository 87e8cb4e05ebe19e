/*
 * Binds rows of ShareIncomeBean to item_intime_income_income views. Each row shows a title, an
 * optional tag, a date, an amount and an image. A duration label is shown only for type "2". Every
 * field is set on each bind, including empty cases, because recycled views keep old values.
 */
package com.galralix.ddz.ui.incomedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.ShareIncomeBean;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class IntimeIncomeAdapter
        extends BaseQuickAdapter<ShareIncomeBean, BaseViewHolder> {

    public IntimeIncomeAdapter(@Nullable List<ShareIncomeBean> data) {
        super(R.layout.item_intime_income_income, data);
    }

    /**
     * Truncates toward negative infinity to two decimals. For example, 7.128 gives "7.12" and 7
     * gives "7.00".
     */
    public static String formatDecimal(double doubleNum) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(doubleNum);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShareIncomeBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_tag_value = helper.getView(R.id.tv_tag_value);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_income = helper.getView(R.id.tv_income);
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_duration = helper.getView(R.id.tv_duration);

        // An empty title clears the text, so a recycled row never shows another row's title.
        if (StringUtils.isNotEmpty(item.getTitle())) {
            tv_title.setText(item.getTitle());
        } else {
            tv_title.setText("");
        }
        // The tag view is removed from the layout with GONE when there is no tag value.
        if (StringUtils.isNotEmpty(item.getTag_value())) {
            tv_tag_value.setVisibility(View.VISIBLE);
            tv_tag_value.setText(item.getTag_value());
        } else {
            tv_tag_value.setVisibility(View.GONE);
        }
        // A date that is null or empty clears the text the recycled view already had.
        tv_date.setText("");
        if (item.getCreated_at() != null) {
            if (item.getCreated_at() != null) {
                if (StringUtils.isNotEmpty(item.getCreated_at())) {
                    tv_date.setText(item.getCreated_at());
                }
            }
        }
        // A null or empty amount shows "0.00" without parsing.
        tv_income.setText(StringUtils.isNotEmpty(item.getAmount()) ? formatDecimal(Double.parseDouble(item.getAmount())) : "0.00");
        // The same default drawable serves as both the placeholder and the error image.
        CommonUtils.loadImageWithPlaceholderAndError(mContext, item.getShare_img(), R.drawable.user_default_xxxhdpi,
                R.drawable.user_default_xxxhdpi, iv_image);
        //视频的时候 显示
        if ("2".equals(item.getType())) {
            tv_duration.setVisibility(View.VISIBLE);
            tv_duration.setText(item.getVideo_time());
        } else {
            // INVISIBLE keeps the duration's space, so rows that are not type 2 keep the same
            // layout.
            tv_duration.setVisibility(View.INVISIBLE);
        }
    }
}
