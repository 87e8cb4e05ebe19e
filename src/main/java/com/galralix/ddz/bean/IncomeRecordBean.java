/*
 * Income summary: today's, yesterday's and thirty-day totals, all kept as strings, plus a list of
 * per-member rows.
 */
package com.galralix.ddz.bean;

import java.util.List;

public class IncomeRecordBean {
    private String todayMoney;
    private String yesterdayMoney;
    private String thirtyDaysTotalMoney;
    /**
     * Null when never set, so check it before iterating.
     */
    private List<ListBean> list;

    public String getTodayMoney() {
        return todayMoney;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public String getThirtyDaysTotalMoney() {
        return thirtyDaysTotalMoney;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One member's row with id, show name, avatar URL and amount; amount is kept as text exactly
     * as received.
     */
    public static class ListBean {
        private String member_id;
        private String show_name;
        private String head_img_url;
        private String amount;

        public String getMember_id() {
            return member_id;
        }

        public String getShow_name() {
            return show_name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getAmount() {
            return amount;
        }
    }
}
