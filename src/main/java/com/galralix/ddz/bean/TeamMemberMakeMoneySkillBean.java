/*
 * One nested setting with a show flag and a picture path.
 */
package com.galralix.ddz.bean;

public class TeamMemberMakeMoneySkillBean {
    private MakeMoneySettingBean make_money_setting;

    public MakeMoneySettingBean getMake_money_setting() {
        return make_money_setting;
    }

    public static class MakeMoneySettingBean {
        /**
         * is_show is a string, not an int or boolean, so a check on it compares text, not numbers.
         */
        private String is_show;
        private String money_skill_pic;

        public String getIs_show() {
            return is_show;
        }

        public String getMoney_skill_pic() {
            return money_skill_pic;
        }
    }
}
