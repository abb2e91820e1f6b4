/*
 * Sends warnings straight to android.util.Log.
 */
package app.state;

import android.util.Log;

/** Stands in for WorkManager's internal Logger. */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
