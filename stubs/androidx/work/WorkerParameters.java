package androidx.work;

/** Stands in for androidx.work.WorkerParameters (WorkManager): what a worker is started with. */
public final class WorkerParameters {
}
