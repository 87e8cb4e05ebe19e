/*
 * Binds article items to one of seven row layouts in a multi-type list adapter. The constructor
 * installs a delegate that picks a type from the page type and, on page 104, from the item's
 * article type and image count, and writes that type onto the item; convert then dispatches on the
 * holder's view type to one binder per layout. The binders color the title by read state (read
 * items turn gray except on page 102), fill tag and price, and on page 104 show ranking badges for
 * the first three positions and a times label.
 */
package com.galralix.ddz.ui.articlelist;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.ArticleListBean;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {

    /**
     * Page type given at construction; 104 turns on ranking badges and the times label, and 102
     * turns off the read coloring of titles.
     */
    public final int mPageType;

    /**
     * View type ids; each is registered below with its own layout and must match the values the
     * delegate writes onto items.
     */
    public final static int TYPE_TEXT = 0;
    public final static int TYPE_IMG_TEXT_1IMG_LARGE = 1;
    public final static int TYPE_IMG_TEXT_1IMG_SMALL = 2;
    public final static int TYPE_IMG_TEXT_3IMG = 3;
    public final static int TYPE_VIDEO_HOME = 4;
    public final static int TYPE_VIDEO_VIDEO = 5;
    public final static int TYPE_VIDEO_TOP = 6;

    public ArticleListAdapter(int pageType, List<ArticleListBean.ListBean> datas) {
        super(datas);
        mPageType = pageType;
        // The delegate writes the chosen type onto the bean and returns the bean's stored type, so
        // when no case matches (for example page 104 with an article type other than 1 or 2, or an
        // image count above 3) the bean keeps whatever item type it already held.
        setMultiTypeDelegate(new MultiTypeDelegate<ArticleListBean.ListBean>() {
            @Override
            public int getItemType(ArticleListBean.ListBean bean) {
                switch (pageType) {
                    // On page 104 the article's own fields decide: article type 1 with
                    // show_img_num 3, for example, gives TYPE_IMG_TEXT_3IMG (3), while article
                    // type 2 always gives the top video row (6).
                    case 104:
                        int articleType = bean.getArticle_type();
                        switch (articleType) {
                            case 1:
                                //图文
                                int showImgNum = bean.getShow_img_num();
                                switch (showImgNum) {
                                    case 0:
                                        bean.setItemType(TYPE_TEXT);
                                        break;
                                    case 1:
                                        //一个大图
                                        bean.setItemType(TYPE_IMG_TEXT_1IMG_LARGE);
                                        break;
                                    case 2:
                                        //一个小图
                                        bean.setItemType(TYPE_IMG_TEXT_1IMG_SMALL);
                                        break;
                                    case 3:
                                        //三个小图
                                        bean.setItemType(TYPE_IMG_TEXT_3IMG);
                                        break;
                                }
                                break;
                            case 2:
                                //视频
                                bean.setItemType(TYPE_VIDEO_TOP);
                                break;
                        }
                        break;
                    // Pages 101 and 103 use the single small image row and page 102 the video row,
                    // whatever the article's own type or image count say.
                    case 101:
                    case 103:
                        //一个小图
                        bean.setItemType(TYPE_IMG_TEXT_1IMG_SMALL);
                        break;
                    case 102:
                        bean.setItemType(TYPE_VIDEO_VIDEO);
                        break;
                }
                return bean.getItemType();
            }
        });
        // Each type id maps to a layout; convert reads the same ids back through getItemViewType,
        // so a new row type needs a constant, a registration here and a case in convert.
        getMultiTypeDelegate().registerItemType(TYPE_TEXT, R.layout.item_text)
                .registerItemType(TYPE_IMG_TEXT_1IMG_LARGE, R.layout.item_img_text_1img_large)
                .registerItemType(TYPE_IMG_TEXT_1IMG_SMALL, R.layout.item_img_text_1img_small)
                .registerItemType(TYPE_IMG_TEXT_3IMG, R.layout.item_img_text_3img)
                .registerItemType(TYPE_VIDEO_HOME, R.layout.item_video_home)
                .registerItemType(TYPE_VIDEO_VIDEO, R.layout.item_video_video)
                .registerItemType(TYPE_VIDEO_TOP, R.layout.item_video_top);
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleListBean.ListBean bean) {
        // The holder's view type, not the bean, picks the binder; the large and small single-image
        // rows share one binder, so both layouts must provide every view id it reads.
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case TYPE_TEXT:
                setTextDatas(helper, bean);
                break;
            case TYPE_IMG_TEXT_1IMG_LARGE:
            case TYPE_IMG_TEXT_1IMG_SMALL:
                setImgText1ImgDatas(itemType, helper, bean);
                break;
            case TYPE_IMG_TEXT_3IMG:
                setImgText3ImgDatas(helper, bean);
                break;
            case TYPE_VIDEO_HOME:
            case TYPE_VIDEO_VIDEO:
                setHomeVideoDatas(helper, bean);
                break;
            case TYPE_VIDEO_TOP:
                setTopVideoDatas(helper, bean);
                break;
        }
    }

    /**
     * Binds the text-only row: title colored by read state, tag text, price formatted into
     * tv_yuan_zhantie and parsed as HTML, plus badge and times label on page 104.
     */
    private void setTextDatas(BaseViewHolder helper, ArticleListBean.ListBean bean) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView mTvTag1 = helper.getView(R.id.tv_tag_1);
        TextView mTvTag2 = helper.getView(R.id.tv_tag_2);
        ImageView mIv = helper.getView(R.id.iv_badge);
        TextView mTvLabel = helper.getView(R.id.tv_label);
        TextView mTvTotalTimes = helper.getView(R.id.tv_total_times);

        if (StringUtils.isNotEmpty(bean.getTitle())) {
            // Unread titles, and every title on page 102, keep the tabUnSelectedColor; only read
            // items on other pages switch to gray999.
            int resId = R.color.tabUnSelectedColor;
            if (mPageType != 102 && bean.isRead()) {
                resId = R.color.gray999;
            }
            tvTitle.setTextColor(ContextCompat.getColor(mContext, resId));
            tvTitle.setText(bean.getTitle());
        }

        if (StringUtils.isNotEmpty(bean.getTagsName())) {
            mTvTag1.setVisibility(View.GONE);
            mTvTag1.setText(bean.getTagsName());
        } else {
            mTvTag1.setVisibility(View.GONE);
        }

        // Price goes into the format string unchanged, without the ten-times scaling the
        // single-image and home video rows apply.
        mTvTag2.setText(Html.fromHtml(mContext.getString(R.string.tv_yuan_zhantie, bean.getPrice())));

        // The badge visibility call runs for every position, so a recycled holder is reset;
        // positions 0, 1 and 2 then get the first, second and third ranking drawables.
        if (mPageType == 104) {
            StringUtils.setVisible(mIv, helper.getAdapterPosition() < 3);
            if (helper.getAdapterPosition() == 0) {
                mIv.setBackgroundResource(R.drawable.top_ranking_one);
            }
            if (helper.getAdapterPosition() == 1) {
                mIv.setBackgroundResource(R.drawable.top_ranking_two);
            }
            if (helper.getAdapterPosition() == 2) {
                mIv.setBackgroundResource(R.drawable.top_ranking_three);
            }

            mTvLabel.setVisibility(View.VISIBLE);
            mTvTotalTimes.setVisibility(View.VISIBLE);
            // When total_times is empty the tv_no_choice string takes its place inside tv_times.
            mTvTotalTimes.setText(mContext.getString(R.string.tv_times, StringUtils.isNotEmpty(bean.getTotal_times()) ? bean.getTotal_times() : mContext.getString(R.string.tv_no_choice)));
        } else {
            // Other pages hide the badge, label and times views explicitly, since a reused holder
            // may still show them from a page-104 bind.
            mIv.setVisibility(View.GONE);
            mTvLabel.setVisibility(View.GONE);
            mTvTotalTimes.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a single-image row: title by read state, share_img as the banner with default_4x3_2 as
     * placeholder, tag, scaled price, read count, and the page-104 ranking extras.
     */
    private void setImgText1ImgDatas(int itemViewType, BaseViewHolder helper, ArticleListBean.ListBean bean) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivBanner = helper.getView(R.id.iv_banner);
        TextView mTvTag1 = helper.getView(R.id.tv_tag_1);
        TextView mTvTag2 = helper.getView(R.id.tv_tag_2);
        TextView mTvReadTimes = helper.getView(R.id.tv_read_times);
        ImageView mIv = helper.getView(R.id.iv_badge);
        TextView mTvLabel = helper.getView(R.id.tv_label);
        TextView mTvTotalTimes = helper.getView(R.id.tv_total_times);

        if (StringUtils.isNotEmpty(bean.getTitle())) {
            int resId;
            if (mPageType != 102 && bean.isRead()) {
                resId = R.color.gray999;
            } else {
                resId = R.color.tabUnSelectedColor;
            }
            tvTitle.setTextColor(ContextCompat.getColor(mContext, resId));
            tvTitle.setText(bean.getTitle());
        }

        CommonUtils.loadImageWithPlaceholder(mContext, bean.getShare_img(), R.drawable.default_4x3_2, ivBanner);

        if (StringUtils.isNotEmpty(bean.getTagsName())) {
            mTvTag1.setVisibility(View.GONE);
            mTvTag1.setText(bean.getTagsName());
        } else {
            mTvTag1.setVisibility(View.GONE);
        }

        // The price is multiplied by ten before formatting, for example "0.5" becomes 5 and
        // "0.123" becomes 1.23. An empty or non-numeric price shows no price, as in the video row.
        if (StringUtils.isNotEmpty(bean.getPrice()) && bean.getPrice().matches("\\d*\\.?\\d+")) {
            float price = Float.parseFloat(bean.getPrice()) * 10;
            mTvTag2.setText(mContext.getString(R.string.tv_yuan_zhantie, CommonUtils.formatDecimal(price, "#.###")));
        } else {
            mTvTag2.setText("");
        }

        // read_times_w is passed into tv_read_times as it is, with no empty check.
        mTvReadTimes.setText(mContext.getString(R.string.tv_read_times, bean.getRead_times_w()));

        // Same ranking rule as the text row: the visibility call resets every holder, and
        // positions 0 to 2 get their drawables.
        if (mPageType == 104) {
            StringUtils.setVisible(mIv, helper.getAdapterPosition() < 3);
            if (helper.getAdapterPosition() == 0) {
                mIv.setBackgroundResource(R.drawable.top_ranking_one);
            }
            if (helper.getAdapterPosition() == 1) {
                mIv.setBackgroundResource(R.drawable.top_ranking_two);
            }
            if (helper.getAdapterPosition() == 2) {
                mIv.setBackgroundResource(R.drawable.top_ranking_three);
            }


            mTvLabel.setVisibility(View.VISIBLE);
            mTvTotalTimes.setVisibility(View.VISIBLE);

            mTvTotalTimes.setText(mContext.getString(R.string.tv_times, StringUtils.isNotEmpty(bean.getTotal_times()) ? bean.getTotal_times() : mContext.getString(R.string.tv_no_choice)));
        } else {
            mIv.setVisibility(View.GONE);
            mTvLabel.setVisibility(View.GONE);
            mTvTotalTimes.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the three-image row, filling its three image views from the img list instead of
     * share_img.
     */
    private void setImgText3ImgDatas(BaseViewHolder helper, ArticleListBean.ListBean bean) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView iv1 = helper.getView(R.id.iv_1);
        ImageView iv2 = helper.getView(R.id.iv_2);
        ImageView iv3 = helper.getView(R.id.iv_3);
        TextView mTvTag1 = helper.getView(R.id.tv_tag_1);
        TextView mTvTag2 = helper.getView(R.id.tv_tag_2);
        ImageView mIv = helper.getView(R.id.iv_badge);
        TextView mTvLabel = helper.getView(R.id.tv_label);
        TextView mTvTotalTimes = helper.getView(R.id.tv_total_times);

        if (StringUtils.isNotEmpty(bean.getTitle())) {
            int resId;
            if (mPageType != 102 && bean.isRead()) {
                resId = R.color.gray999;
            } else {
                resId = R.color.tabUnSelectedColor;
            }
            tvTitle.setTextColor(ContextCompat.getColor(mContext, resId));
            tvTitle.setText(bean.getTitle());
        }

        // An image slot with no entry is loaded with no picture, so it shows the placeholder.
        List<String> img = bean.getImg();
        // Slot i is filled only when the list has more than i entries; a two-entry list, for
        // example, fills iv1 and iv2 and loads null into iv3.
        if (CommonUtils.isListNotEmpty(img)) {
            CommonUtils.loadImageWithPlaceholder(mContext, img.get(0), R.drawable.default_4x3_2, iv1);
        } else {
            CommonUtils.loadImageWithPlaceholder(mContext, null, R.drawable.default_4x3_2, iv1);
        }
        if (CommonUtils.isListNotEmpty(img) && img.size() > 1) {
            CommonUtils.loadImageWithPlaceholder(mContext, img.get(1), R.drawable.default_4x3_2, iv2);
        } else {
            CommonUtils.loadImageWithPlaceholder(mContext, null, R.drawable.default_4x3_2, iv2);
        }
        if (CommonUtils.isListNotEmpty(img) && img.size() > 2) {
            CommonUtils.loadImageWithPlaceholder(mContext, img.get(2), R.drawable.default_4x3_2, iv3);
        } else {
            CommonUtils.loadImageWithPlaceholder(mContext, null, R.drawable.default_4x3_2, iv3);
        }

        if (StringUtils.isNotEmpty(bean.getTagsName())) {
            mTvTag1.setVisibility(View.GONE);
            mTvTag1.setText(bean.getTagsName());
        } else {
            mTvTag1.setVisibility(View.GONE);
        }

        // Like the text row, the price here is unscaled and parsed as HTML.
        mTvTag2.setText(Html.fromHtml(mContext.getString(R.string.tv_yuan_zhantie, bean.getPrice())));

        // Page 104 shows the badge, label and times; every other page hides all three.
        if (mPageType == 104) {
            StringUtils.setVisible(mIv, helper.getAdapterPosition() < 3);
            if (helper.getAdapterPosition() == 0) {
                mIv.setBackgroundResource(R.drawable.top_ranking_one);
            }
            if (helper.getAdapterPosition() == 1) {
                mIv.setBackgroundResource(R.drawable.top_ranking_two);
            }
            if (helper.getAdapterPosition() == 2) {
                mIv.setBackgroundResource(R.drawable.top_ranking_three);
            }


            mTvLabel.setVisibility(View.VISIBLE);
            mTvTotalTimes.setVisibility(View.VISIBLE);

            mTvTotalTimes.setText(mContext.getString(R.string.tv_times, StringUtils.isNotEmpty(bean.getTotal_times()) ? bean.getTotal_times() : mContext.getString(R.string.tv_no_choice)));
        } else {
            mIv.setVisibility(View.GONE);
            mTvLabel.setVisibility(View.GONE);
            mTvTotalTimes.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the home and video rows (types 4 and 5); unlike the other binders it sets no badge or
     * times label, and on page 102 it colors the title with text_color.
     */
    private void setHomeVideoDatas(BaseViewHolder helper, ArticleListBean.ListBean bean) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivShare = helper.getView(R.id.iv_share);
        TextView tvLength = helper.getView(R.id.tv_length);
        TextView mTvTag1 = helper.getView(R.id.tv_tag_1);
        TextView mTvTag2 = helper.getView(R.id.tv_tag_2);
        TextView mTvReadTimes = helper.getView(R.id.tv_read_times);

        if (StringUtils.isNotEmpty(bean.getTitle())) {
            int resId;
            if (mPageType != 102) {
                resId = bean.isRead() ? R.color.gray999 : R.color.tabUnSelectedColor;
            } else {
                resId = R.color.text_color;
            }
            tvTitle.setTextColor(ContextCompat.getColor(mContext, resId));
            tvTitle.setText(bean.getTitle());
        }
        CommonUtils.loadImageWithPlaceholder(mContext, bean.getShare_img(), R.drawable.default_4x3_1, ivShare);
        // An empty video_time leaves the length view's current text as it is.
        if (StringUtils.isNotEmpty(bean.getVideo_time())) {
            tvLength.setText(bean.getVideo_time());
        }

        if (StringUtils.isNotEmpty(bean.getTagsName())) {
            mTvTag1.setVisibility(View.GONE);
            mTvTag1.setText(bean.getTagsName());
        } else {
            mTvTag1.setVisibility(View.GONE);
        }

        // Here the ten-times price is applied only when the price is non-empty, which avoids a
        // parse failure on an empty price; an empty price shows no price.
        if (StringUtils.isNotEmpty(bean.getPrice())) {
            // With the ten-times scaling, a price of "1.5" shows as 15.
            float price = Float.parseFloat(bean.getPrice()) * 10;
            mTvTag2.setText(mContext.getString(R.string.tv_yuan_zhantie, CommonUtils.formatDecimal(price, "#.###")));
        } else {
            mTvTag2.setText("");
        }

        // The read count is filled for both video row types with no empty check.
        mTvReadTimes.setText(mContext.getString(R.string.tv_read_times, bean.getRead_times_w()));
    }

    /**
     * Binds the page-104 video row; badge and times are set without rechecking mPageType, since
     * the delegate assigns this type only on page 104.
     */
    private void setTopVideoDatas(BaseViewHolder helper, ArticleListBean.ListBean bean) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView mTvTag1 = helper.getView(R.id.tv_tag_1);
        TextView mTvTag2 = helper.getView(R.id.tv_tag_2);
        ImageView ivShare = helper.getView(R.id.iv_share);
        TextView tvLength = helper.getView(R.id.tv_length);
        ImageView mIv = helper.getView(R.id.iv_badge);
        TextView mTvTotalTimes = helper.getView(R.id.tv_total_times);

        if (StringUtils.isNotEmpty(bean.getTitle())) {
            int resId = R.color.tabUnSelectedColor;
            if (mPageType != 102 && bean.isRead()) {
                resId = R.color.gray999;
            }
            tvTitle.setTextColor(ContextCompat.getColor(mContext, resId));
            tvTitle.setText(bean.getTitle());
        }

        if (StringUtils.isNotEmpty(bean.getTagsName())) {
            mTvTag1.setVisibility(View.GONE);
            mTvTag1.setText(bean.getTagsName());
        } else {
            mTvTag1.setVisibility(View.GONE);
        }

        // An empty price leaves tag 2's text unchanged rather than cleared, and a present one is
        // shown unscaled as HTML.
        if (StringUtils.isNotEmpty(bean.getPrice())) {
            mTvTag2.setText(Html.fromHtml(mContext.getString(R.string.tv_yuan_zhantie, bean.getPrice())));
        }

        List<String> img = bean.getImg();
        // Only the first img entry is used as the cover; an empty list skips the load entirely.
        if (CommonUtils.isListNotEmpty(img)) {
            CommonUtils.loadImageWithPlaceholder(mContext, img.get(0), R.drawable.default_4x3_2, ivShare);
        }
        if (StringUtils.isNotEmpty(bean.getVideo_time())) {
            tvLength.setText(bean.getVideo_time());
        }

        // Positions 0 to 2 get their ranking drawables; the visibility call runs for all positions
        // so later rows have their badge state reset.
        StringUtils.setVisible(mIv, helper.getAdapterPosition() < 3);
        if (helper.getAdapterPosition() == 0) {
            mIv.setBackgroundResource(R.drawable.top_ranking_one);
        }
        if (helper.getAdapterPosition() == 1) {
            mIv.setBackgroundResource(R.drawable.top_ranking_two);
        }
        if (helper.getAdapterPosition() == 2) {
            mIv.setBackgroundResource(R.drawable.top_ranking_three);
        }

        // Falls back to tv_no_choice when total_times is empty, as in the other ranking rows.
        mTvTotalTimes.setText(mContext.getString(R.string.tv_times, StringUtils.isNotEmpty(bean.getTotal_times()) ? bean.getTotal_times() : mContext.getString(R.string.tv_no_choice)));

    }
}
