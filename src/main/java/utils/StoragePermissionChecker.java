/*
 * The granted flag is a snapshot taken when the checker is built and nothing updates it
 * afterwards, so once the permission dialog has been answered a caller needs a fresh checker from
 * getInstance. request asks for the same list that the check tested, always with request code 2.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Whether the storage/media permissions for saving and sharing images are granted (read anew on
 * each get), and their request: the media permissions from API 33, else external storage.
 */
public final class StoragePermissionChecker {
    public boolean granted;

    private StoragePermissionChecker(boolean granted) {
        this.granted = granted;
    }

    static String[] permissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
        }
        // API 28 and below also need write access; API 29 to 32 ask for read access only.
        if (Build.VERSION.SDK_INT <= 28) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static StoragePermissionChecker getInstance(Context context) {
        boolean granted = true;
        for (String permission : permissions()) {
            // The &= keeps false once any permission is missing, so one denied permission out of
            // three makes the whole flag false.
            granted &= context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return new StoragePermissionChecker(granted);
    }

    public static StoragePermissionChecker get(Context context) {
        return getInstance(context);
    }

    public void request(Activity activity) {
        activity.requestPermissions(permissions(), 2);
    }

    public void requestPermission(Activity activity) {
        request(activity);
    }
}
