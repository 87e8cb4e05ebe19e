/*
 * Binds each share-income record to a row: title, optional tag, how many times it was billed,
 * amount, thumbnail and, for video records, a duration. The amount goes through formatDecimal,
 * which cuts down to two decimals instead of rounding to the nearest. Each field is written or
 * hidden on every bind because holders are reused.
 */
package com.galralix.ddz.ui.incomedetailshare;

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

public class ShareIncomeAdapter extends BaseQuickAdapter<ShareIncomeBean, BaseViewHolder> {
    
    public ShareIncomeAdapter(@Nullable List<ShareIncomeBean> data) {
        super(R.layout.item_share_income, data);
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
        if(StringUtils.isNotEmpty(item.getTag_value())){
            tag_value.setVisibility(View.VISIBLE);
            tag_value.setText(item.getTag_value());
        }else {
            tag_value.setVisibility(View.GONE);
        }

        // In place of a creation time, this row shows the bill count inside a fixed phrase.
        create_at.setText("计费" + item.getBill_num() + "次");
        // An empty amount shows 0.00 without being parsed.
        amount.setText(StringUtils.isNotEmpty(item.getAmount())?formatDecimal(Double.parseDouble(item.getAmount())):"0.00");
        CommonUtils.loadImageWithPlaceholder(mContext,item.getShare_img(), R.drawable.user_default_xxxhdpi,share_img);
        //类型2：视频，显示时长
        if("2".equals(item.getType())){
            video_time.setVisibility(View.VISIBLE);
            video_time.setText(item.getVideo_time());
        }else {
            // INVISIBLE rather than GONE keeps the duration slot's space, so video and non-video
            // rows line up the same.
            video_time.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 保留小数点后2位
     */
    public static String formatDecimal(double number) {
        // The 0.00 pattern always prints two decimals, so 1.5 becomes 1.50.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setMaximumFractionDigits(2);
        //不使用分组
        decimalFormat.setGroupingSize(0);
        //默认的RoundingMode.HALF_EVEN判决中后一位的5的前一位若为奇数则进一位，若为偶数则舍弃
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(number);
    }
}
