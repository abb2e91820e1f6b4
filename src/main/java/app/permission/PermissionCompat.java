package app.permission;

import android.content.Context;

/** ContextCompat.checkSelfPermission. */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
