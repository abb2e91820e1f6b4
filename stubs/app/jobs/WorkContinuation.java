/*
 * Schedules each request directly on JobScheduler under the unique name's hash, so several
 * requests share one job id and the last one scheduled replaces the others.
 */
package app.jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.PersistableBundle;

import app.common.WorkSpec;
import app.state.WorkRequest;

import java.util.List;

/**
 * Stands in for androidx.work WorkContinuationImpl of unique periodic work: enqueue() schedules the
 * request on JobScheduler under its name. Policy 1 (KEEP) leaves a pending job of that name alone;
 * any other policy replaces it.
 */
public final class WorkContinuation {
    public static final int KEEP = 1;
    public static final String EXTRA_WORKER = "worker";
    public static final String EXTRA_NAME = "name";

    private final WorkScheduler scheduler;
    private final String name;
    private final int policy;
    private final List<WorkRequest> requests;

    public WorkContinuation(WorkScheduler scheduler, String name, int policy, List<WorkRequest> requests) {
        this.scheduler = scheduler;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public void enqueue() {
        JobScheduler jobs = scheduler.jobScheduler();
        int id = WorkScheduler.jobId(name);
        if (policy == KEEP && jobs.getPendingJob(id) != null) {
            return;
        }
        for (WorkRequest request : requests) {
            WorkSpec spec = request.workSpec;
            PersistableBundle extras = new PersistableBundle();
            extras.putString(EXTRA_WORKER, spec.workerClassName);
            extras.putString(EXTRA_NAME, name);
            jobs.schedule(new JobInfo.Builder(id, new ComponentName(scheduler.context, WorkerJobService.class))
                    .setPeriodic(spec.intervalDuration, spec.flexDuration)
                    .setPersisted(true)
                    .setExtras(extras)
                    .build());
        }
    }
}
