/*
 * Offers two Hijri calendar formula choices plus a back image, each wired to a
 * FormolHijriClickListener tagged 0, 1 or 2. This screen stores nothing itself and only exposes
 * the settings store to the listener.
 */
package ir.galvolia.meta.activity.settings;

import prefs.AppSettings;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import ir.galvolia.meta.R;

import app.settings.alarm.FormolHijriClickListener;

public class FormolHijriActivity extends BaseActivity {
    public AppSettings preferenceStore;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_formol_hijri);
        ((ImageView) findViewById(R.id.bt_back)).setOnClickListener(new FormolHijriClickListener(this, 0));
        // Assigned after the back listener is attached, but clicks only arrive after onCreate
        // returns, so the listener still sees it set.
        this.preferenceStore = AppSettings.getInstance(this);
        TextView tabularFormulaText = (TextView) findViewById(R.id.tv_users_formol);
        TextView ummQuraFormulaText = (TextView) findViewById(R.id.tv_ummQura_formol);
        tabularFormulaText.setOnClickListener(new FormolHijriClickListener(this, 1));
        ummQuraFormulaText.setOnClickListener(new FormolHijriClickListener(this, 2));
    }
}
