package androidx.work;

import android.content.Context;

/** Stands in for androidx.work.Worker (WorkManager): work done synchronously on a background thread. */
public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract ListenableWorker.Result doWork();
}
