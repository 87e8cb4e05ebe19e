package app.device;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Lets stat work wait for the SDK's init, which runs elsewhere and ends the init future with
 * whether it succeeded.
 */
public class InitWaiter {

    public final Future<Boolean> init;
    public final long timeoutMillis;

    public InitWaiter(Future<Boolean> init, long timeoutMillis) {
        this.init = init;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Waits until init ends, but no longer than timeoutMillis counted from startTime. True only if
     * init ended in time and succeeded; for example with a 10 s timeout and a startTime 4 s ago,
     * it waits at most 6 s more.
     */
    public boolean waitForInitTimeout(long startTime) {
        // Negative once the deadline has passed; it is clamped to 0 below, so get then only
        // returns a result that is already there.
        long remaining = startTime + timeoutMillis - System.currentTimeMillis();
        try {
            // A null or false result counts as failure, as do interruption, an exception from init
            // and the timeout.
            return Boolean.TRUE.equals(init.get(Math.max(remaining, 0), TimeUnit.MILLISECONDS));
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            return false;
        }
    }
}
