package app.model;

/**
 * One download as app.download.DownloadTask reads and updates it: where from and to, its settings,
 * how far it got, its state and its listeners. The update screen's job, request.DownloadRequest, is one.
 */
public class DownloadInfo {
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

    public int id;
    /** Where the file is; a redirect replaces it with the new location. */
    public String url;
    public String dirPath;
    public String fileName;
    /** Null for the settings' user agent (DownloadConfig). */
    public String userAgent;
    public int readTimeout;
    public int connectTimeout;
    /** Bytes in the file so far: the next request asks for the rest from here (Range). */
    public long position;
    /** The file's full length; 0 while not known. */
    public long totalBytes;
    /** The file's size and type when the caller knows them; saved with the download's record. */
    public long size;
    public String mimeType;
    /** 1 queued, 2 running, 4 completed, 5 cancelled, 6 failed. */
    public int status;
    public int sequenceNumber;
    public OnProgressListener progressListener;
    public OnPauseListener pauseListener;
    public OnStartListener startListener;
    public OnDownloadListener downloadListener;
}
