/*
 * Share content for an article: title, description, image path, share link, and an int flag for
 * showing a red packet.
 */
package com.galralix.ddz.bean;

public class ArticleShareBean {
    private String title;
    private String desc;
    private String path;
    private String shareUrl;
    private int isShowRedPacket;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPath() {
        return path;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getIsShowRedPacket() {
        return isShowRedPacket;
    }

    /**
     * This is the only setter, so only the red-packet flag can be changed after loading.
     */
    public void setIsShowRedPacket(int isShowRedPacket) {
        this.isShowRedPacket = isShowRedPacket;
    }
}
