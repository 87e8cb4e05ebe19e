/*
 * An article card: id, title, price, share image, valid visit count as text, jump URL, and a read
 * mark.
 */
package com.galralix.ddz.bean;

/**
 * read is set on the client.
 */
public class TopArticleBean {
    private int id;
    private String title;
    private String price;
    private String share_img;
    private String valid_visit;
    private String jumpUrl;
    /**
     * The only mutable field; it starts false and changes only through setRead, so each new
     * instance begins unread.
     */
    private boolean read;

    public int getId() {
        return id;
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

    public String getValid_visit() {
        return valid_visit;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
