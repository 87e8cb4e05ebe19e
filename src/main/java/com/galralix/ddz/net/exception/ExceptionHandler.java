package com.galralix.ddz.net.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns failures into a ResponseException with a code and a message to show.
 */
public class ExceptionHandler {

    /**
     * Client-side failures get an ErrorCode; an HTTP error keeps its status in the message.
     */
    public static ResponseException handleException(Throwable e) {
        if (e instanceof HttpException) {
            // The HTTP status goes into the message, e.g. 404 gives 网络错误(404), while the code
            // stays HTTP_ERROR.
            return new ResponseException(ErrorCode.HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")", e);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            // This ParseException is android.net's. A java.text.ParseException matches none of
            // these branches and ends up as UNKNOWN.
            return new ResponseException(ErrorCode.PARSE_ERROR, "解析错误", e);
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseException(ErrorCode.TIMEOUT, "网络超时", e);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseException(ErrorCode.NETWORK_ERROR, "网络连接失败", e);
        } else if (e instanceof SSLException) {
            return new ResponseException(ErrorCode.SSL_ERROR, "证书验证失败", e);
        } else {
            // Everything else lands here, including a null e, since instanceof is false for null.
            return new ResponseException(ErrorCode.UNKNOWN, "未知错误", e);
        }
    }

    /**
     * Keeps the server's code, and its message when it sent one; otherwise a text for the code.
     */
    public static ResponseException handleServerException(int code, String msg) {
        // An empty message counts as none, so the code still gets a readable text.
        if (msg == null || msg.isEmpty()) {
            switch (code) {
                case ServerCode.SERVER_CODE_TOKEN_INVALID:
                    msg = "登录已失效，请重新登录";
                    break;
                case ServerCode.SERVER_CODE_NO_TOKEN:
                    msg = "请先登录";
                    break;
                case ServerCode.SERVER_CODE_PARAMETER_ERROR:
                    msg = "参数错误";
                    break;
                case ServerCode.SERVER_CODE_OTHER:
                    msg = "服务器异常";
                    break;
                default:
                    // A code with no case of its own is shown in the brackets.
                    msg = "服务器错误(" + code + ")";
                    break;
            }
        }
        // No cause is passed, because the failure arrived as an answer, not as a Throwable.
        return new ResponseException(code, msg, null);
    }
}
