package com.galralix.ddz.bean;

/**
 * The install parameters; e is the inviter's code.
 */
public class OpenInstallInstallDataBean {
    /**
     * Keep the field named e, since the value is read by that key.
     */
    private String e;

    public String getE() {
        return e;
    }
}
