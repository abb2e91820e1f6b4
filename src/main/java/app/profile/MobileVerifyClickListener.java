/*
 * Checks the typed mobile number, then sends a change-mobile request built from the stored user id
 * and token. It shows the progress bar in place of the dialog's buttons while the request is under
 * way.
 */
package app.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import api.ApiClient;

import app.info.AppInfo;
import app.settings.alarm.ProfileClickListener;
import app.settings.alarm.ProfileResponseCallback;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.settings.ProfileUserActivity;
import ir.galvolia.meta.call.CallServer;

/**
 * The send button of the change-mobile dialog: checks the number (Persian or Arabic digits are
 * read as Latin ones), hides the buttons behind the progress bar and asks the server to change it;
 * ProfileResponseCallback kind 0 handles the reply.
 */
public final class MobileVerifyClickListener implements View.OnClickListener {
    public final ProfileClickListener owner;
    public final EditText phoneInput;
    public final LinearLayout buttons;
    public final ProgressBar progressBar;

    public MobileVerifyClickListener(ProfileClickListener owner, EditText phoneInput, LinearLayout buttons, ProgressBar progressBar) {
        this.owner = owner;
        this.phoneInput = phoneInput;
        this.buttons = buttons;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View view) {
        ProfileUserActivity activity = owner.activity;
        // Digits are made Latin before the match, so a number typed in Persian digits passes the
        // same check as "0912...".
        String mobile = latinDigits(phoneInput.getText().toString().trim());
        // Only 11 digits starting with 09 pass, e.g. 09123456789; spaces inside, a +98 prefix or
        // any other length set the error and send nothing.
        if (!mobile.matches("^09[0-9]{9}$")) {
            phoneInput.setError(activity.getString(R.string.mobile_invalid));
            return;
        }
        phoneInput.setError(null);
        // With the buttons gone, the dialog cannot be tapped again while this request is pending.
        buttons.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        CallServer request = new CallServer();
        request.version = AppInfo.getVersionCode(activity);
        request.fild1 = activity.preferenceStore.getUserId();
        request.fild2 = "21";
        request.fild3 = activity.preferenceStore.getToken();
        request.fild4 = mobile;
        ApiClient.getService().changeMobile(request).enqueue(new ProfileResponseCallback(activity, 0));
    }

    /**
     * Maps the Persian digits (U+06F0 to U+06F9) and the Arabic-Indic digits (U+0660 to U+0669) to
     * '0' to '9' by their offset from each range's zero; every other character passes through
     * unchanged.
     */
    static String latinDigits(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u06f0' && c <= '\u06f9') {
                // For example, '۵' (U+06F5) minus U+06F0 is 5, and '0' + 5 gives '5'.
                c = (char) ('0' + (c - '\u06f0'));
            } else if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            }
            out.append(c);
        }
        return out.toString();
    }
}
