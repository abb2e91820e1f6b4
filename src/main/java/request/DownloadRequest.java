package request;

/** One download: where from, where to, its settings, its state and its listeners. */
public final class DownloadRequest {
    public interface OnStartListener {
        void onStart();
    }

    public interface OnProgressListener {
        void onProgress(long bytes, long totalBytes);
    }

    public interface OnPauseListener {
        void onPause();
    }

    public interface OnDownloadListener {
        void onDownloadComplete();

        void onError(String message);
    }

    public String url;
    public String dirPath;
    public String fileName;
    public String userAgent;
    public int readTimeout;
    public int connectTimeout;
    public int downloadId;
    /** 1 queued, 3 completed, 4 failed. */
    public int status;
    public int sequenceNumber;
    public OnProgressListener progressListener;
    public OnPauseListener pauseListener;
    public OnStartListener startListener;
    public OnDownloadListener downloadListener;
}
