package http;

import download.DownloadConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import request.DownloadRequest;

/** Opens a request's HTTP connection with its timeouts and user agent (the settings' when it has none). */
public final class ConnectionFactory {
    public HttpURLConnection open(DownloadRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setReadTimeout(request.readTimeout);
        connection.setConnectTimeout(request.connectTimeout);
        connection.setInstanceFollowRedirects(true);
        String agent = request.userAgent != null ? request.userAgent : DownloadConfig.instance.userAgent;
        if (agent != null) {
            connection.setRequestProperty("User-Agent", agent);
        }
        return connection;
    }
}
