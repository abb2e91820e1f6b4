/*
 * Handles server replies for the profile screen, with the branch chosen by the action given at
 * construction. Action 0 serves the mobile number dialog, and any other action serves the profile
 * save. On an ok status, it stores the returned fields through AppSettings.saveUser and shows a
 * success message. Otherwise it shows the server's message, or the generic server error when the
 * body is null. The profile save branch re-enables the controls that ProfileClickListener locked
 * on success, on error and on failure.
 */
package app.settings.alarm;

import android.content.SharedPreferences;
import android.view.View;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.settings.ProfileUserActivity;
import ir.galvolia.meta.callback.CallbackServer;

import prefs.AppSettings;

import common.DialogUtil;

import util.DateValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileResponseCallback implements Callback {
    // selects which request this callback handles
    public final int action;
    public final ProfileUserActivity activity;

    public ProfileResponseCallback(ProfileUserActivity profileUserActivity, int action) {
        this.action = action;
        this.activity = profileUserActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        ProfileUserActivity profileUserActivity = this.activity;
        switch (this.action) {
            case 0:
                profileUserActivity.loadingDialog.dismiss();
                DialogUtil.showMessage(1, profileUserActivity, profileUserActivity.getResources().getString(R.string.error_server));
                return;
            default:
                DialogUtil.showMessage(1, profileUserActivity, profileUserActivity.getResources().getString(R.string.error_server));
                profileUserActivity.progressBar.setVisibility(View.GONE);
                profileUserActivity.logoutButton.setVisibility(View.VISIBLE);
                profileUserActivity.saveButton.setEnabled(true);
                profileUserActivity.avatarImage.setEnabled(true);
                profileUserActivity.changePasswordLink.setEnabled(true);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ProfileUserActivity profileUserActivity = this.activity;
        switch (this.action) {
            case 0: {
                CallbackServer callbackServer = (CallbackServer) response.body();
                // A null body, which Retrofit returns for unsuccessful HTTP responses, falls
                // through to the error path with the generic server message.
                if (callbackServer != null && callbackServer.status.equals("ok")) {
                    AppSettings appSettings = profileUserActivity.preferenceStore;
                    // Only the mobile argument changes here: fild1 from the reply takes the second
                    // position. Username, token, name, email and user id are reread from
                    // preferences, so saveUser writes them back unchanged.
                    appSettings.saveUser(((SharedPreferences) appSettings.preferences).getString("username", ""), callbackServer.fild1, profileUserActivity.preferenceStore.getToken(), ((SharedPreferences) profileUserActivity.preferenceStore.preferences).getString("name", ""), ((SharedPreferences) profileUserActivity.preferenceStore.preferences).getString("email", ""), profileUserActivity.preferenceStore.getUserId());
                    profileUserActivity.loadingDialog.dismiss();
                    // The displayed number is formatted from the reply's fild1, not reread from
                    // preferences.
                    profileUserActivity.mobileText.setText(DateValidator.formatPhone(callbackServer.fild1));
                    DialogUtil.showMessage(1, profileUserActivity, "\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0631\u062f");
                    return;
                }
                profileUserActivity.loadingDialog.dismiss();
                DialogUtil.showMessage(1, profileUserActivity, callbackServer != null ? callbackServer.message : profileUserActivity.getResources().getString(R.string.error_server));
                return;
            }
            default: {
                CallbackServer callbackServer = (CallbackServer) response.body();
                if (callbackServer != null && callbackServer.status.equals("ok")) {
                    AppSettings appSettings = profileUserActivity.preferenceStore;
                    // Here fild1 and fild2 from the reply take the fourth and fifth positions,
                    // where the mobile branch passes the stored name and email. The mobile number
                    // is kept from preferences.
                    appSettings.saveUser(((SharedPreferences) appSettings.preferences).getString("username", ""), ((SharedPreferences) profileUserActivity.preferenceStore.preferences).getString("mobail", ""), profileUserActivity.preferenceStore.getToken(), callbackServer.fild1, callbackServer.fild2, profileUserActivity.preferenceStore.getUserId());
                    // The phone label is refreshed from the stored mobail value after saveUser has
                    // run.
                    profileUserActivity.mobileText.setText(DateValidator.formatPhone(((SharedPreferences) appSettings.preferences).getString("mobail", "")));
                    DialogUtil.showMessage(1, profileUserActivity, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f");
                } else {
                    DialogUtil.showMessage(1, profileUserActivity, callbackServer != null ? callbackServer.message : profileUserActivity.getResources().getString(R.string.error_server));
                }
                // These lines run after both the ok path and the error path, undoing the locking
                // done before the request was sent.
                profileUserActivity.progressBar.setVisibility(View.GONE);
                profileUserActivity.logoutButton.setVisibility(View.VISIBLE);
                profileUserActivity.saveButton.setEnabled(true);
                profileUserActivity.avatarImage.setEnabled(true);
                profileUserActivity.changePasswordLink.setEnabled(true);
                return;
            }
        }
    }
}
