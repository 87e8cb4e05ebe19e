/*
 * Exercises AliveLogHandler end to end against an HTTP server on the loopback interface that
 * records each upload it receives. Each test builds a handler with a fresh InitWaiter around a
 * future, logs events by sending message 21 with a StatEvent payload, then calls requestStat and
 * checks uploads, the log file and stored state. The cases are the first-background upload, a
 * refused upload, InitTask timing out or returning stored data, and message 0 stopping the
 * handler's looper.
 */
package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.galralix.ddz.AppTestCase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import app.callback.ConfigStore;
import app.config.InitConfig;
import app.device.InitWaiter;
import app.device.PrefStore;
import app.http.HttpResult;
import app.session.StringUtils;
import app.stat.StatEvent;

/** The stat log of the install-attribution SDK's internals, uploading to a stat server of the test's own. */
public class AliveLogHandlerTest extends AppTestCase {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Each entry records one request as its query, Content-Type and body joined by "|".
     */
    private final List<String> uploads = new ArrayList<>();
    private HttpServer stat;
    /**
     * The HTTP status the server replies with; a test may change it before anything is uploaded.
     */
    private int status = 200;

    @Before
    public void startStatServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the URL below.
        stat = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        stat.createContext("/api/v2/android/key1/stats/events", ex -> {
            uploads.add(ex.getRequestURI().getQuery() + "|" + ex.getRequestHeaders().getFirst("Content-Type") + "|"
                    + StringUtils.readFully(ex.getRequestBody()));
            // The reply carries a config whose installId the first test expects to find stored
            // under key1.
            byte[] reply = "{\"code\":0,\"config\":\"{\\\"installId\\\":\\\"i-1\\\"}\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        stat.start();
        // Points the handler's uploads at this server; it is set before any test builds a handler.
        System.setProperty("ddz.stat_url", "http://127.0.0.1:" + stat.getAddress().getPort());
    }

    @After
    public void stopStatServer() {
        // A delay of 0 stops the server at once, and the next test starts a new one on a fresh
        // port.
        stat.stop(0);
    }

    private AliveLogHandler handler(Looper looper, CompletableFuture<Boolean> init) {
        // The given future decides init: a completed one means init is done, and a pending one
        // never finishes.
        AliveLogHandler handler = new AliveLogHandler(app, looper, new InitWaiter(init, 200),
                new PrefStore(app, "FM_prefs"), new ConfigStore(), new InitConfig());
        // The app key appears in the upload path and keys the stored install id.
        handler.appKey = "key1";
        return handler;
    }

    private static void log(AliveLogHandler handler, String line, String config) {
        handler.sendMessage(Message.obtain(handler, 21, new MessagePayload(new StatEvent(line, config), null, null)));
        // The caller's next step expects this event to have been handled already.
        idleFor(0);
    }

    @Test
    public void eventsAreLoggedAndUploadedOnTheFirstBackgroundThenOnlyAfterTheInterval() throws Exception {
        AliveLogHandler handler = handler(Looper.getMainLooper(), CompletableFuture.completedFuture(true));
        log(handler, "{\"e\":1}", "{\"maxAgeSec\":3600}");
        log(handler, "{\"e\":2}", null);
        // The file holds one logged line per event, each ending in a newline.
        assertEquals("{\"e\":1}\n{\"e\":2}\n", new String(Files.readAllBytes(handler.logFile.toPath()), StandardCharsets.UTF_8));
        handler.requestStat(false);
        idleFor(0);
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0).contains("apiVersion=2.5.0"));
        assertTrue(uploads.get(0).contains("pkg=com.galralix.ddz"));
        // The upload body joins the logged lines with no separator, although the file had
        // newlines.
        assertTrue(uploads.get(0).endsWith("|text/plain;charset=utf-8|{\"e\":1}{\"e\":2}"));
        // A successful upload removes the log file, and the reply's installId is stored.
        assertFalse(handler.logFile.exists());
        assertEquals("i-1", handler.idStore.storage.getId("key1"));
        log(handler, "{\"e\":3}", null);
        // This second background falls within the interval, so no request is sent and the new log
        // stays on disk.
        handler.requestStat(false);
        idleFor(0);
        assertEquals(1, uploads.size());
        assertTrue(handler.logFile.exists());
    }

    @Test
    public void aRefusedUploadKeepsTheLogForTheNextLaunch() {
        // With a 500 reply the upload is refused.
        status = 500;
        AliveLogHandler handler = handler(Looper.getMainLooper(), CompletableFuture.completedFuture(true));
        log(handler, "{\"e\":1}", null);
        handler.requestStat(true);
        idleFor(0);
        assertEquals(1, uploads.size());
        assertTrue(handler.logFile.exists());
        // After the refused upload the log is kept and the handler still treats the next
        // background as the first.
        assertTrue(handler.firstBackground);
    }

    @Test
    public void initTaskTimesOutWithMinus12AndNothingIsUploaded() throws Exception {
        AliveLogHandler handler = handler(Looper.getMainLooper(), new CompletableFuture<>());
        // The stored init message becomes the tail of the error message the task returns.
        handler.prefsProvider.prefs.get().edit().putString("FM_init_msg", "网络异常").commit();
        // The future never completes, so the call returns only once the InitWaiter stops waiting.
        HttpResult result = (HttpResult) new InitTask(handler, System.currentTimeMillis()).call();
        assertEquals(HttpResult.Status.ERROR, result.status);
        assertEquals(-12, result.code);
        assertEquals("初始化时错误：网络异常", result.message);
        log(handler, "{\"e\":1}", null);
        handler.requestStat(true);
        idleFor(0);
        // With init never done, requestStat sends nothing.
        assertTrue(uploads.isEmpty());
    }

    @Test
    public void initTaskReturnsTheStoredInitDataOnceInitIsDone() throws Exception {
        AliveLogHandler handler = handler(Looper.getMainLooper(), CompletableFuture.completedFuture(true));
        // Once init is complete, the stored init data is returned as the result body.
        handler.prefsProvider.prefs.get().edit().putString("FM_init_data", "{\"e\":\"ABC123\"}").commit();
        HttpResult result = (HttpResult) new InitTask(handler, System.currentTimeMillis()).call();
        assertEquals(HttpResult.Status.SUCCESS, result.status);
        assertEquals("{\"e\":\"ABC123\"}", result.body);
    }

    @Test
    public void messageZeroQuitsTheHandlersLooper() throws Exception {
        HandlerThread thread = new HandlerThread("alive-log");
        thread.start();
        // Message 0 goes to a dedicated thread's looper; if the looper quits, the thread ends and
        // join returns within two seconds.
        handler(thread.getLooper(), CompletableFuture.completedFuture(true)).sendEmptyMessage(0);
        thread.join(2000);
        assertFalse(thread.isAlive());
    }
}
