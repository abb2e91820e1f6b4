package download;

import app.download.DownloadManager;
import app.model.DownloadInfo;
import app.request.DownloadRequest;

import java.io.IOException;
import java.net.URL;

/** The downloader's redirect step, which app.download.DownloadTask runs on each prepared request. */
public final class Redirects {
    private Redirects() {
    }

    /**
     * Follows redirects: while the prepared request answers 300-303, 307 or 308, it is closed and a
     * new one is prepared for the Location, which becomes the download's URL. Returns the request
     * that answered otherwise; more than 10 redirects, or one without a Location, fail.
     */
    public static DownloadRequest follow(DownloadRequest request, DownloadInfo info) throws IOException, IllegalAccessException {
        for (int redirects = 0; ; redirects++) {
            int code = request.execute();
            if ((code < 300 || code > 303) && code != 307 && code != 308) {
                return request;
            }
            String location = request.header("Location");
            if (location == null) {
                throw new IllegalAccessException("Location is null");
            }
            if (redirects == 10) {
                throw new IllegalAccessException("Too many redirects");
            }
            request.close();
            info.url = new URL(new URL(info.url), location).toString();
            request = DownloadManager.instance.newRequest();
            request.prepare(info);
        }
    }
}
