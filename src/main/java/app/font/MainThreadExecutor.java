/*
 * Runs tasks by posting them to an Android Handler, which the one-argument constructor binds to
 * the main looper and the two-argument constructor takes as given.
 */
package app.font;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import prefs.AppSettings;

public final class MainThreadExecutor implements Executor {
    public final int type;
    public final Object target;

    public MainThreadExecutor(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public MainThreadExecutor(int type) {
        this.type = type;
        // Both branches create a main-looper handler, so type 2 and other types start out the same
        // here.
        switch (type) {
            case 2:
                this.target = new Handler(Looper.getMainLooper());
                break;
            default:
                this.target = new Handler(Looper.getMainLooper());
                break;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.type) {
            case 0:
                // Touching the runnable throws NullPointerException for null before anything is
                // posted.
                runnable.getClass();
                Handler handler = (Handler) this.target;
                // Handler.post returns false when its looper is quitting; only type 0 turns that
                // into RejectedExecutionException, while types 1 and 2 drop the task.
                if (!handler.post(runnable)) throw new RejectedExecutionException(handler + " is shutting down");
                break;
            case 1:
                ((Handler) this.target).post(runnable);
                break;
            case 2:
                ((Handler) this.target).post(runnable);
                break;
            default:
                ((Handler) ((AppSettings) this.target).payload).post(runnable);
                break;
        }
    }
}
