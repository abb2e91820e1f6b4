package support;

import request.DownloadRequest;

/** The update download's pause listener: the update cannot be paused, so a pause changes nothing. */
public final class RequestListener implements DownloadRequest.OnPauseListener {
    public final int kind;
    public final boolean flag;

    public RequestListener(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onPause() {
    }
}
