package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import request.DownloadRequest;

/**
 * Downloads one request's URL to its directory and file name on an executor thread, and reports the
 * start, the progress and the end to the request's listeners on the main thread.
 */
public final class DownloadTask implements Runnable {
    public final DownloadRequest request;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(request.dirPath, request.fileName);
        HttpURLConnection connection = null;
        try {
            connection = DownloadConfig.instance.httpClient.open(request);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLengthLong();
            main.post(() -> request.startListener.onStart());
            long done = 0;
            long lastReport = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (done - lastReport >= 65536 || done == total) {
                        long bytes = lastReport = done;
                        main.post(() -> request.progressListener.onProgress(bytes, total));
                    }
                }
            }
            request.status = 3;
            main.post(() -> request.downloadListener.onDownloadComplete());
        } catch (IOException e) {
            file.delete();
            request.status = 4;
            String message = String.valueOf(e.getMessage());
            main.post(() -> request.downloadListener.onError(message));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            DownloadQueue.getInstance().requests.remove(request.downloadId);
        }
    }
}
