/*
 * Turns taps on the profile screen into a logout, a validated profile update request, a move to
 * the password screen, or the mobile number dialog, depending on the action given at construction.
 * The save path checks the name and e-mail fields, then locks the screen's controls and shows the
 * progress bar. It then sends a CallUser request whose reply goes to ProfileResponseCallback with
 * action 1, which unlocks the controls again. The mobile dialog is stored in the activity's
 * loadingDialog field, where the action 0 paths of ProfileResponseCallback dismiss it.
 */
package app.settings.alarm;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.info.AppInfo;

import util.DateValidator;

import app.profile.MobileVerifyClickListener;

import prefs.AppSettings;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.LoginActivity;

import ir.galvolia.meta.activity.settings.ChangePasswordActivity;
import ir.galvolia.meta.activity.settings.ProfileUserActivity;
import ir.galvolia.meta.call.CallUser;
import ir.galvolia.meta.entities.User;

import api.ApiClient;

/**
 * Click handler for the profile screen. Its actions are: log out, validate and save, open the
 * password change screen, or open the mobile number dialog.
 */
public final class ProfileClickListener implements View.OnClickListener {
    // selects which view of the screen this listener handles
    public final int action;
    public final ProfileUserActivity activity;

    public ProfileClickListener(ProfileUserActivity profileUserActivity, int action) {
        this.action = action;
        this.activity = profileUserActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileUserActivity profileUserActivity = this.activity;
        switch (this.action) {
            case 0:
                // Log out: the stored session is cleared and the login screen starts a new task.
                AppSettings settings = profileUserActivity.preferenceStore;
                settings.beginEdit();
                ((SharedPreferences.Editor) settings.editor).putBoolean("isLoggedIn", false).putString("mobail", "")
                        .putString("username", "").putString("user_id", "");
                // All four values are written through one editor and committed together by this
                // apply, before the login screen is started.
                settings.apply();
                Intent login = new Intent(profileUserActivity, LoginActivity.class);
                // CLEAR_TASK combined with NEW_TASK removes every activity of the current task, so
                // the back button cannot return to the profile after logout.
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                profileUserActivity.startActivity(login);
                profileUserActivity.finish();
                return;
            case 1: {
                String name = profileUserActivity.nameInput.getText().toString();
                String email = profileUserActivity.emailInput.getText().toString();
                // valid is first set by the empty name check, and the later checks can only turn
                // it false. For example, the name "Al" passes the empty check but fails the 3 to
                // 25 character range.
                boolean valid;
                if (name.isEmpty()) {
                    profileUserActivity.nameInput.setError("\u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                    valid = false;
                } else {
                    profileUserActivity.nameInput.setError(null);
                    valid = true;
                }
                // An empty name also fails this check, because its length is 0, so its error text
                // is replaced by the length message. A 26 character name is rejected the same way.
                if (name.length() >= 3 && name.length() <= 25) {
                    profileUserActivity.nameInput.setError(null);
                } else {
                    profileUserActivity.nameInput.setError("\u0628\u06cc\u0646 \u06f3 \u0627\u0644\u06cc \u06f2\u06f5 \u06a9\u0627\u0631\u06a9\u062a\u0631 \u0628\u0627\u06cc\u062f \u0628\u0627\u0634\u062f");
                    valid = false;
                }
                // an empty e-mail blocks saving without showing an error
                if (!email.isEmpty()) {
                    // Patterns.EMAIL_ADDRESS is the platform's e-mail pattern. An address that
                    // does not match gets a field error and blocks saving.
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        profileUserActivity.emailInput.setError(null);
                    } else {
                        profileUserActivity.emailInput.setError("\u067e\u0633\u062a \u0627\u0644\u06a9\u062a\u0631\u0648\u0646\u06cc\u06a9 \u0635\u062d\u06cc\u062d \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                        valid = false;
                    }
                } else {
                    valid = false;
                }
                if (valid) {
                    // The controls are locked before the request is sent, so logout, a second save
                    // and navigation are blocked while it runs. The default branch of
                    // ProfileResponseCallback unlocks them in both onResponse and onFailure.
                    profileUserActivity.logoutButton.setVisibility(View.GONE);
                    profileUserActivity.saveButton.setEnabled(false);
                    profileUserActivity.progressBar.setVisibility(View.VISIBLE);
                    profileUserActivity.avatarImage.setEnabled(false);
                    profileUserActivity.changePasswordLink.setEnabled(false);
                    // The fields are read again here and give the same text that passed validation
                    // just above.
                    String newName = profileUserActivity.nameInput.getText().toString();
                    String newEmail = profileUserActivity.emailInput.getText().toString();
                    String token = profileUserActivity.preferenceStore.getToken();
                    String userId = profileUserActivity.preferenceStore.getUserId();
                    // The User is built from the stored token and user id, so the request
                    // identifies the account from saved login state rather than from the form.
                    User user = new User(token, userId);
                    user.setEmail(newEmail);
                    user.setName(newName);
                    // ANDROID_ID from Settings.Secure is sent as the device id, alongside the
                    // device name and the app version code.
                    String androidId = Settings.Secure.getString(profileUserActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                    CallUser callUser = new CallUser();
                    callUser.user = user;
                    callUser.product_id = "21";
                    callUser.version = AppInfo.getVersionCode(profileUserActivity.getApplicationContext());
                    callUser.device_id = androidId;
                    callUser.device_name = DateValidator.getDeviceName();
                    // enqueue runs the call asynchronously and returns at once. Action 1 sends the
                    // reply to the callback's default branch, which handles the profile update.
                    ApiClient.getService().updateUser(callUser).enqueue(new ProfileResponseCallback(profileUserActivity, 1));
                }
                return;
            }
            case 2:
                profileUserActivity.startActivity(new Intent(profileUserActivity, ChangePasswordActivity.class));
                return;
            default: {
                // A new dialog is created on every tap and replaces the one held in loadingDialog,
                // so later dismiss calls reach the most recent dialog.
                Dialog dialog = new Dialog(profileUserActivity, R.style.YearDialog);
                profileUserActivity.loadingDialog = dialog;
                dialog.setContentView(R.layout.dialog_change_mobile);
                profileUserActivity.loadingDialog.setCancelable(true);
                EditText phoneInput = (EditText) profileUserActivity.loadingDialog.findViewById(R.id.et_mobile);
                // The input is pre-filled with the stored mobail value, or left empty when none
                // has been saved.
                phoneInput.setText(((SharedPreferences) profileUserActivity.preferenceStore.preferences).getString("mobail", ""));
                Button closeButton = (Button) profileUserActivity.loadingDialog.findViewById(R.id.btn_close);
                Button sendButton = (Button) profileUserActivity.loadingDialog.findViewById(R.id.btn_send);
                LinearLayout buttons = (LinearLayout) profileUserActivity.loadingDialog.findViewById(R.id.ll_buttons);
                ProgressBar progressBar = (ProgressBar) profileUserActivity.loadingDialog.findViewById(R.id.loading_progress);
                // The send button's listener receives this listener together with the dialog's
                // input, button row and progress bar. The close button gets the shared listener
                // with this listener as its argument.
                sendButton.setOnClickListener(new MobileVerifyClickListener(this, phoneInput, buttons, progressBar));
                closeButton.setOnClickListener(new click.SharedClickListener(18, this));
                profileUserActivity.loadingDialog.show();
                return;
            }
        }
    }
}
