package helpers;

import android.content.SharedPreferences;
import android.view.View;

import common.DialogUtil;

import ir.galvolia.meta.activity.LoginActivity;
import ir.galvolia.meta.callback.CallbackUser;
import ir.galvolia.meta.entities.User;

import license.LicenseStore;

import prefs.AppSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Server replies of the account screens; kind 7 is the login reply: on "ok" the session (user,
 * licence, isLoggedIn) is saved and LoginActivity routes by the licence, else the server's message.
 */
public final class LoginCallback implements Callback<CallbackUser> {
    public static final String NETWORK_ERROR = "ارتباط با سرور برقرار نشد. دوباره تلاش کنید.";
    public static final String NO_LICENCE = "مجوز برنامه از سرور دریافت نشد. لطفا با پشتیبانی تماس بگیرید.";
    public final LoginActivity activity;

    public LoginCallback(int kind, LoginActivity activity, View view) {
        this.activity = activity;
    }

    /**
     * Saves the signed-in user, the licence and isLoggedIn. Returns null when saved, else the message
     * to show (the server's refusal, or a reply without a licence).
     */
    public static String saveSession(AppSettings settings, LicenseStore store, CallbackUser reply) {
        if (reply == null || !"ok".equals(reply.status)) {
            return reply != null && reply.message != null && !reply.message.isEmpty() ? reply.message : NETWORK_ERROR;
        }
        if (reply.data == null || reply.data.isEmpty()) {
            return NO_LICENCE;
        }
        User user = reply.user;
        settings.saveUser(user.getUsername(), user.getMobile(), user.getToken(), user.getName(), user.getEmail(), user.getUserId());
        store.savePurchaseCode(reply.data);
        ((SharedPreferences) settings.preferences).edit().putBoolean("isLoggedIn", true).commit();
        return null;
    }

    private void done() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.loginButton.setEnabled(true);
    }

    @Override
    public final void onResponse(Call<CallbackUser> call, Response<CallbackUser> response) {
        done();
        String error = saveSession(AppSettings.getInstance(activity), activity.licenseStore, response.body());
        if (error == null) {
            activity.routeUser();
        } else {
            DialogUtil.showMessage(1, activity, error);
        }
    }

    @Override
    public final void onFailure(Call<CallbackUser> call, Throwable t) {
        done();
        DialogUtil.showMessage(1, activity, NETWORK_ERROR);
    }
}
