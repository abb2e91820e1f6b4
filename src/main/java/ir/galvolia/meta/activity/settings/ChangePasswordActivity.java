/*
 * Shows a password-change form with current, new and confirm fields and hands the button click to
 * a shared listener created with code 17 and this activity. The screen only binds views and loads
 * the settings singleton, and any work on click is done by that listener through the public
 * fields.
 */
package ir.galvolia.meta.activity.settings;

import prefs.AppSettings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;

import click.SharedClickListener;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import ir.galvolia.meta.R;

public class ChangePasswordActivity extends BaseActivity {
    public Button changePasswordButton;
    public TextInputEditText confirmPasswordInput;
    public TextInputEditText currentPasswordInput;
    public AppSettings preferenceStore;
    public ProgressDialog progressDialog;
    public TextInputEditText newPasswordInput;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_password);
        this.changePasswordButton = (Button) findViewById(R.id.btn_change_password);
        this.newPasswordInput = (TextInputEditText) findViewById(R.id.et_new_password);
        this.currentPasswordInput = (TextInputEditText) findViewById(R.id.et_current_password);
        this.confirmPasswordInput = (TextInputEditText) findViewById(R.id.et_confirm_password);
        // The settings store is loaded before the listener is attached, so a click always finds it
        // set.
        this.preferenceStore = AppSettings.getInstance(this);
        this.changePasswordButton.setOnClickListener(new SharedClickListener(17, this));
    }
}
