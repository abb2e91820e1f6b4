package app.state;

import app.common.WorkSpec;

/** Stands in for androidx.work.WorkRequest.Builder: edits the WorkSpec, then builds the request. */
public abstract class WorkRequestBuilder {
    public final WorkSpec workSpec;

    protected WorkRequestBuilder(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }

    public WorkRequest build() {
        return new WorkRequest(new WorkSpec(workSpec.workerClassName, workSpec.intervalDuration, workSpec.flexDuration));
    }
}
