package ir.galvolia.meta.application;

import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {
    public static MainApplication instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }
}
