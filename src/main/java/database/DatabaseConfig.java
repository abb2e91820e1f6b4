package database;

import A0.r0_2;

import Q3.g_2;

import android.content.Context;

public final class DatabaseConfig {

    public final Context context;
    public final String name;

    public final r0_2 callback;

    public final boolean primaryOption;

    public final boolean secondaryOption;

    public DatabaseConfig(Context context, String name, r0_2 callback, boolean primaryOption, boolean secondaryOption) {
        // The callback goes through g_2.e before any field is set. The other arguments are stored
        // as given.
        g_2.e(callback, "callback");
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.primaryOption = primaryOption;
        this.secondaryOption = secondaryOption;
    }
}
