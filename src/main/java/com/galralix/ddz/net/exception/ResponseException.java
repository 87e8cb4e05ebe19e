package com.galralix.ddz.net.exception;

/**
 * A failure with the code and text shown to the user.
 */
public class ResponseException extends Exception {

    /**
     * The code travels apart from the message, which holds the text shown.
     */
    private final int code;

    public ResponseException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
