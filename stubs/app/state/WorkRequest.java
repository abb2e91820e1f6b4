package app.state;

import app.common.WorkSpec;

/** Stands in for androidx.work.WorkRequest: a built request carrying its WorkSpec. */
public class WorkRequest {
    public final WorkSpec workSpec;

    public WorkRequest(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
