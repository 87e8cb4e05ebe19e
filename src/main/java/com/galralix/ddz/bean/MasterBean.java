/*
 * Read-only profile of one person: string id, name, avatar URL, mobile number and WeChat handle;
 * each field is null until set.
 */
package com.galralix.ddz.bean;

public class MasterBean {
    private String id;
    private String name;
    private String headimgurl;
    private String mobile;
    private String wechat;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWechat() {
        return wechat;
    }
}
