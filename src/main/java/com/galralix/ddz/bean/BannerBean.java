/*
 * One banner entry: an int action code, a url and a path, all read-only.
 */
package com.galralix.ddz.bean;

public class BannerBean {
    private int action_code;
    private String url;
    private String path;

    public int getAction_code() {
        return action_code;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
