/*
 * Dispatches taps on the purchase screen by a mode fixed at construction. Modes 0 and 1 open
 * external chat links, mode 2 toggles two option panels, mode 3 starts a payment, and any other
 * mode shows support. The payment path reads the stored purchase code, rewrites and re-encrypts
 * it, then sends it to the server with the user id and amount, passing the reply to
 * PurchaseCallback in mode 1. State is shared through the activity's fields (busy, orderText,
 * amountButton, progressBar) and through AppState's static purchase fields.
 */
package app.handlers;

import state.AppState;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.LoginActivity;
import ir.galvolia.meta.activity.PurcheaseActivity;
import ir.galvolia.meta.call.CallServer;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import prefs.AppSettings;
import common.DialogUtil;
import app.info.AppInfo;
import api.ApiClient;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int mode;
    public final PurcheaseActivity activity;

    public PurchaseClickListener(PurcheaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                telegramIntent.setData(Uri.parse("https://t.me/examplecompany"));
                activity.startActivity(telegramIntent);
                break;
            case 1:
                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                whatsappIntent.setData(Uri.parse("https://wa.me/15550000000"));
                activity.startActivity(whatsappIntent);
                break;
            case 2:
                // busy is the open/closed flag for the two option panels; each tap flips it
                // together with their visibility and the plus/x icon.
                if (activity.busy) {
                    activity.optionOneLayout.setVisibility(View.INVISIBLE);
                    activity.optionTwoLayout.setVisibility(View.INVISIBLE);
                    activity.floatingButton.setImageResource(R.drawable.icon_plus);
                    activity.busy = false;
                } else {
                    activity.optionOneLayout.setVisibility(View.VISIBLE);
                    activity.optionTwoLayout.setVisibility(View.VISIBLE);
                    activity.floatingButton.setImageResource(R.drawable.icon_x);
                    activity.busy = true;
                }
                break;
            case 3:
                String productName = "خرید " + activity.activity.getResources().getString(R.string.package_name);
                String money = activity.amount;
                // The button stays hidden and the spinner visible until PurchaseCallback restores
                // them on a failure or a rejected reply.
                activity.amountButton.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);
                AppState.purchaseTitle = activity.title;
                AppState.purchaseArrangement = activity.arrangement;
                // The decrypted code must contain "==", otherwise paymentParts[1] throws
                // ArrayIndexOutOfBoundsException.
                String previousPayment = LoginActivity.decrypt(activity.sessionManager.getPurchaseCode(), activity.activity);
                String[] paymentParts = previousPayment.split("==");
                String firstPart = paymentParts[0].trim();
                String secondPart = paymentParts[1].trim();
                // Only a matching first part replaces the second. For example, with arrangement
                // "A", a stored "A == x" becomes "A==done", while with arrangement "B" it becomes
                // "A==x".
                if (firstPart.equals(activity.arrangement)) {
                    secondPart = "done";
                }
                String encryptedData = "";
                String encryptedNewData = encryptedData + firstPart + "==" + secondPart;
                String newEncryptedData;
                try {
                    byte[] data = encryptedNewData.getBytes(StandardCharsets.UTF_8);
                    byte[] encodeKey = "CHANGEME".getBytes();
                    SecretKeySpec secretKey = new SecretKeySpec(encodeKey, "DES");
                    Cipher cipher = Cipher.getInstance("DES/ECB/ZeroBytePadding");
                    // Mode 1 is Cipher.ENCRYPT_MODE.
                    cipher.init(1, secretKey);
                    byte[] cipherText = cipher.doFinal(data);
                    // Flag 0 is Base64.DEFAULT, which wraps long output and ends it with a
                    // newline; the trim below strips that trailing newline before sending.
                    String encoded = Base64.encodeToString(cipherText, 0);
                    newEncryptedData = "code==" + encoded;
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.showMessage(1, activity, "Error\n" + e.getMessage());
                    // After any encryption exception the dialog is shown, but the request still
                    // goes out with this text as its payload.
                    newEncryptedData = "Encrypt Error";
                }
                String payString = newEncryptedData.trim();
                String serverData = productName + "_" + activity.title;
                // amount must be a plain decimal integer or parseInt throws NumberFormatException;
                // the round trip normalizes it, so "0500" is sent as "500".
                int money2 = Integer.parseInt(money);
                AppSettings sm = AppSettings.getInstance(activity);
                String userId = sm.getUserId();
                // The URL ends with "&t=" so PurchaseCallback can append the server's token; the
                // mobile comes from the "mobail" preference and is empty if unset.
                activity.orderText = "https://payments.example/apps/includes/pay.php?d=" + serverData + "&m=" +
                        ((SharedPreferences) sm.preferences).getString("mobail", "") + "&t=";
                int version = AppInfo.getVersionCode(activity);
                CallServer user = new CallServer();
                user.version = version;
                user.fild1 = userId;
                // "21" is the same product id that SignupClickListener sends with a registration.
                user.fild2 = "21";
                user.fild3 = payString;
                user.fild4 = String.valueOf(money2);
                user.fild5 = "";
                // The call is asynchronous: onClick returns at once, and the reply arrives in
                // PurchaseCallback with mode 1.
                ApiClient
                        .getService()
                        .callServer(
                                user
                        )
                        .enqueue(
                                new PurchaseCallback(
                                        activity,
                                        1
                                )
                        );
                break;
            default:
                AppSettings.getInstance(activity).showSupport(activity);
        }
    }
}
