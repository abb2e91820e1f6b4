package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A background executor for housekeeping and one for the downloads (daemon threads). */
public final class DownloadExecutors {
    public final Executor backgroundExecutor = Executors.newSingleThreadExecutor(DownloadExecutors::daemon);
    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(2, DownloadExecutors::daemon);

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "download");
        t.setDaemon(true);
        return t;
    }
}
