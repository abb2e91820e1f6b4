/*
 * Each instance owns a pool of two threads, each named "download" and marked daemon, so queued
 * downloads don't keep the process from exiting.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executor of the downloads (daemon threads). */
public final class DownloadExecutors {
    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(2, DownloadExecutors::daemon);

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "download");
        t.setDaemon(true);
        return t;
    }
}
