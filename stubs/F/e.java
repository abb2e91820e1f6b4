package F;

import android.content.Context;

/** Stands in for androidx.core ContextCompat.checkSelfPermission (obfuscated F.e). */
public final class e {
    private e() {
    }

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
