/*
 * Moves download progress from the thread that posts it to the main thread, where the listener
 * runs.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.message.ProgressMessage;
import app.model.DownloadInfo;

/** Hands the download task's progress messages (what 1) to the progress listener on the main thread. */
public final class ProgressHandler extends Handler {
    public final DownloadInfo.OnProgressListener listener;

    public ProgressHandler(DownloadInfo.OnProgressListener listener) {
        // Binding to the main looper makes handleMessage, and so onProgress, run on the UI thread
        // whatever thread sends the message.
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // A message with what 1 must carry a ProgressMessage in obj, or this cast throws.
            ProgressMessage progress = (ProgressMessage) msg.obj;
            listener.onProgress(progress.position, progress.totalBytes);
        } else {
            super.handleMessage(msg);
        }
    }
}
