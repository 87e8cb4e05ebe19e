/*
 * The master's string id and show name, both read-only and null until set.
 */
package com.galralix.ddz.bean;

public class MyMasterInfoBean {
    private String id;
    private String showName;

    public String getId() {
        return id;
    }

    public String getShowName() {
        return showName;
    }
}
