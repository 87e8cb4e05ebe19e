/*
 * Login result: an int new-member flag and a level code string, read-only.
 */
package com.galralix.ddz.bean;

public class LoginBean {
    private int isNewMember;
    private String levelCode;

    public int getIsNewMember() {
        return isNewMember;
    }

    public String getLevelCode() {
        return levelCode;
    }
}
