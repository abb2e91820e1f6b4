package task;

import android.os.Process;

/**
 * Stand-in for the runnable androidx.core's font thread factory wraps each task in: it runs the
 * task at the given thread priority (8 is below the default 0, as for background work).
 */
public final class DispatchRunnable implements Runnable {
    public final Object owner;
    public final Runnable runnable;
    public final int priority;
    public final boolean daemon;

    public DispatchRunnable(Object owner, Runnable runnable, int priority, boolean daemon) {
        this.owner = owner;
        this.runnable = runnable;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public void run() {
        Process.setThreadPriority(this.priority);
        this.runnable.run();
    }
}
