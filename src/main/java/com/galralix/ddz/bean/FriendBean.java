/*
 * Friend list response: a show flag and the rows, nested two levels deep, so callers read
 * getList().getData(). Each row has a name, number, amount and avatar address from the server,
 * plus two fields that the client writes.
 */
package com.galralix.ddz.bean;

import java.util.List;

public class FriendBean {
    /**
     * This is a String, not a boolean, so callers must compare its text value.
     */
    private String isShowFriends;
    private ListBean list;

    public String getIsShowFriends() {
        return isShowFriends;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * itemType (the row layout) and path (the tip image of a client-made row) are set on the client.
         */
        public static class DataBean {
            private String name;
            private String no;
            private String amount;
            private String headimgurl;
            private String path;
            /**
             * Stays 0 until the client sets it.
             */
            private int itemType;

            public String getName() {
                return name;
            }

            public String getNo() {
                return no;
            }

            public String getAmount() {
                return amount;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getPath() {
                return path;
            }

            /**
             * Only path and itemType have setters; the server fields stay read-only after loading.
             */
            public void setPath(String path) {
                this.path = path;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
