package ir.galvolia.meta.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ir.galvolia.meta.services.ApplicationService;
import prefs.AppSettings;

public class MainApplication extends Application {
    public static MainApplication instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        AppSettings.getInstance(this);
        // The foreground service (date, time and screen-on receivers) runs with the app. Android 12+
        // refuses the start while the process is in the background (started for a job or an alarm).
        try {
            startForegroundService(new Intent(this, ApplicationService.class));
        } catch (IllegalStateException e) {
            Log.w("MainApplication", "ApplicationService not started", e);
        }
    }
}
