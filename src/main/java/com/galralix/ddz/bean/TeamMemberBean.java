/*
 * The outer class holds nothing; the nested ListBean is one team row with member id, name, avatar,
 * level, total and today earnings, friend counts, and an earning-skill image with its size.
 */
package com.galralix.ddz.bean;

public class TeamMemberBean {
    public static class ListBean {
        /**
         * itemType is an int read with the row and reads 0 when unset; it is not derived from the
         * other fields.
         */
        private int itemType;
        private String member_id;
        private String memberName;
        private String head_imgurl;
        private String trans_level;
        private String total;
        private String todayTotal;
        /**
         * The three friend counts are separate ints; nothing here checks that friendTotal equals
         * firstFriendTotal plus secondFriendTotal.
         */
        private int friendTotal;
        private int firstFriendTotal;
        private int secondFriendTotal;
        private String earning_skill;
        /**
         * Width and height are ints that read 0 when unset.
         */
        private int earning_skill_image_width;
        private int earning_skill_image_height;

        public int getItemType() {
            return itemType;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getHead_imgurl() {
            return head_imgurl;
        }

        public String getTrans_level() {
            return trans_level;
        }

        public String getTotal() {
            return total;
        }

        public String getTodayTotal() {
            return todayTotal;
        }

        public int getFriendTotal() {
            return friendTotal;
        }

        public int getFirstFriendTotal() {
            return firstFriendTotal;
        }

        public int getSecondFriendTotal() {
            return secondFriendTotal;
        }

        public String getEarning_skill() {
            return earning_skill;
        }

        public int getEarning_skill_image_width() {
            return earning_skill_image_width;
        }

        public int getEarning_skill_image_height() {
            return earning_skill_image_height;
        }
    }
}
