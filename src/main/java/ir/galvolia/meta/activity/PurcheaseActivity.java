/*
 * Shows a payment screen and, when opened from a checkout result address, reports the payment
 * outcome. onCreate wires the two option layouts and the floating button to PurchaseClickListener
 * with indices 0 to 2 and hides both option layouts. It then takes title and arrangement from the
 * "title" and "arrange" extras, or from AppState when there are none. In that case it matches the
 * intent data against three checkout result pages. onStart, which runs after onCreate, reads the
 * stored balance from the decrypted session data, shows it on amountButton, and wires that button
 * and cancelButton with indices 3 and 4. The views and flags are public fields of the activity
 * passed to each listener.
 */
package ir.galvolia.meta.activity;

import state.AppState;

import common.DialogUtil;
import prefs.AppSettings;

import app.info.AppInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import ir.galvolia.meta.R;
import ir.galvolia.meta.call.CallServer;

import app.handlers.EmptyClickListener;
import app.handlers.PurchaseClickListener;
import app.handlers.PurchaseCallback;

import api.ApiClient;

import session.SessionManager;

public class PurcheaseActivity extends BaseActivity {
    public PurcheaseActivity activity;
    public ProgressBar progressBar;
    public FloatingActionButton floatingButton;
    public Button amountButton;
    public LinearLayout optionOneLayout, optionTwoLayout;
    public Button cancelButton;
    public TextView titleView;
    public SessionManager sessionManager;
    /**
     * Stays "0" unless the session data carries a balance entry, so the button shows a zero
     * balance by default.
     */
    public String amount = "0";
    public String title;
    public String arrangement;
    public String orderText;
    public boolean busy = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        activity = this;
        sessionManager = new SessionManager(activity);

        Intent intent = getIntent();
        floatingButton = findViewById(R.id.floatingActionButton);
        optionOneLayout = findViewById(R.id.option_one);
        optionOneLayout.setOnClickListener(new PurchaseClickListener(this, 0));

        LinearLayout optionZeroLayout = findViewById(R.id.option_zero);
        optionZeroLayout.setOnClickListener(new EmptyClickListener(1));

        optionTwoLayout = findViewById(R.id.option_two);
        optionTwoLayout.setOnClickListener(new PurchaseClickListener(this, 1));

        floatingButton.setOnClickListener(new PurchaseClickListener(this, 2));
        optionOneLayout.setVisibility(View.INVISIBLE);
        optionTwoLayout.setVisibility(View.INVISIBLE);
        floatingButton.setImageResource(R.drawable.cld);
        busy = false;
        // Without a "title" extra, the title and arrangement come from AppState, and the intent
        // data is read as a checkout result address.
        if (!intent.hasExtra("title")) {
            title = AppState.purchaseTitle;
            arrangement = AppState.purchaseArrangement;
            Uri data = intent.getData();
            // On the success page the server is notified with the app version code and the stored
            // user key, with fild2 set to "21" and the other fields empty. The reply goes to
            // PurchaseCallback with index 0, while the success dialog is shown at once without
            // waiting for it.
            if (data.equals(Uri.parse("https://shop.example/apps/checkout/ok.php"))) {
                int version = AppInfo.getVersionCode(this);
                CallServer callServer = new CallServer();
                callServer.version = version;
                callServer.fild1 = AppSettings.getInstance(this).getUserKey();
                callServer.fild2 = "21";
                callServer.fild3 = "";
                callServer.fild4 = "";
                callServer.fild5 = "";
                ApiClient.getService().send(callServer).enqueue(new PurchaseCallback(this, 0));
                DialogUtil.show(1, activity, "پرداخت با موفقیت انجام شد");

            } else if (data.equals(Uri.parse("https://shop.example/apps/checkout/failed.php"))) {
                DialogUtil.show(1, activity, "خطا در پرداخت");
            } else if (data.equals(Uri.parse("https://shop.example/apps/checkout/equals.php"))) {
                DialogUtil.show(1, activity, "ارسال داده نامعتبر");
            } else {
                DialogUtil.show(1, activity, "پرداخت ناموفق");
            }
        } else {
            title = intent.getStringExtra("title");
            arrangement = intent.getStringExtra("arrange");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        titleView = findViewById(R.id.titleView);
        amountButton = findViewById(R.id.amountButton);
        amountButton.setVisibility(View.VISIBLE);
        cancelButton = findViewById(R.id.cancelButton);
        progressBar = findViewById(R.id.progress_horizontal);
        progressBar.setVisibility(View.GONE);
        titleView.setText(title);
        // The decrypted session value is split on "==". Only when its first part contains "Meta"
        // is the trimmed second part taken as the balance; for example "Meta== 150000" gives
        // "150000".
        String value = LoginActivity.decrypt(sessionManager.getUserData(), activity);
        String[] userData = value.split("==");
        if (userData[0].contains("Meta")) {
            amount = userData[1].trim();
        }

        // Falls back to "x" when the amount is not a number.
        String formattedAmount;
        if (amount.isEmpty()) {
            formattedAmount = "";
        } else {
            formattedAmount = "x";
            try {
                // "%,d" adds grouping separators for the default locale, so "150000" becomes
                // "150,000" under an English locale; a non-numeric or out-of-range value such as
                // "12a" leaves "x" in place.
                formattedAmount = String.format("%,d", Integer.parseInt(amount));
            } catch (Exception e) {
            }
        }
        // The label joins the account_balance string, the formatted amount and a currency word, so
        // an empty amount leaves just the label and the currency.
        amountButton.setText(activity.getResources().getString(R.string.account_balance) + " " + formattedAmount + " تومان");
        amountButton.setOnClickListener(new PurchaseClickListener(this, 3));
        cancelButton.setOnClickListener(new PurchaseClickListener(this, 4));
    }
}
