package androidx.work;

import android.content.Context;

/** Stands in for androidx.work.ListenableWorker (WorkManager): a unit of background work and its result. */
public abstract class ListenableWorker {
    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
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
