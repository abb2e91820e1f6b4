/*
 * Builds each job's worker by reflection, with empty WorkerParameters, on a new thread; a Failure
 * or a stop asks JobScheduler to reschedule.
 */
package app.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Stands in for androidx.work's SystemJobService: runs the job's worker (its doWork) on a background
 * thread each time JobScheduler starts the job. A failed run asks JobScheduler to retry.
 */
public final class WorkerJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        String workerClass = params.getExtras().getString(WorkContinuation.EXTRA_WORKER);
        String name = params.getExtras().getString(WorkContinuation.EXTRA_NAME);
        new Thread(() -> {
            ListenableWorker.Result result = run(workerClass);
            jobFinished(params, result instanceof ListenableWorker.Result.Failure);
        }, "WorkerJobService-" + name).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    private ListenableWorker.Result run(String workerClass) {
        try {
            Worker worker = (Worker) Class.forName(workerClass)
                    .getConstructor(android.content.Context.class, WorkerParameters.class)
                    .newInstance(getApplicationContext(), new WorkerParameters());
            return worker.doWork();
        } catch (ReflectiveOperationException e) {
            Log.e("WorkerJobService", "cannot start " + workerClass, e);
            return new ListenableWorker.Result.Failure();
        }
    }
}
