package app.download;

import app.database.DownloadDatabase;
import app.request.DownloadRequest;

import download.DownloadConfig;

/** The downloader's shared parts as DownloadTask reaches them, taken from the one DownloadConfig. */
public final class DownloadManager {
    public static final DownloadManager instance = new DownloadManager();

    public DownloadDatabase getDatabase() {
        return DownloadConfig.instance.database;
    }

    /** A new HTTP request from the configured client, one per connection. */
    public DownloadRequest newRequest() {
        return DownloadConfig.instance.httpClient.newRequest();
    }
}
