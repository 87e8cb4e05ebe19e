package com.galralix.ddz.net;

/**
 * The wrapper every API answer comes in: {"code": 200, "message": "...", "data": ...}.
 */
public class BaseResponse<T> {

    private int code;

    private String message;

    /**
     * data is public as well as having a getter. It is null when the answer has no data key.
     */
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
