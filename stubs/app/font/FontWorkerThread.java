package app.font;

import android.os.Process;

/**
 * Stand-in for androidx.core's font request thread (RequestExecutor's ProcessPriorityThread): runs
 * its task at background priority.
 */
public final class FontWorkerThread extends Thread {
    public FontWorkerThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
