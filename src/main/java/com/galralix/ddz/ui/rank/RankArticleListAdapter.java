/*
 * Fills each ranking row from a TopArticleBean: title, price, cover image, a badge for the top
 * three positions and a view count. Every field is set on both branches, so a recycled row never
 * keeps values from an earlier item.
 */
package com.galralix.ddz.ui.rank;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.TopArticleBean;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.util.List;

public class RankArticleListAdapter extends BaseQuickAdapter<TopArticleBean, BaseViewHolder> {

    public RankArticleListAdapter(@Nullable List<TopArticleBean> datas) {
        // Rows use the home article layout; the list passed in is the one the adapter shows.
        super(R.layout.item_home_article, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TopArticleBean item) {
        setTopVideoDatas(helper, item);
    }

    private void setTopVideoDatas(BaseViewHolder helper, TopArticleBean item){
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvPrice = helper.getView(R.id.tv_price);
        ImageView iv = helper.getView(R.id.iv);
        TextView tvCount = helper.getView(R.id.tv_count);
        ImageView ivRanking = helper.getView(R.id.iv_ranking);
        TextView tvRankingCount = helper.getView(R.id.tv_ranking_count);
        // With an empty title, the text is cleared, so a recycled row never shows the previous
        // item's title.
        if (StringUtils.isNotEmpty(item.getTitle())) {
            // Read articles get the lighter text colour, so the read flag set by the fragment
            // shows here.
            tvTitle.setTextColor(ContextCompat.getColor(mContext, item.isRead() ? R.color.text_light : R.color.main_text));
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }

        // The pattern accepts digits with an optional decimal point followed by at least one
        // digit, such as "5", ".5" or "0.05"; "5." or "-1" fail it and show no price.
        if(StringUtils.isNotEmpty(item.getPrice()) && item.getPrice().matches("\\d*\\.?\\d+")) {
            // The price string is scaled by 10 before display, e.g. "0.05" shows as 0.5; an
            // empty or non-numeric price shows no price.
            float price = Float.parseFloat(item.getPrice()) * 10;
            tvPrice.setText(mContext.getString(R.string.currency, CommonUtils.formatDecimal(price, "#.###")));
        } else {
            tvPrice.setText("");
        }

        String cover = item.getShare_img();
        // The placeholder appears while the cover loads or when it is missing.
        CommonUtils.loadImageWithPlaceholder(mContext, cover, R.drawable.placeholder_read, iv);

        // Only positions 0, 1 and 2 show the badge, each with its own drawable; from position 3 on
        // the badge is hidden.
        StringUtils.setVisible(ivRanking, helper.getAdapterPosition() < 3);
        if( helper.getAdapterPosition() == 0){
            ivRanking.setBackgroundResource(R.drawable.select_ranking1);
        }
        if( helper.getAdapterPosition() == 1){
            ivRanking.setBackgroundResource(R.drawable.select_ranking2);
        }
        if( helper.getAdapterPosition() == 2){
            ivRanking.setBackgroundResource(R.drawable.select_ranking3);
        }
        // When the visit count is empty, a fixed fallback string is shown in its place.
        tvRankingCount.setText(mContext.getString(R.string.browse_count,
        StringUtils.isNotEmpty(item.getValid_visit())?item.getValid_visit():mContext.getString(R.string.bad_valid_visit)));
    }
}
