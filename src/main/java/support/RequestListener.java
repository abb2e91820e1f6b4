package support;

import request.DownloadRequest;

/** The update download's pause listener: the update cannot be paused, so a pause changes nothing. */
public final class RequestListener implements DownloadRequest.OnPauseListener {
    public RequestListener(int kind, boolean flag) {
    }

    @Override
    public void onPause() {
    }
}
