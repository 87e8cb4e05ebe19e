/*
 * The task center as groups, each with a code, a name and a list of activities; each activity has
 * a code, name, description, reward amount, jump URL and a done flag.
 */
package com.galralix.ddz.bean;

import java.util.List;

public class TaskCenterBean {
    /**
     * Null when unset; each group's activitys list can be null too, so both levels need a check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String code;
        private String name;
        private List<ActivitysBean> activitys;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<ActivitysBean> getActivitys() {
            return activitys;
        }

        public static class ActivitysBean {
            private String activity_code;
            private String activity_name;
            private String description;
            private String amount;
            private String jump_url;
            /**
             * done is an int, not a boolean, and reads 0 when unset.
             */
            private int done;

            public String getActivity_code() {
                return activity_code;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public String getDescription() {
                return description;
            }

            public String getAmount() {
                return amount;
            }

            public String getJump_url() {
                return jump_url;
            }

            public int getDone() {
                return done;
            }
        }
    }
}
