/*
 * Creates executor threads: type 0 yields a FontWorkerThread around the task, and any other type a
 * plain Thread that runs it through DispatchRunnable.
 */
package app.font;

import java.util.concurrent.ThreadFactory;

import task.DispatchRunnable;

public final class FontThreadFactory implements ThreadFactory {
    public final int type;

    public FontThreadFactory(int type) {
        this.type = type;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0:
                return new FontWorkerThread(runnable);
            default:
                return new Thread(new DispatchRunnable(this, runnable, 8, false));
        }
    }
}
