package app.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of one request to the stat server. The short field names are the ones its users
 * already read.
 */
public class HttpResult {

    public enum Status {
        SUCCESS, FAIL, ERROR
    }

    public Status status;
    /**
     * The reply's code, or -1 when the request failed on this side.
     */
    public int b_3;
    /**
     * The reply's body.
     */
    public String c;
    /**
     * A message: the reply's, or the failure's text.
     */
    public String d;
    /**
     * Config data the reply carries, for updateConfig; null when it carries none.
     */
    public String e;

    public HttpResult() {
    }

    public HttpResult(Status status, int code) {
        this.status = status;
        this.b_3 = code;
    }

    /**
     * Reads a 200 reply, a JSON object with "code", "body", "message" and "config". Code 0 is a
     * SUCCESS and any other code a FAIL; a reply that is not such an object is an ERROR with code
     * -1.
     */
    public static HttpResult parse(String response) {
        HttpResult result = new HttpResult();
        try {
            JSONObject json = new JSONObject(response);
            result.b_3 = json.getInt("code");
            result.status = result.b_3 == 0 ? Status.SUCCESS : Status.FAIL;
            result.c = json.optString("body", null);
            result.d = json.optString("message", null);
            result.e = json.optString("config", null);
        } catch (JSONException ex) {
            result.status = Status.ERROR;
            result.b_3 = -1;
            result.d = ex.toString();
        }
        return result;
    }
}
