/*
 * Nests two levels, so reaching a message takes getList().getData(); either step returns null if
 * that field was never set, so guard both.
 */
package com.galralix.ddz.bean;

import java.util.List;

/**
 * One page of messages, in the list.data form of the other paged answers.
 */
public class MyMessageBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One message; created_at is kept as the raw string, with no date parsing here.
         */
        public static class DataBean {
            private String title;
            private String content;
            private String created_at;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
