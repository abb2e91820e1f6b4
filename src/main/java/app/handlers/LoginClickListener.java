/*
 * Handles clicks on the login screen by action code. Code 0 normalizes and validates the username,
 * checks the password, and then sends an asynchronous login request while a blocking progress
 * dialog is shown. Code 1 opens sign-up for a result, and 2 shows an update dialog with a single
 * close button. Codes 3, 4 and any higher code open fixed external pages.
 */
package app.handlers;

import helpers.LoginCallback;

import app.info.AppInfo;
import util.DateValidator;
import resources.ResourcesCompat;
import api.ApiClient;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.LoginActivity;
import ir.galvolia.meta.activity.SignupActivity;
import ir.galvolia.meta.call.CallUser;
import ir.galvolia.meta.entities.User;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoginClickListener implements View.OnClickListener {
  public final int action;
  public final LoginActivity activity;

  public LoginClickListener(LoginActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        LoginActivity activity = this.activity;
        String username = activity.mobileInput.getText().toString().trim();
        // A null password text becomes an empty string, which then fails the check below.
        String password = activity.codeInput.getText() != null ? activity.codeInput.getText().toString().trim() : "";
        // Errors from an earlier attempt are cleared first, so only this attempt's messages show.
        activity.mobileInput.setError(null);
        activity.codeInput.setError(null);
       if (username.isEmpty()) {
          activity.mobileInput.setError("لطفا نام کاربری خود را وارد کنید");
        } else {
          // Map Persian/Arabic digits and letters to Latin and drop joiners and direction marks before validating
          StringBuilder normalized = new StringBuilder();
          String disallowedSpecialChars = "\u200C\u200D\u200E\u200F\u202A\u202B\u202C\u202D\u202E";

          for (char ch : username.toCharArray()) {
            // Extended Arabic-Indic digits (U+06F0–U+06F9) and Arabic-Indic digits (U+0660–U+0669)
            // map to '0'–'9' by offset. For example, U+06F5 − U+06F0 + '0' gives '5'.
            if (ch >= '\u06F0' && ch <= '\u06F9') {
              normalized.append((char) (ch - '\u06F0' + '0'));
            } else if (ch >= '\u0660' && ch <= '\u0669') {
              normalized.append((char) (ch - '\u0660' + '0'));
            } else if (ch == '\u064A') {
              normalized.append('y');
            } else if (ch == '\u0643') {
              normalized.append('k');
            } else if (disallowedSpecialChars.indexOf(ch) < 0) {
              normalized.append(ch);
            }
          }
         String normalizedUsername = normalized.toString();
            // The 1 to 25 length applies after normalization, and the request below sends the
            // normalized text.
            Pattern usernamePattern = Pattern.compile("^[a-zA-Z0-9_-]{1,25}$");
            Matcher usernameMatcher = usernamePattern.matcher(normalizedUsername);

            // For example, "ali_۱۲" normalizes to "ali_12" and matches, while "a b" fails because
            // of the space.
            if (!usernameMatcher.matches()) {
                activity.mobileInput.setError(
            "فقط حروف و اعداد انگلیسی، خط تیره (-) و زیرخط (_) مجاز هستند (حداکثر ۲۵ کاراکتر)"
           );
            } else {
                activity.mobileInput.setError(null);

                // The password is checked only after the username passes, so each click sets at
                // most one field error.
                if (password.isEmpty()) {
                    activity.codeInput.setError("رمز عبور نمی‌تواند خالی باشد");
                } else {
                    // The button is disabled and the dialog made uncancellable before the request.
                    // The login reply (LoginCallback) re-enables and dismisses them.
                    activity.loginButton.setEnabled(false);
                    // The dialog is stored on the activity so that the login callback can reach it
                    // after this method returns.
                    activity.progressDialog = new ProgressDialog(activity, R.style.AppTheme_Dark_Dialog);
                    activity.progressDialog.setIndeterminate(true);
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.setCanceledOnTouchOutside(false);
                    activity.progressDialog.setMessage("در حال احراز هویت...");
                    activity.progressDialog.show();

                    // Reads the ANDROID_ID secure setting and sends it as the device id.
                    String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                    User user = new User(normalizedUsername, "", password, 1);
                    CallUser callUser = new CallUser();
                    callUser.user = user;
                    callUser.version = AppInfo.getVersionCode(activity.getApplicationContext());
                    callUser.device_id = androidId;
                    callUser.device_name = DateValidator.getDeviceName();
                    callUser.product_id = "21";
                    // enqueue returns at once. LoginCallback receives the activity and the clicked
                    // view to handle the reply.
                    ApiClient.getService().login(callUser).enqueue(new LoginCallback(7, activity, view));
                }
            }
        }
        return;
      case 1:
        androidx.activity.ComponentActivity caller = this.activity;
        // Sign-up is started for a result with request code 0.
        caller.startActivityForResult(new Intent(caller, SignupActivity.class), 0);
        return;
      case 2:
        LoginActivity loginActivity = this.activity;
        Typeface typeface = ResourcesCompat.getFont(loginActivity, R.font.bnazanin);
        Dialog dialog = new Dialog(loginActivity, R.style.AppTheme_Dark);
        // The dialog is kept on the activity so it can still be reached after this method returns.
        loginActivity.dialog = dialog;
        dialog.setContentView(R.layout.dialog_update);
        TextView titleText = (TextView) loginActivity.dialog.findViewById(R.id.title);
        TextView bodyText = (TextView) loginActivity.dialog.findViewById(R.id.txt);
        titleText.setTypeface(typeface);
        bodyText.setTypeface(typeface);
        titleText.setText(loginActivity.getResources().getString(R.string.down_title));
        bodyText.setText(loginActivity.getResources().getString(R.string.down_txt));
        AppCompatButton hiddenButton = (AppCompatButton) loginActivity.dialog.findViewById(R.id.btn1);
        AppCompatButton closeButton = (AppCompatButton) loginActivity.dialog.findViewById(R.id.btn2);
        closeButton.setTypeface(typeface);
        // Hiding btn1 leaves btn2, wired to SharedClickListener with this listener, as the
        // dialog's only button.
        hiddenButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new click.SharedClickListener(6, this));
        loginActivity.dialog.show();
        return;
      case 3:
        Uri aparatUri = Uri.parse("https://aparat.com/example_partner");
        Intent aparatIntent = new Intent("android.intent.action.VIEW", aparatUri);
        this.activity.startActivity(aparatIntent);
        return;
      case 4:
        Uri instagramUri = Uri.parse("https://www.instagram.com/example_support/");
        Intent instagramIntent = new Intent("android.intent.action.VIEW", instagramUri);
        this.activity.startActivity(instagramIntent);
        return;
      // Any action code above 4 opens this third link.
      default:
        Uri telegramUri = Uri.parse("https://t.me/example_partner");
        Intent telegramIntent = new Intent("android.intent.action.VIEW", telegramUri);
        this.activity.startActivity(telegramIntent);
        return;
    }
  }
}
