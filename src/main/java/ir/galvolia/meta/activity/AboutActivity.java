/*
 * Shows the app name and version on the About screen and gives each contact button an
 * AboutClickListener whose number tells the listener which action to run.
 */
package ir.galvolia.meta.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import app.handlers.AboutClickListener;

import base.BaseActivity;

import ir.galvolia.meta.R;

/**
 * About screen, opened by the sixth entry of the home grid: the app's version and the contact
 * actions of AboutClickListener (0 e-mail, 1 dial, 2 Telegram, 3 WhatsApp, 4 back).
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // If the package lookup fails, version stays empty and the line shows only the app name
        // and a trailing space.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.app_name) + " " + version);
        // The second argument chooses the action; the numbers 0 to 4 match the order of the
        // buttons.
        findViewById(R.id.about_mail).setOnClickListener(new AboutClickListener(this, 0));
        findViewById(R.id.about_call).setOnClickListener(new AboutClickListener(this, 1));
        findViewById(R.id.about_telegram).setOnClickListener(new AboutClickListener(this, 2));
        findViewById(R.id.about_whatsapp).setOnClickListener(new AboutClickListener(this, 3));
        findViewById(R.id.about_back).setOnClickListener(new AboutClickListener(this, 4));
    }
}
