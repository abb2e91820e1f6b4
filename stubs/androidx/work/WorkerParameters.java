package androidx.work;

/** Stands in for androidx.work.WorkerParameters (WorkManager): what a worker is started with. */
public final class WorkerParameters {
    /** The unique work name the worker runs under. */
    public final String name;

    public WorkerParameters(String name) {
        this.name = name;
    }
}
