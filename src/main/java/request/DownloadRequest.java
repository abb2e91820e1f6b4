package request;

import app.model.DownloadInfo;

/** The update screen's download job: a DownloadInfo, run by app.download.DownloadTask. */
public final class DownloadRequest extends DownloadInfo {
}
