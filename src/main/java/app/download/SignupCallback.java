package app.download;

import android.app.Activity;

import common.DialogUtil;

import helpers.LoginCallback;

import ir.galvolia.meta.activity.SignupActivity;
import ir.galvolia.meta.callback.CallbackUser;
import ir.galvolia.meta.entities.User;

import prefs.AppSettings;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import request.DownloadRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sign-up reply: on "ok" the session is saved as at login and the sign-up screen returns
 * RESULT_OK, so that LoginActivity routes the new user; otherwise the server's message.
 * The same class holds the update downloads under way, by id, and the number given to the next one
 * (getInstance, requests, sequence).
 */
public final class SignupCallback implements Callback<CallbackUser> {
    private static final SignupCallback instance = new SignupCallback(null, null, false);
    public final ConcurrentHashMap<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    public final AtomicInteger sequence = new AtomicInteger();

    public final SignupActivity activity;

    public SignupCallback(SignupActivity activity, User user, boolean flag) {
        this.activity = activity;
    }

    public static SignupCallback getInstance() {
        return instance;
    }

    private void done() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.submitButton.setEnabled(true);
    }

    @Override
    public final void onResponse(Call<CallbackUser> call, Response<CallbackUser> response) {
        done();
        String error = LoginCallback.saveSession(AppSettings.getInstance(activity), activity.sessionManager, response.body());
        if (error == null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            DialogUtil.showMessage(1, activity, error);
        }
    }

    @Override
    public final void onFailure(Call<CallbackUser> call, Throwable t) {
        done();
        DialogUtil.showMessage(1, activity, LoginCallback.NETWORK_ERROR);
    }
}
