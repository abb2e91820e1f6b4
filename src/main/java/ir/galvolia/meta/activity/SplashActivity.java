package ir.galvolia.meta.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.task.DispatchRunnable;

import base.BaseActivity;

import ir.galvolia.meta.R;

/**
 * The launcher: shows the splash layout, then DispatchRunnable kind 17 opens the login screen and
 * finishes this one.
 */
public class SplashActivity extends BaseActivity {
    public static final long DELAY_MS = 1500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(17, this), DELAY_MS);
    }
}
