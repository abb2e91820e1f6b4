package util;

import android.os.Build;

/**
 * Stand-in for media3's Util.SDK_INT: the device's API level.
 */
public final class BuildInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private BuildInfo() {
    }
}
