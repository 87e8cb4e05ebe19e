package com.galralix.ddz.bean;

/**
 * A failed request: the code and the message to show. Also read from an HTTP error body.
 */
public class NetErrorBean {
    private int code;
    private String message;

    /**
     * Both fields are set only here, so an instance never changes.
     */
    public NetErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
