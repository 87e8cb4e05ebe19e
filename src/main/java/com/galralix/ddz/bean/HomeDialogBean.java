/*
 * Three read-only strings, a title, a path and a URL; with only getters, the app cannot change
 * them once set.
 */
package com.galralix.ddz.bean;

public class HomeDialogBean {
    private String title;
    private String path;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
