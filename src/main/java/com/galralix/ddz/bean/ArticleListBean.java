/*
 * One page of the article list as received: the page number and its rows. Each row carries display
 * strings (title, tag, price, read and total counts, video length), a link, a share image, a list
 * of image addresses, two ints for article type and image count, and two fields that only the
 * client writes.
 */
package com.galralix.ddz.bean;

import java.util.List;

public class ArticleListBean {
    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * itemType (the row layout) and read are set on the client.
     */
    public static class ListBean {
        private int id;
        private String title;
        private String tagsName;
        private String price;
        private String jumpUrl;
        private String share_img;
        /**
         * The counts arrive as strings and are shown as given; nothing here parses them.
         */
        private String read_times_w;
        private String total_times;
        private String video_time;
        private List<String> img;
        private int article_type;
        private int show_img_num;
        /**
         * Both stay at their Java defaults, 0 and false, until the client sets them, so a row not
         * yet processed reads as type 0 and unread.
         */
        private int itemType;
        private boolean read;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTagsName() {
            return tagsName;
        }

        public String getPrice() {
            return price;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getRead_times_w() {
            return read_times_w;
        }

        public String getTotal_times() {
            return total_times;
        }

        public String getVideo_time() {
            return video_time;
        }

        public List<String> getImg() {
            return img;
        }

        public int getArticle_type() {
            return article_type;
        }

        public int getShow_img_num() {
            return show_img_num;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
