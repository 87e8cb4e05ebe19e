/*
 * One uploaded item: int id and state, title, price, share image and jump URL.
 */
package com.galralix.ddz.bean;

public class UploadHistoryBean {
    private int id;
    /**
     * state is a plain int, 0 when unset; this class does not interpret its values.
     */
    private int state;
    private String title;
    private String price;
    private String share_img;
    private String jumpUrl;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
