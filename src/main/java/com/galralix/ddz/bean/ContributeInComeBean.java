/*
 * A list of contribution income records, each with a title, the contributor's nickname and avatar
 * address, a number, an amount and a creation time.
 */
package com.galralix.ddz.bean;

import java.util.List;

public class ContributeInComeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String nickname;
        private String headimgurl;
        private String no;
        /**
         * Amount and time are kept as the strings received, so formatting and parsing fall to
         * whoever displays them.
         */
        private String amount;
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNo() {
            return no;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
