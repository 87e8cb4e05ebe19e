package com.galralix.ddz.net.observer;

/**
 * An error answer turned into an exception. Its message starts with the code, so
 * BaseObserver.onError can find "401" in it.
 */
public class BaseException extends Exception {

    public BaseException(String code, String message) {
        // For code "401" and message "x" the text is "401: x".
        super(code + ": " + message);
    }
}
