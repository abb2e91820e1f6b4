/*
 * Downloads one file into dirPath/fileName and reports start, progress and the final result to the
 * listeners in DownloadInfo. run calls download, which reads any saved DownloadRecord, issues the
 * request through DownloadManager and Redirects, and copies the body into the file from the
 * current position. For a server that answers 206, a database record makes later resumption
 * possible: it is written when the download starts, its position is updated at each sync, and it
 * is removed when the copy finishes. Start and result callbacks are posted to the main looper,
 * while progress goes through ProgressHandler.
 */
package app.download;

import app.database.DownloadDatabase;
import app.database.DownloadRecord;
import app.handler.ProgressHandler;
import app.io.FileOutput;
import app.message.ProgressMessage;
import app.model.DownloadInfo;
import app.request.DownloadRequest;
import download.Redirects;

import android.os.Handler;
import android.os.Looper;


import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class DownloadTask implements Runnable {
    public final DownloadInfo info;
    public DownloadRequest request;
    public int responseCode;
    public InputStream inputStream;
    public FileOutput output;
    public long totalBytes;
    public boolean resumeSupported;
    public long lastSyncPosition;
    public long lastSyncTime;
    public String etag;
    public String filePath;
    public ProgressHandler handler;

    public DownloadTask(DownloadInfo info) {
        this.info = info;
    }

    /**
     * Downloads the file, then tells the download listener on the main thread that it is complete
     * or why not. A file that cannot be resumed (no 206 answer) is not kept after a failure.
     */
    @Override
    public final void run() {
        DownloadInfo info = this.info;
        // Status is 2 while running and becomes 4 on success or 6 on error. sendProgress stays
        // silent while it is 5.
        info.status = 2;
        this.filePath = new File(info.dirPath, info.fileName).getPath();
        if (info.progressListener != null) {
            this.handler = new ProgressHandler(info.progressListener);
        }
        String error;
        try {
            error = download();
        } catch (IOException | IllegalAccessException e) {
            if (!this.resumeSupported) {
                deleteFile();
            }
            error = String.valueOf(e.getMessage());
        } finally {
            // Closing the output syncs it first, so a resumable download records its last written
            // position even on failure, as long as the sync succeeds.
            closeStreams(this.output);
            if (this.request != null) {
                this.request.close();
            }
        }
        SignupCallback.getInstance().requests.remove(info.id);
        info.status = error == null ? 4 : 6;
        // The lambda needs an effectively final copy, because error is assigned in both the try
        // and the catch.
        String message = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (message == null) {
                info.downloadListener.onDownloadComplete();
            } else {
                info.downloadListener.onError(message);
            }
        });
    }

    /**
     * Resumes from the saved record while its partial file is still there, follows redirects and
     * starts over where restartIfChanged says so. Returns null once the file is complete, or the
     * server's error.
     */
    private String download() throws IOException, IllegalAccessException {
        DownloadInfo info = this.info;
        File file = new File(this.filePath);
        DownloadRecord saved = loadInfo();
        // A record whose partial file is gone cannot be resumed, so it is dropped and the download
        // starts at 0.
        if (saved != null && !file.exists()) {
            DownloadManager.instance.getDatabase().remove(info.id);
            saved = null;
        }
        info.position = saved != null ? saved.position : 0;
        info.totalBytes = saved != null ? saved.totalBytes : 0;
        this.request = DownloadManager.instance.newRequest();
        this.request.prepare(info);
        // follow may return a different request object, so the field is replaced before execute.
        this.request = Redirects.follow(this.request, info);
        this.responseCode = this.request.execute();
        // The ETag comes from this first response. restartIfChanged may re-issue the request,
        // after which responseCode reflects the new response.
        this.etag = this.request.header("ETag");
        if (restartIfChanged(saved)) {
            saved = null;
        }
        if (this.responseCode < 200 || this.responseCode > 299) {
            // Consumes the error body before returning. For example, 404 yields "HTTP 404", which
            // run passes to onError.
            drainStream(this.request.errorStream());
            return "HTTP " + this.responseCode;
        }
        // Only a partial answer (206) continues the file; any other writes it from its start.
        this.resumeSupported = this.responseCode == 206;
        if (!this.resumeSupported) {
            deleteFile();
            info.position = 0;
        }
        // A restored total is kept; only 0 is replaced by the response's content length.
        if (info.totalBytes == 0) {
            info.totalBytes = this.request.contentLength();
        }
        this.totalBytes = info.totalBytes;
        // A record is stored only for a resumable response that has none yet, which includes the
        // case after a restart cleared it.
        if (this.resumeSupported && saved == null) {
            saveInfo();
        }
        new Handler(Looper.getMainLooper()).post(() -> info.startListener.onStart());
        this.inputStream = this.request.stream();
        file.getParentFile().mkdirs();
        this.output = new FileOutput(file);
        // The offset is 0 unless the response was 206 and a saved position was restored.
        this.output.file.seek(info.position);
        byte[] buffer = new byte[8192];
        for (int n; (n = this.inputStream.read(buffer)) != -1; ) {
            this.output.stream.write(buffer, 0, n);
            info.position += n;
            sendProgress();
            syncPeriodically(this.output);
        }
        if (this.resumeSupported) {
            DownloadManager.instance.getDatabase().remove(info.id);
        }
        return null;
    }

    public final boolean restartIfChanged(DownloadRecord savedInfo) throws IOException, IllegalAccessException {
        // A 416 answer always restarts. Otherwise a restart happens only when both ETags exist and
        // differ.
        if (this.responseCode != 416) {
            String etag = this.etag;
            if (etag == null || savedInfo == null) {
                return false;
            }
            String savedEtag = savedInfo.etag;
            if (savedEtag == null || savedEtag.equals(etag)) {
                return false;
            }
        }
        DownloadInfo info = this.info;
        DownloadManager manager = DownloadManager.instance;
        // Discards the old record and file and resets position and total, so the new request
        // starts from byte 0 and download treats the saved record as gone.
        if (savedInfo != null) {
            manager.getDatabase().remove(info.id);
        }
        deleteFile();
        info.position = 0;
        info.totalBytes = 0;
        this.request = manager.newRequest();
        DownloadRequest request = this.request;
        request.prepare(info);
        this.request = Redirects.follow(request, info);
        this.responseCode = this.request.execute();
        return true;
    }

    public final void saveInfo() {
        DownloadRecord record = new DownloadRecord();
        DownloadInfo info = this.info;
        record.id = info.id;
        record.url = info.url;
        record.etag = this.etag;
        record.size = info.size;
        record.mimeType = info.mimeType;
        record.position = info.position;
        record.totalBytes = this.totalBytes;
        record.timestamp = System.currentTimeMillis();
        DownloadDatabase db = DownloadManager.instance.getDatabase();
        db.insert(record);
    }

    public final DownloadRecord loadInfo() {
        return DownloadManager.instance.getDatabase().find(this.info.id);
    }

    public final void deleteFile() {
        File file = new File(this.filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public final void sendProgress() {
        DownloadInfo info = this.info;
        // No message is sent when there is no progress listener or while status is 5.
        if (info.status != 5 && this.handler != null) {
            long position = info.position;
            long totalBytes = this.totalBytes;
            ProgressMessage progressMessage = new ProgressMessage();
            progressMessage.position = position;
            progressMessage.totalBytes = totalBytes;
            this.handler.obtainMessage(1, progressMessage).sendToTarget();
        }
    }

    public final void syncPeriodically(FileOutput output) {
        long position = this.info.position;
        long time = System.currentTimeMillis();
        long posDiff = position - this.lastSyncPosition;
        long timeDiff = time - this.lastSyncTime;
        // Both limits must pass: more than 65536 new bytes and more than 2000 ms since the last
        // sync. lastSyncTime starts at 0, so the time test holds at first and the first sync
        // follows the first 64 KiB.
        if (posDiff > 65536 && timeDiff > 2000) {
            syncOutput(output);
            this.lastSyncPosition = position;
            this.lastSyncTime = time;
        }
    }

    public final void syncOutput(FileOutput output) {
        try {
            // The data reaches the disk before the database records its position, so a saved
            // position never runs ahead of the file. A failed sync returns without updating the
            // record.
            output.stream.flush();
            output.descriptor.sync();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (this.resumeSupported) {
            DownloadDatabase db = DownloadManager.instance.getDatabase();
            DownloadInfo info = this.info;
            db.updateProgress(info.id, info.position, System.currentTimeMillis());
        }
    }

    public final void closeStreams(FileOutput output) {
        InputStream inputStream = this.inputStream;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (output != null) {
            // A failing sync is only logged and the close below still runs. An Error closes the
            // streams first and is then rethrown.
            try {
                syncOutput(output);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable t) {
                try {
                    output.stream.close();
                    output.file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                throw t;
            }
        }
        if (output != null) {
            try {
                output.stream.close();
                output.file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Reads the stream to its end and discards the content.
    public static void drainStream(InputStream in) {
        if (in != null) {
            BufferedReader reader = null;
            // The reader is closed on every path, which also closes the given stream. An
            // IOException ends quietly, while any other throwable is rethrown after closing.
            try {
                reader = new BufferedReader(new InputStreamReader(in));
                while (reader.readLine() != null) {
                }
            } catch (IOException e) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (NullPointerException | IOException ignored) {
                    }
                }
                return;
            } catch (Throwable t) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (NullPointerException | IOException ignored) {
                    }
                }
                throw t;
            }
            try {
                reader.close();
            } catch (NullPointerException | IOException ignored) {
            }
        }
    }
}
