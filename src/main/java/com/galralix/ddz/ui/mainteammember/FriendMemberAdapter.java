/*
 * Binds friend records to a list through BaseQuickAdapter, and each row's layout comes from the
 * item's own type value. The constructor installs a delegate that reads getItemType and maps type
 * values to layouts. convert then switches on the holder's view type and fills in only the
 * earning-skill image row and the friend row. Rows of other types show their layouts as inflated.
 * The image row is resized to the screen width in setStoryImageSize, which works on decimal
 * strings and catches any failure.
 */
package com.galralix.ddz.ui.mainteammember;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.FriendBean;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.util.List;

public class FriendMemberAdapter extends BaseQuickAdapter<FriendBean.ListBean.DataBean, BaseViewHolder> {

    /** 赚钱技巧 */
    public static final int TYPE_MAKE_MONKEY = 0;
    /** 当日贡献 */
    public static final int TYPE_FRIENDS_INFO = 1;
    /** 好友 */
    public static final int TYPE_FRIEND = 2;
    /** 当前好友为空，向好友发出邀请 */
    public static final int TYPE_EMPTY_FRIENDS = 3;
    /** 无 */
    public static final int TYPE_MAKE_NONE = 4;

    public FriendMemberAdapter(List<FriendBean.ListBean.DataBean> list) {
        super(list);
        // A row's layout follows whatever getItemType returns for that item, so the data list, not
        // the adapter, decides which row kinds appear and in what order.
        setMultiTypeDelegate(new MultiTypeDelegate<FriendBean.ListBean.DataBean>() {
            @Override public int getItemType(FriendBean.ListBean.DataBean entity) {
                return entity.getItemType();
            }
        });

        // Type values 0, 2, 3 and 4 each get a layout here. The earning-skill and friend layouts
        // are the same ones TeamMemberAdapter registers.
        getMultiTypeDelegate()
                .registerItemType(TYPE_MAKE_MONKEY, R.layout.item_team_member_make_monkey)
                .registerItemType(TYPE_FRIEND, R.layout.item_friend_member)
                .registerItemType(TYPE_EMPTY_FRIENDS, R.layout.item_friend_member_null_invite)
                .registerItemType(TYPE_MAKE_NONE, R.layout.item_null);

    }

    @Override public void convert(BaseViewHolder helper, FriendBean.ListBean.DataBean item) {
        // Types 3 and 4, and any value not listed, bind nothing, so those rows keep whatever their
        // layout declares.
        switch (helper.getItemViewType()) {
        case TYPE_MAKE_MONKEY:
            setMakeMoneyDatas(helper, item);
            break;
        case TYPE_FRIENDS_INFO:
            break;
        case TYPE_FRIEND:
            setFriendDatas(helper, item);
            break;
        case TYPE_EMPTY_FRIENDS:
            break;
        default:
        }

    }

    /**
     * 赚钱技巧
     */
    private void setMakeMoneyDatas(BaseViewHolder helper, FriendBean.ListBean.DataBean item) {
        ImageView imgEarningSkill = helper.getView(R.id.img_item_story);
        CommonUtils.loadImageWithFade(mContext, item.getPath(), imgEarningSkill);
        // The view's size is set from the screen width, not from the image as loaded, so the row
        // height is fixed before the picture arrives.
        setStoryImageSize(item, imgEarningSkill);
    }

    private void setFriendDatas(BaseViewHolder helper, FriendBean.ListBean.DataBean item) {
        ImageView imgFriend = helper.getView(R.id.img_item_friend_member_header);
        TextView tvName = helper.getView(R.id.tv_item_friend_member_name);
        TextView tvId = helper.getView(R.id.tv_item_friend_member_id);
        TextView tvlevel = helper.getView(R.id.tv_item_friend_member_level);
        TextView tvTotal = helper.getView(R.id.tv_item_friend_member_total);

        // An empty name or number clears its text, so a recycled view never keeps what it showed
        // before.
        if (StringUtils.isNotEmpty(item.getName()))
            tvName.setText(item.getName());
        else
            tvName.setText("");

        // The number is shown through the format_friend_id string resource rather than raw.
        if (StringUtils.isNotEmpty(item.getNo()))
            tvId.setText(mContext.getString(R.string.format_friend_id, item.getNo()));
        else
            tvId.setText("");

        // The same drawable is passed for both image arguments, so a missing head image looks the
        // same as one still loading.
        CommonUtils.loadImageWithPlaceholderAndError(mContext, item.getHeadimgurl(),
                R.drawable.ic_placeholder, R.drawable.ic_placeholder,
                imgFriend);

        // Unlike name and number, an empty amount shows the text_was_no_data string instead of a
        // blank.
        tvTotal.setText(StringUtils.isNotEmpty(item.getAmount()) ? item.getAmount() : mContext.getString(R.string.text_was_no_data));
    }

    /**
     * 按屏幕宽度调整图片尺寸
     */
    private void setStoryImageSize(FriendBean.ListBean.DataBean listBean, ImageView imgEarningSkill) {
        try {
            int width = StringUtils.getScreenWidth(mContext);
            int height;
            String productImageHeight = "";
            String imageWidth = "";

            // 屏幕宽度 / 图片宽度 * 图片高度
            String proportion = CommonUtils.divideDecimal(String.valueOf(width), String.valueOf(imageWidth));
            String imageHeight = CommonUtils.multiplyDecimal(proportion, String.valueOf(productImageHeight));
            // 取整数部分
            height = Integer.parseInt(imageHeight.substring(0, imageHeight.indexOf(".")));

            StringUtils.setImageViewSize(imgEarningSkill, width, height);
        } catch (Exception e) {
            // Any exception from the size arithmetic or parsing ends here and is only printed, so
            // setImageViewSize is skipped and the view keeps its earlier size.
            e.printStackTrace();
        }
    }

}
