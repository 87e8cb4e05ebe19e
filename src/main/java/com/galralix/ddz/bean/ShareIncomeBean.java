/*
 * One shared item and what it earned: id, type, title, tag, share image, video time, jump URL,
 * amount, creation time and bill count.
 */
package com.galralix.ddz.bean;

public class ShareIncomeBean {
    private int id;
    private String type;
    private String title;
    private String tag_value;
    private String share_img;
    private String video_time;
    private String jumpUrl;
    private String amount;
    private String created_at;
    /**
     * bill_num is an int and reads 0 when unset, unlike the string fields, which read null.
     */
    private int bill_num;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTag_value() {
        return tag_value;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getVideo_time() {
        return video_time;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getBill_num() {
        return bill_num;
    }
}
