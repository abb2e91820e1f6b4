package compat;

import android.app.Activity;

/** ActivityCompat.requestPermissions: the answer comes to the activity's onRequestPermissionsResult. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static final int REQUEST_CODE = 1;

    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
