package app.request;

import app.model.DownloadInfo;

import download.DownloadConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One HTTP connection of the downloader: asks for a download's bytes from its position on. */
public class DownloadRequest {
    public HttpURLConnection connection;

    /**
     * Connects to the download's URL with its timeouts and user agent, asking for the bytes from
     * its position on. Redirects are left to Redirects.follow.
     */
    public void prepare(DownloadInfo info) throws IOException {
        connection = (HttpURLConnection) new URL(info.url).openConnection();
        connection.setReadTimeout(info.readTimeout);
        connection.setConnectTimeout(info.connectTimeout);
        connection.setInstanceFollowRedirects(false);
        connection.addRequestProperty("Range", "bytes=" + info.position + "-");
        String agent = info.userAgent != null ? info.userAgent : DownloadConfig.instance.userAgent;
        if (agent != null) {
            connection.addRequestProperty("User-Agent", agent);
        }
        connection.connect();
    }

    /** The response code. */
    public int execute() throws IOException {
        return connection.getResponseCode();
    }

    public String header(String name) {
        return connection.getHeaderField(name);
    }

    /** The length of this response's body, -1 when the server does not tell it. */
    public long contentLength() {
        return connection.getContentLengthLong();
    }

    public InputStream stream() throws IOException {
        return connection.getInputStream();
    }

    public InputStream errorStream() {
        return connection.getErrorStream();
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
