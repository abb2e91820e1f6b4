package database;

import sqlite.SupportSQLiteOpenHelperCallback;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class DatabaseConfig {

    public final Context context;
    public final String name;

    public final SupportSQLiteOpenHelperCallback callback;

    public final boolean primaryOption;

    public final boolean secondaryOption;

    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelperCallback callback, boolean primaryOption, boolean secondaryOption) {
        // The callback goes through checkNotNullParameter before any field is set. The other arguments are stored
        // as given.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.primaryOption = primaryOption;
        this.secondaryOption = secondaryOption;
    }
}
