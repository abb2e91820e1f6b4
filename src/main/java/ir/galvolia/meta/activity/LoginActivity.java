/*
 * Shows the login form unless the stored preferences flag the device as fraudulent, in which case
 * the activity closes at once. Setup binds the views, stores a self reference, creates a
 * LicenseStore and then calls routeUser. For a logged-in user, routeUser decrypts the stored
 * license key and opens PurcheaseActivity or MainActivity from its fields, or else logs the user
 * out and restarts this screen. Six buttons share LoginClickListener, told apart by an index from
 * 0 to 5. A successful result for request code 0 reruns the routing.
 */
package ir.galvolia.meta.activity;

import compat.ViewCompatHelper;

import common.DialogUtil;
import prefs.AppSettings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import insets.InsetsListenerHelper;

import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import app.handlers.LoginClickListener;

import ir.galvolia.meta.R;

import license.LicenseStore;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LoginActivity extends BaseActivity {
    public static final int requestCode = 0;
    public EditText mobileInput;
    public TextInputEditText codeInput;
    public ImageView loginButton;
    public ProgressDialog progressDialog;
    public Dialog dialog;
    public LicenseStore licenseStore;
    public LoginActivity activity;
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the value of requestCode, is handled, and only RESULT_OK reroutes
        // the user and closes this screen.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                routeUser();
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        AppSettings sp = AppSettings.getInstance(LoginActivity.this);
        // The flag defaults to false when absent, so a fresh install shows the form.
        if (!((SharedPreferences) sp.preferences).getBoolean("is_fraud", false))
        {
            mobileInput = findViewById(R.id.mobile_login);
            codeInput = findViewById(R.id.code_login);
            TextView loginBySoption = findViewById(R.id.login_soption);
            TextView forgetPass = findViewById(R.id.forget_pass);
            loginButton = findViewById(R.id.login_btn);
            ImageView aboutUsBtn = findViewById(R.id.about_us);
            ImageView instaBtn = findViewById(R.id.insta);
            ImageView telegramBtn = findViewById(R.id.telegram);
            View bar_top = findViewById(R.id.bar_top);
            ViewCompatHelper.setOnApplyWindowInsetsListener(bar_top, new InsetsListenerHelper(10));

            LoginActivity lActivity = this;
            // routeUser passes this field to decrypt and uses it as the intent context, so it must
            // be set before the routeUser call below.
            activity = lActivity;

            // routeUser reads the license key from this store, so it must exist before routing
            // starts.
            licenseStore = new LicenseStore(this);

            // An already logged-in user is sent on at once; when the login flag is off nothing
            // happens here and the listeners below are attached.
            routeUser();

            loginButton.setOnClickListener(new LoginClickListener(this, 0));
            loginBySoption.setOnClickListener(new LoginClickListener(this, 1));
            forgetPass.setOnClickListener(new LoginClickListener(this, 2));
            aboutUsBtn.setOnClickListener(new LoginClickListener(this, 3));
            instaBtn.setOnClickListener(new LoginClickListener(this, 4));
            telegramBtn.setOnClickListener(new LoginClickListener(this, 5));
        }
        else
        {
            finish();
        }
    }

    // Decrypts the stored license text, skipping its 6-character prefix.
    public static String decrypt(String lk, BaseActivity act) {
        // The prefix is dropped and surrounding whitespace trimmed before the rest is treated as
        // Base64 text.
        String inputKey = lk.substring(6).trim();

        try {
            final String key = "CHANGEME";
            final String algorithm = "DES";

            byte[] inputByte = Base64.decode(inputKey.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), algorithm);

            Cipher cipher = Cipher.getInstance("DES/ECB/ZeroBytePadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(inputByte);

            // The bytes are turned into text with the platform default charset.
            return new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
                DialogUtil.showMessage(1, act,
                        "مشکلی در رمزگشایی بوجود آمد:\n" + e.getMessage());
            // On any failure the user sees a dialog and gets this fixed text; routeUser splits it
            // into the single part "Decrypt Error", which is not "Meta", so the user is logged
            // out.
            return "Decrypt Error";
        }
    }

    public final void routeUser() {
        AppSettings sp = AppSettings.getInstance(LoginActivity.this);
        // isLoggedIn defaults to false, so without a stored login this method does nothing.
        if (((SharedPreferences) sp.preferences).getBoolean("isLoggedIn", false))
        {
            String par = licenseStore.getLicenseKey();
            String temp = decrypt(par,activity);
            // The plaintext holds fields separated by "=="; for example "Meta==done" splits into
            // "Meta" and "done" and leads to MainActivity, while any other second field leads to
            // the purchase screen.
            String [] permission = temp.split("==");
            if(permission[0].trim().equals("Meta")){
                if(!permission[1].trim().equals("done")){
                    Intent intent = new Intent(activity, PurcheaseActivity.class);
                    intent.putExtra("title","فعال سازی برنامه "+getResources().getString(R.string.app_name) + System.lineSeparator()
                            + "در صورت تمایل به پرداخت وجه فعال سازی به صورت کارت به کارت یا جهت دریافت راهنمایی با بخش پشتیبانی در ارتباط باشید. ");
                    intent.putExtra("arrange", getResources().getString(R.string.arrange));
                    startActivity(intent);
                    finish();
                }else{
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                finish();
            }else{
                // Log the user out and restart the login screen
                BaseActivity act = activity;
                // edit() prepares the editor that the chained puts write into, and save() persists
                // them; with isLoggedIn cleared, the restarted screen's routeUser does nothing.
                sp.edit();
                ((SharedPreferences.Editor) sp.editor).putBoolean("isLoggedIn", false).putString("mobail", "")
                        .putString("username", "").putString("user_id", "");
                sp.save();
                Intent intent = new Intent(act, LoginActivity.class);
                // CLEAR_TOP removes activities above an existing LoginActivity in its task, and
                // NEW_TASK is added alongside it on the same intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.startActivity(intent);
            }
        }
    }
}
