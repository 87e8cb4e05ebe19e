package app.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of one request to the stat server.
 */
public class HttpResult {

    public enum Status {
        SUCCESS, FAIL, ERROR
    }

    public Status status;
    /**
     * The reply's code, or -1 when the request failed on this side.
     */
    public int code;
    /**
     * The reply's body.
     */
    public String body;
    /**
     * A message: the reply's, or the failure's text.
     */
    public String message;
    /**
     * Config data the reply carries, for updateConfig; null when it carries none.
     */
    public String config;

    public HttpResult() {
    }

    public HttpResult(Status status, int code) {
        this.status = status;
        this.code = code;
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
            // Read first: when "code" is missing or not a number the whole reply becomes an ERROR,
            // and body and config are never read and stay null.
            result.code = json.getInt("code");
            result.status = result.code == 0 ? Status.SUCCESS : Status.FAIL;
            // With a null fallback an absent key stays null rather than becoming "".
            result.body = json.optString("body", null);
            result.message = json.optString("message", null);
            result.config = json.optString("config", null);
        } catch (JSONException ex) {
            result.status = Status.ERROR;
            result.code = -1;
            result.message = ex.toString();
        }
        return result;
    }
}
