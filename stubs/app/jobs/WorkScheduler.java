package app.jobs;

import android.app.job.JobScheduler;
import android.content.Context;

/** Stands in for androidx.work WorkManager(Impl): periodic work on the framework JobScheduler. */
public final class WorkScheduler {
    private static WorkScheduler instance;
    public final Context context;

    private WorkScheduler(Context context) {
        this.context = context;
    }

    public static synchronized WorkScheduler getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new WorkScheduler(app);
        }
        return instance;
    }

    public JobScheduler jobScheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /** One job id per unique work name. */
    public static int jobId(String uniqueName) {
        return uniqueName.hashCode();
    }
}
