/*
 * Sends HTTP POST requests, with either a form map encoded into the body or a ready-made string
 * body, and turns each reply into an HttpResult. The form overload encodes its map and hands off
 * to the string overload. That overload adds a timestamp to the query, opens a connection set up
 * by configureConnection and writes the body. It then parses a 200 reply or records any other
 * status as a failure, and repeats the whole exchange only after an EOFException when retry is on.
 */
package app.http;

import android.text.TextUtils;

import app.session.StringUtils;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends POST requests and maps each outcome onto an HttpResult; failures never throw, they come
 * back as an HttpResult with FAIL, -1 and a message.
 */
public class HttpPoster {

    /**
     * When set, this factory is installed on every HTTPS connection by configureConnection; when
     * null, the connection keeps its default factory.
     */
    public SSLSocketFactory sslSocketFactory;
    /**
     * Read at each check of the loop condition in the string overload, so changing it affects
     * later calls.
     */
    public boolean retryEnabled;

    public HttpPoster(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    /**
     * Always passes plainText as false, so no content-type header is set here; only an encoding
     * failure is caught at this level.
     */
    public HttpResult post(String addr, Map<String, String> query, Map<String, Object> form) {
        HttpResult result = new HttpResult();
        try {
            String body = StringUtils.encodeParams(form);
            result = post(addr, query, body, false);
        } catch (UnsupportedEncodingException e) {
            result.status = HttpResult.Status.FAIL;
            result.code = -1;
            result.message = e.toString();
        }
        return result;
    }

    public HttpResult post(String addr, Map<String, String> query, String body, boolean plainText) {
        HttpResult result = new HttpResult();
        int retryCount = 0;
        boolean done = false;
        // Writes into the caller's map, which must therefore be mutable, and overwrites any
        // existing timestamp key; it is set once, so retries send the same value.
        query.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Only an EOFException leads to another attempt, and only when retry is on; three EOFs end
        // the loop with an empty HttpResult.
        do {
            HttpURLConnection conn = null;
            OutputStream ost = null;
            BufferedOutputStream bos = null;
            InputStream ist = null;
            try {
                String urlStr = addr + "?" + StringUtils.encodeParams(query);
                URL url = new URL(urlStr);
                conn = (HttpURLConnection) url.openConnection();
                configureConnection(conn);
                // The length is counted in UTF-8 bytes, not characters: "é" is one character but
                // two bytes, and fixed-length mode needs the exact byte count that will be
                // written.
                int len = body.getBytes("UTF-8").length;
                // Streaming mode has to be chosen before connect(), which is why it comes ahead of
                // the connect call.
                conn.setFixedLengthStreamingMode(len);
                if (plainText) {
                    conn.setRequestProperty("content-type", "text/plain;charset=utf-8");
                    conn.setRequestProperty("content-length", String.valueOf(len));
                }
                conn.connect();
                // An empty body skips the output stream entirely, which still matches the declared
                // length of 0.
                if (!TextUtils.isEmpty(body)) {
                    ost = conn.getOutputStream();
                    bos = new BufferedOutputStream(ost);
                    bos.write(body.getBytes("UTF-8"));
                    bos.flush();
                }
                int code = conn.getResponseCode();
                String res;
                if (code == HttpURLConnection.HTTP_OK) {
                    ist = conn.getInputStream();
                    res = StringUtils.readFully(ist);
                    // Only exactly 200 is parsed as a result; other 2xx codes such as 201 take the
                    // failure branch.
                    result = HttpResult.parse(res);
                } else {
                    // Non-200 replies read the error stream; the status code and body text end up
                    // in message as "code : body".
                    code = conn.getResponseCode();
                    ist = conn.getErrorStream();
                    res = StringUtils.readFully(ist);
                    result.status = HttpResult.Status.FAIL;
                    result.code = -1;
                    result.message = code + " : " + res;
                }
                // Set only once a reply has been handled, so an EOFException leaves it false and
                // the loop may run again.
                done = true;
            } catch (EOFException e) {
                retryCount++;
                try {
                    // Waits 300 ms before the next attempt; an interrupt during the wait is
                    // swallowed and the loop goes on.
                    Thread.sleep(300);
                } catch (InterruptedException e1) {
                    //ignore
                }
            } catch (Exception e) {
                // Any other exception, such as a malformed URL or a timeout, ends the loop at once
                // with no retry.
                done = true;
                result.status = HttpResult.Status.FAIL;
                result.code = -1;
                result.message = e.toString();
            } finally {
                try {
                    if (bos != null) {
                        bos.close();
                    }
                    if (ost != null) {
                        ost.close();
                    }
                    if (ist != null) {
                        ist.close();
                    }
                } catch (IOException e) {
                    //ignore
                }
                // Disconnect sits outside the inner try, so it still runs when one of the close
                // calls throws.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } while (retryEnabled && retryCount < 3 && !done);

        return result;
    }

    /**
     * Must run before connect(), since these setters cannot be applied to an already connected
     * HttpURLConnection. Only the connect timeout of 5 seconds is set; the read timeout keeps the
     * connection's default.
     */
    public final void configureConnection(HttpURLConnection conn) throws Exception {
        if (conn instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
            if (sslSocketFactory != null) {
			    httpsConn.setSSLSocketFactory(sslSocketFactory);
            }
        }
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(5 * 1000);
    }

}
