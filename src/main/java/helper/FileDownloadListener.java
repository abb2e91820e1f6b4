/*
 * Callback for the end of the update download. Both outcomes set the activity's downloadDone
 * first; success opens the downloaded file through ApkProvider's content URI, and failure shows a
 * long toast with the error message.
 */
package helper;

import android.content.Intent;
import android.widget.Toast;

import ir.galvolia.meta.activity.UpdateActivity;

import java.io.File;

import request.DownloadRequest;

/** The update download's end: hands the file to the package installer, or tells of the failure; Back works again. */
public final class FileDownloadListener implements DownloadRequest.OnDownloadListener {
    public static final String APK_TYPE = "application/vnd.android.package-archive";
    /**
     * Both fields must be set before the download ends; the callbacks use them without checking
     * for null.
     */
    public UpdateActivity activity;
    public File file;

    @Override
    public void onDownloadComplete() {
        // Set before the installer starts, in the same way as on error.
        activity.downloadDone = true;
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(ApkProvider.uriFor(file), APK_TYPE);
        // The read grant lets the installer open the provider's URI, and a new task is requested
        // for the installer's screen.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(install);
    }

    @Override
    public void onError(String message) {
        activity.downloadDone = true;
        // The error text is added after the fixed Persian prefix.
        Toast.makeText(activity, "دریافت نسخه جدید انجام نشد: " + message, Toast.LENGTH_LONG).show();
    }
}
