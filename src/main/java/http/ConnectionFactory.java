package http;

import app.request.DownloadRequest;

/** The downloader's HTTP client (DownloadConfig.httpClient): a new request for each connection. */
public final class ConnectionFactory {
    public DownloadRequest newRequest() {
        return new DownloadRequest();
    }
}
