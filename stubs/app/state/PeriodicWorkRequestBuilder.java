package app.state;

import androidx.work.Worker;

import app.common.WorkSpec;

import java.util.concurrent.TimeUnit;

/** Stands in for androidx.work.PeriodicWorkRequest.Builder: a worker repeated every given number of hours. */
public final class PeriodicWorkRequestBuilder extends WorkRequestBuilder {
    public PeriodicWorkRequestBuilder(long repeatHours, Class<? extends Worker> workerClass) {
        super(new WorkSpec(workerClass.getName(), TimeUnit.HOURS.toMillis(repeatHours), TimeUnit.HOURS.toMillis(repeatHours)));
    }
}
