/*
 * Binds team-member list entries to a list through BaseQuickAdapter, picking each row's layout
 * from the entry's own type value. Four types are registered: an earning-skill image row, a team
 * summary row, a friend row and an invite row. convert fills the first three and leaves the invite
 * row as inflated. The summary row puts three friend counts and today's total into string
 * resources. The friend row shows avatar, name, id, level and total. The image row is sized to the
 * screen width using the width and height carried on the same entry.
 */
package com.galralix.ddz.ui.mainteammember;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.TeamMemberBean;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.util.List;

public class TeamMemberAdapter extends BaseQuickAdapter<TeamMemberBean.ListBean, BaseViewHolder> {

    /** 赚钱技巧 */
    public static final int TYPE_MAKE_MONKEY = 0;
    /** 当日贡献 */
    public static final int TYPE_FRIENDS_INFO = 1;
    /** 好友 */
    public static final int TYPE_FRIEND = 2;
    /** 当前好友为空，向好友发出邀请 */
    public static final int TYPE_EMPTY_FRIENDS = 3;

    public TeamMemberAdapter(List<TeamMemberBean.ListBean> list) {
        super(list);
        // The entry's getItemType value picks the layout, so the data list decides which row kinds
        // appear.
        setMultiTypeDelegate(new MultiTypeDelegate<TeamMemberBean.ListBean>() {
            @Override public int getItemType(TeamMemberBean.ListBean entity) {
                return entity.getItemType();
            }
        });

        // Each of the four type constants gets its own layout. The earning-skill and friend
        // layouts are shared with FriendMemberAdapter.
        getMultiTypeDelegate()
                .registerItemType(TYPE_MAKE_MONKEY, R.layout.item_team_member_make_monkey)
                .registerItemType(TYPE_FRIENDS_INFO, R.layout.item_team_member_info)
                .registerItemType(TYPE_FRIEND, R.layout.item_friend_member)
                .registerItemType(TYPE_EMPTY_FRIENDS, R.layout.item_friend_member_null_invite);

    }

    @Override public void convert(BaseViewHolder helper, TeamMemberBean.ListBean item) {
        // The invite row and any unregistered value bind nothing, so those rows keep their
        // layout's static content.
        switch (helper.getItemViewType()) {
        case TYPE_MAKE_MONKEY:
            setMakeMoneyDatas(helper, item);
            break;
        case TYPE_FRIENDS_INFO:
            setFriendsInfoDatas(helper, item);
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
    private void setMakeMoneyDatas(BaseViewHolder helper, TeamMemberBean.ListBean item) {
        ImageView imgEarningSkill = helper.getView(R.id.img_item_story);
        // The image URL comes from getEarning_skill, while setStoryImageSize takes the image's
        // width and height from the same entry to fix the view size.
        CommonUtils.loadImageWithFade(mContext, item.getEarning_skill(), imgEarningSkill);
        setStoryImageSize(item, imgEarningSkill);
    }

    private void setFriendDatas(BaseViewHolder helper, TeamMemberBean.ListBean item) {
        ImageView imgFriend = helper.getView(R.id.img_item_friend_member_header);
        TextView tvName = helper.getView(R.id.tv_item_friend_member_name);
        TextView tvId = helper.getView(R.id.tv_item_friend_member_id);
        TextView tvlevel = helper.getView(R.id.tv_item_friend_member_level);
        TextView tvTotal = helper.getView(R.id.tv_item_friend_member_total);

        // The same drawable is passed for both image arguments, so a missing or failed avatar
        // looks the same as one still loading.
        CommonUtils.loadImageWithPlaceholderAndError(mContext, item.getHead_imgurl(),
                                                     R.drawable.ic_placeholder, R.drawable.ic_placeholder,
                                                     imgFriend);

        // An empty name or id clears its text, so the recycled view's previous text never stays.
        if (StringUtils.isNotEmpty(item.getMemberName()))
            tvName.setText(item.getMemberName());
        else
            tvName.setText("");

        // The member id is shown through the format_friend_id string resource.
        if (StringUtils.isNotEmpty(item.getMember_id()))
            tvId.setText(mContext.getString(R.string.format_friend_id, item.getMember_id()));
        else
            tvId.setText("");

        // Only a trans level exactly equal to "101" gives the B-member text. Any other value, null
        // included (TextUtils.equals returns false then), gives the C-member text.
        tvlevel.setText(mContext.getString(TextUtils.equals(item.getTrans_level(), "101")
                                                   ? R.string.text_level_b_member
                                                   : R.string.text_level_c_member));

        // An empty total shows the text_was_no_data string rather than a blank.
        tvTotal.setText(StringUtils.isNotEmpty(item.getTotal()) ? item.getTotal() :
                                mContext.getString(R.string.text_was_no_data));
    }

    private void setFriendsInfoDatas(BaseViewHolder helper, TeamMemberBean.ListBean item) {
        TextView tvFriendsInfo = helper.getView(R.id.tv_item_team_member_nums);
        TextView tvDayGongxian = helper.getView(R.id.tv_item_team_member_day_gongxian);

        // The counts are passed in the order total, first, second, so format_team_member_nums must
        // take three arguments in that order.
        tvFriendsInfo.setText(mContext.getString(R.string.format_team_member_nums,
                                                 item.getFriendTotal(),
                                                 item.getFirstFriendTotal(),
                                                 item.getSecondFriendTotal()));

        // A missing today total still goes through the format string, so the label stays and only
        // the value reads as no data.
        String dayGongxian = StringUtils.isNotEmpty(item.getTodayTotal()) ? item.getTodayTotal() :
                mContext.getString(R.string.text_was_no_data);

        tvDayGongxian.setText(mContext.getString(R.string.format_team_member_day_gongxian,
                                                 dayGongxian));
    }

    /**
     * 按屏幕宽度和图片宽高比调整图片尺寸
     */
    private void setStoryImageSize(TeamMemberBean.ListBean listBean, ImageView imgEarningSkill) {
        try {
            // With a screen 1080 wide and a 720×480 image, 1080/720 gives 1.5 and 1.5×480 gives
            // 720. The row becomes 1080×720, which keeps the image's 3:2 ratio.
            int width = StringUtils.getScreenWidth(mContext);
            // At this point height holds the image's width, which becomes the divisor string
            // below. height is then overwritten with the computed row height.
            int height = listBean.getEarning_skill_image_width();
            String productImageHeight = String.valueOf(listBean.getEarning_skill_image_height());
            String imageWidth = String.valueOf(height);

            // 屏幕宽度 / 图片宽度 * 图片高度
            String proportion = CommonUtils.divideDecimal(String.valueOf(width), String.valueOf(imageWidth));
            String imageHeight = CommonUtils.multiplyDecimal(proportion, String.valueOf(productImageHeight));
            // 取整数部分
            height = Integer.parseInt(imageHeight.substring(0, imageHeight.indexOf(".")));

            listBean.getEarning_skill_image_height();

            StringUtils.setImageViewSize(imgEarningSkill, width, height);
        } catch (Exception e) {
            // Any failure in the arithmetic, the parse or the resize is only printed, so the row
            // shows without the computed size.
            e.printStackTrace();
        }
    }

}
