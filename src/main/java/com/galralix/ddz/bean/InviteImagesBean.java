/*
 * One image path; InviteActivity loads each into its image strip.
 */
package com.galralix.ddz.bean;

public class InviteImagesBean {
    private String path;

    public String getPath() {
        return path;
    }
}
