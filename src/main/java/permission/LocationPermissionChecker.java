package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether fine location is granted (read anew on each get), and its request. */
public final class LocationPermissionChecker {
    public boolean granted;

    private LocationPermissionChecker(boolean granted) {
        this.granted = granted;
    }

    public static LocationPermissionChecker getInstance(Context context) {
        return new LocationPermissionChecker(context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public static LocationPermissionChecker get(Context context) {
        return getInstance(context);
    }

    public void request(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    public void requestPermission(Activity activity) {
        request(activity);
    }
}
