package download;

import executor.DownloadSystem;

import http.ConnectionFactory;

/** The update download's settings, one instance: timeouts, user agent, HTTP client, record store and executors. */
public final class DownloadConfig {
    public static final DownloadConfig instance = new DownloadConfig();
    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public ConnectionFactory httpClient;
    public DownloadSystem database;
}
