package app.common;

/** Stands in for WorkManager's WorkSpec: the worker class and its period and flex, in milliseconds. */
public final class WorkSpec {
    public static final String TAG = "WM-WorkSpec";
    public final String workerClassName;
    public long intervalDuration;
    public long flexDuration;

    public WorkSpec(String workerClassName, long intervalDuration, long flexDuration) {
        this.workerClassName = workerClassName;
        this.intervalDuration = intervalDuration;
        this.flexDuration = flexDuration;
    }
}
