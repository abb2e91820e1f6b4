/*
 * Shows the stored profile. onCreate fills the username and mobile labels and the editable name
 * and email fields from shared preferences. It then routes logout, save, change-password and
 * profile-image clicks to ProfileClickListener tags 0 to 3. Back is swallowed unless the progress
 * bar is GONE.
 */
package ir.galvolia.meta.activity.settings;

import prefs.AppSettings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import util.DateValidator;

import base.BaseActivity;

import ir.galvolia.meta.R;

import app.settings.alarm.ProfileClickListener;

public class ProfileUserActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public EditText emailInput;
    public EditText nameInput;
    public TextView usernameText;
    public TextView mobileText;
    public AppSettings preferenceStore;
    public Button saveButton;
    public Button logoutButton;
    public ImageView profileImage;
    /** The controls a request disables: the mobile-change image and the change-password link. */
    public ImageView avatarImage;
    public TextView changePasswordLink;
    public TextView changePasswordText;
    public ProgressBar progressBar;
    public Dialog loadingDialog;

    // Back navigation is blocked while the progress bar is shown
    @Override
    public final void onBackPressed() {
        // The test is for GONE, not VISIBLE, so an INVISIBLE progress bar also blocks back.
        // Whatever shows the bar must set it to GONE afterwards, or back stays disabled.
        if (this.progressBar.getVisibility() == View.GONE) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_profile_user);
        this.changePasswordText = findViewById(R.id.tv_change_password);
        this.usernameText = findViewById(R.id.tv_profile_username);
        this.mobileText = findViewById(R.id.tv_profile_mobile);
        this.nameInput = findViewById(R.id.et_profile_name);
        this.emailInput = findViewById(R.id.et_profile_email);
        this.logoutButton = findViewById(R.id.btn_logout);
        this.saveButton = findViewById(R.id.btn_save);
        this.profileImage = findViewById(R.id.iv_profile);
        this.progressBar = findViewById(R.id.pb_profile);
        // avatarImage and changePasswordLink are aliases of profileImage and changePasswordText,
        // assigned only after those lookups so they are not null.
        this.avatarImage = this.profileImage;
        this.changePasswordLink = this.changePasswordText;
        this.preferenceStore = AppSettings.getInstance(this);
        this.usernameText.setText(this.preferenceStore.preferences.getString("username", ""));
        // Keys are read exactly as spelled, including mobail, and missing values default to empty
        // text. The mobile string is passed through DateValidator.formatDigits before display.
        this.mobileText.setText(DateValidator.formatDigits(this.preferenceStore.preferences.getString("mobail", "")));
        this.nameInput.setText(this.preferenceStore.preferences.getString("name", ""));
        this.emailInput.setText(this.preferenceStore.preferences.getString("email", ""));
        this.saveButton.setOnClickListener(new ProfileClickListener(this, 1));
        this.logoutButton.setOnClickListener(new ProfileClickListener(this, 0));
        this.changePasswordText.setOnClickListener(new ProfileClickListener(this, 2));
        this.profileImage.setOnClickListener(new ProfileClickListener(this, 3));
    }
}
