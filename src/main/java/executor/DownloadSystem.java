package executor;

import android.content.Context;

import app.database.DownloadDatabase;

/** The update download's record store and executors; the last one made is the instance. */
public final class DownloadSystem extends DownloadDatabase {
    private static DownloadSystem instance;
    public final DownloadExecutors executors = new DownloadExecutors();

    public DownloadSystem(Context context, int version) {
        instance = this;
    }

    public static DownloadSystem getInstance() {
        return instance;
    }
}
