/*
 * getInstance asks the context once and keeps the answer in granted, so a later grant or revoke
 * shows only on the next getInstance call.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether fine location is granted (read anew on each getInstance). */
public final class LocationPermissionChecker {
    public boolean granted;

    private LocationPermissionChecker(boolean granted) {
        this.granted = granted;
    }

    public static LocationPermissionChecker getInstance(Context context) {
        return new LocationPermissionChecker(context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }
}
