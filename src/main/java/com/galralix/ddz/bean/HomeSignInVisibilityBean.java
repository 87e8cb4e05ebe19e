/*
 * One int flag, sign_in_show, read-only; it reads 0 if never set.
 */
package com.galralix.ddz.bean;

public class HomeSignInVisibilityBean {
    private int sign_in_show;

    public int getSign_in_show() {
        return sign_in_show;
    }
}
