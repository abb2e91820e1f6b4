/*
 * Validates and submits the sign-up form when mode is 0, and closes the activity for any other
 * mode. The username is first normalized to ASCII. All four fields are then checked in turn, so
 * every invalid field shows its own error at once. Only when all pass does it lock the button,
 * show a non-cancelable progress dialog and send a CallUser request asynchronously, with
 * SignupCallback receiving the reply.
 */
package app.handlers;

import android.app.ProgressDialog;
import android.provider.Settings;
import android.text.Editable;
import android.view.View;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.SignupActivity;
import ir.galvolia.meta.call.CallUser;
import ir.galvolia.meta.entities.User;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.info.AppInfo;
import util.DateValidator;
import api.ApiClient;
import app.download.SignupCallback;

public final class SignupClickListener implements View.OnClickListener {
    public final int mode;
    public final SignupActivity activity;

    public SignupClickListener(SignupActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            String username = activity.usernameField.getText().toString().trim();
            if (username == null) {
                username = "";
            } else {
                // Persian/Arabic digits become ASCII, Arabic yeh/kaf become latin letters, direction marks are dropped
                StringBuilder normalized = new StringBuilder();

                for(char c : username.toCharArray()) {
                    // For example, the extended digit 1781 minus 1728 gives 53, ASCII '5'; the
                    // Arabic-Indic digit 1637 minus 1584 gives the same 53.
                    if (c >= 1776 && c <= 1785) {
                        normalized.append((char)(c - 1728));
                    } else if (c >= 1632 && c <= 1641) {
                        normalized.append((char)(c - 1584));
                    } else if (c == 1610) {
                        normalized.append('y');
                    } else if (c == 1603) {
                        normalized.append('k');
                    } else if ("\u200c\u200d\u200e\u200f\u202a\u202b\u202c\u202d\u202e".indexOf(c) < 0) {
                        normalized.append(c);
                    }
                }

                username = normalized.toString();
            }
            String mobile = activity.mobileField.getText().toString().trim();
            String password = activity.passwordField.getText().toString().trim();
            String confirmPassword = activity.confirmPasswordField.getText().toString().trim();
            boolean valid = true;

            // The username must be 3 to 25 letters, digits, underscores or hyphens; any character
            // from another script left after normalization fails the match.
            if (!Pattern.compile("^[a-zA-Z0-9_-]{3,25}$").matcher(username).matches() || username.isEmpty()) {
                activity.usernameField.setError("فقط حروف انگلیسی، عدد، - و _ بین ۳ تا ۲۵ کاراکتر مجاز است");
                valid = false;
            } else {
                activity.usernameField.setError(null);
            }

            // Accepts exactly eleven ASCII digits starting with 09; only the username is
            // normalized, and Java's \d matches ASCII digits only, so Persian digits here fail.
            if (!mobile.matches("^09\\d{9}$")) {
                activity.mobileField.setError("شماره همراه معتبر وارد کنید (مثال: 09123456789)");
                valid = false;
            } else {
                activity.mobileField.setError(null);
            }

            // Length is counted after trim, so 4 to 10 characters inclusive pass and surrounding
            // spaces don't count.
            if (password.length() < 4 || password.length() > 10) {
                activity.passwordField.setError("رمز باید بین ۴ تا ۱۰ کاراکتر باشد");
                valid = false;
            } else {
                activity.passwordField.setError(null);
            }

            // Both values are trimmed, so trailing spaces in either field don't cause a mismatch.
            if (!confirmPassword.equals(password)) {
                activity.confirmPasswordField.setError("رمز عبور با تکرار آن مطابقت ندارد");
                valid = false;
            } else {
                activity.confirmPasswordField.setError(null);
            }

            if (valid) {
                // This listener never enables the button again, so a second tap cannot send a
                // duplicate registration while the request runs.
                activity.submitButton.setEnabled(false);
                activity.progressDialog = new ProgressDialog(
                        activity,
                        R.style.AppTheme_Dark_Dialog
                );
                activity.progressDialog.setIndeterminate(true);
                // With both cancel settings off, the user cannot dismiss the dialog; it stays up
                // until something else dismisses it.
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.setCanceledOnTouchOutside(false);
                activity.progressDialog.setMessage("ساختن حساب کاربری ...");
                activity.progressDialog.show();
                User user = new User(
                        username,
                        mobile,
                        password,
                        2
                );
                CallUser callUser;
                // "android_id" is the key behind Settings.Secure.ANDROID_ID; its value is sent as
                // the device id.
                String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                (
                        callUser = new CallUser()
                ).user = user;
                // The same product id "21" is sent with the purchase request in
                // PurchaseClickListener.
                callUser.product_id = "21";
                callUser.version = AppInfo.getVersionCode(
                        activity.getApplicationContext()
                );
                callUser.device_id = androidId;
                callUser.device_name = DateValidator.getDeviceName();
                ApiClient
                        .getService()
                        .registerUser(
                                callUser
                        )
                        .enqueue(
                                new SignupCallback(
                                        activity,
                                        user,
                                        false
                                )
                        );
            }
        } else {
            // Any mode other than 0 just closes the sign-up screen without touching the fields.
            activity.finish();
        }
    }
}
