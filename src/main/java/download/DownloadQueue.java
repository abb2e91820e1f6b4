package download;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import request.DownloadRequest;

/** The downloads under way, by id, and the number given to the next one. */
public final class DownloadQueue {
    private static final DownloadQueue instance = new DownloadQueue();
    public final ConcurrentHashMap<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    public final AtomicInteger sequence = new AtomicInteger();

    public static DownloadQueue getInstance() {
        return instance;
    }
}
