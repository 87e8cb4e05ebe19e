/*
 * Per-hour visit counts: each entry pairs an int hour with an int valid visit number.
 */
package com.galralix.ddz.bean;

import java.util.List;

public class TrendChartDailyBean {
    /**
     * Entries keep the received order; nothing here sorts them by hour.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int hour;
        private int valid_visit;

        public int getHour() {
            return hour;
        }

        public int getValid_visit() {
            return valid_visit;
        }
    }
}
