package app.handlers;

import ir.galvolia.meta.activity.UpdateActivity;

public final class UpdateActivityHolder {
    public final UpdateActivity activity;

    public UpdateActivityHolder(UpdateActivity activity) {
        this.activity = activity;
    }
}
