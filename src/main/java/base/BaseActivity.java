package base;

import android.view.WindowManager;

import app.ui.HostActivity;

import prefs.AppSettings;

/** The base of the app's screens: keeps the screen on while one shows, when the "keep" setting is on. */
public class BaseActivity extends HostActivity {
    @Override
    protected void onResume() {
        super.onResume();
        if (AppSettings.getInstance(this).preferences.getBoolean("keep", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
