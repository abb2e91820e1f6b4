/*
 * Receives start and progress events from a DownloadRequest and drives the update screen's two
 * progress views from them.
 */
package app.handlers;

import android.view.View;

import ir.galvolia.meta.activity.UpdateActivity;

import request.DownloadRequest;

/** The update download's start and progress listener: shows the progress views and fills them. */
public final class UpdateActivityHolder implements DownloadRequest.OnStartListener, DownloadRequest.OnProgressListener {
    public final UpdateActivity activity;

    public UpdateActivityHolder(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.circleProgress.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(long bytes, long totalBytes) {
        // A total of zero or less gives 0 instead of dividing by zero. The product is computed as
        // a long, so 512 of 2048 bytes gives 51200/2048 = 25 percent without int overflow on large
        // files.
        int percent = totalBytes > 0 ? (int) (bytes * 100 / totalBytes) : 0;
        activity.circleProgress.setProgress(percent);
        activity.progressBar.setProgress(percent);
    }
}
