package androidx.work;

import android.content.Context;

/** Stands in for androidx.work.ListenableWorker (WorkManager): a unit of background work and its result. */
public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext.getApplicationContext();
    }

    public final WorkerParameters getWorkerParameters() {
        return workerParams;
    }

    public abstract static class Result {
        public static final class Success extends Result {
            public Success() {
            }
        }

        public static final class Failure extends Result {
            public Failure() {
            }
        }
    }
}
