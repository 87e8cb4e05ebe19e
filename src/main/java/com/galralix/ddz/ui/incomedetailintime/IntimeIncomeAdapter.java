/*
 * Binds each income record to one row of the in-time income list: title, optional tag, creation
 * time, amount, thumbnail and, for video records, a duration. Every branch either writes or hides
 * its view, because the quick adapter reuses holders and a field left untouched would still show
 * the previous row's value.
 */
package com.galralix.ddz.ui.incomedetailintime;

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

import java.text.DecimalFormat;
import java.util.List;

public class IntimeIncomeAdapter extends BaseQuickAdapter<ShareIncomeBean, BaseViewHolder> {
    
    public IntimeIncomeAdapter(@Nullable List<ShareIncomeBean> data) {
        super(R.layout.item_intime_income_income, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShareIncomeBean item) {
        TextView firstandsecond = holder.getView(R.id.firstandsecond);
        TextView tag_value = holder.getView(R.id.tag_value);
        TextView create_at = holder.getView(R.id.create_at);
        TextView amount = holder.getView(R.id.amount);
        ImageView share_img = holder.getView(R.id.share_img);
        TextView video_time = holder.getView(R.id.video_time);
        // An empty title clears the text, so a recycled holder never keeps the previous row's
        // title.
        if(StringUtils.isNotEmpty(item.getTitle())){
            firstandsecond.setText(item.getTitle());
        }else {
            firstandsecond.setText("");
        }
        // An empty tag uses GONE, so the row collapses the tag's space instead of leaving a blank
        // gap.
        if(StringUtils.isNotEmpty(item.getTag_value())){
            tag_value.setVisibility(View.VISIBLE);
            tag_value.setText(item.getTag_value());
        }else {
            tag_value.setVisibility(View.GONE);
        }
        if(item.getCreated_at()!=null&&StringUtils.isNotEmpty(item.getCreated_at())){
            create_at.setText(item.getCreated_at());
        }else {
            create_at.setText("");
        }
        // A non-empty amount string is parsed and printed with two decimals using DecimalFormat's
        // default HALF_EVEN rounding, so 0.375 shows as 0.38. An empty amount shows 0.00 without
        // parsing.
        amount.setText(StringUtils.isNotEmpty(item.getAmount())?new DecimalFormat("0.00").format(Double.parseDouble(item.getAmount())):"0.00");
        CommonUtils.loadImageWithPlaceholder(mContext,item.getShare_img(), R.drawable.user_default_xxxhdpi,share_img);
        //类型2：视频，显示时长
        if("2".equals(item.getType())){
            video_time.setVisibility(View.VISIBLE);
            video_time.setText(item.getVideo_time());
        }else {
            // Non-video rows use INVISIBLE rather than GONE, so the duration slot keeps its space
            // and both row types share the same layout.
            video_time.setVisibility(View.INVISIBLE);
        }
    }
}
