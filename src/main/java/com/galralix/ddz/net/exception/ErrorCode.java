/*
 * Integer codes 1001 to 1007 that name client-side failure kinds, such as HTTP, JSON parsing,
 * timeout and SSL errors. The range stays clear of the 200–500 server reply codes in ServerCode.
 */
package com.galralix.ddz.net.exception;

public class ErrorCode {

    /**
     * NetManager错误
     */
    public static final int SERVER_ERROR = 1001;
    /**
     * HTTP错误
     */
    public static final int HTTP_ERROR = 1002;
    /**
     * JSON解析错误
     */
    public static final int PARSE_ERROR = 1003;
    /**
     * 网络超时
     */
    public static final int TIMEOUT = 1004;
    /**
     * SSL错误
     */
    public static final int SSL_ERROR = 1005;
    /**
     * NetWork错误
     */
    public static final int NETWORK_ERROR = 1006;
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1007;

}
