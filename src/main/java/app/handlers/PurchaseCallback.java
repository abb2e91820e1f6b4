/*
 * Handles the server's reply to the two purchase requests, branching on the mode fixed at
 * construction. In mode 0, an "ok" reply stores the returned code in the session and restarts at
 * the main screen. In any other mode the reply starts a bank payment: the returned token is
 * appended to the activity's orderText, and that address is opened. When the payment mode fails or
 * is rejected, it restores the amount button and hides the progress bar that PurchaseClickListener
 * swapped.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.activity.PurcheaseActivity;
import ir.galvolia.meta.callback.CallbackServer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import common.DialogUtil;

public final class PurchaseCallback implements Callback {
    public final int mode;
    public final PurcheaseActivity activity;

    public PurchaseCallback(PurcheaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // Mode 0 shows nothing on a network failure; only the payment mode has a hidden button and
        // a visible spinner to undo.
        if (mode != 0) {
            activity.amountButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (mode == 0) {
            // The null body is tested first so the status check never dereferences it; status
            // itself must be non-null or equals throws.
            if (((CallbackServer) response.body()) == null || !((CallbackServer) response.body()).status.equals("ok")) {
                DialogUtil.showMessage(1, activity, activity.getResources().getString(R.string.error_package_activation));
            } else {
                activity.sessionManager.savePurchaseCode(((CallbackServer) response.body()).fild1);
                activity.sessionManager.close();
                // CLEAR_TOP with NEW_TASK removes any activities above an existing MainActivity,
                // so the user lands on the home screen.
                Intent homeIntent = new Intent(activity, MainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(homeIntent);
            }
        } else {
            if (((CallbackServer) response.body()) == null || !((CallbackServer) response.body()).status.equals("ok")) {
                DialogUtil.showMessage(1, activity, activity.getResources().getString(R.string.error_start_bank_wallet));
                activity.amountButton.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
            } else {
                // orderText already ends with "&t=" from PurchaseClickListener, so the returned
                // fild1 completes that query parameter.
                activity.orderText += ((CallbackServer) response.body()).fild1;
                Intent usualIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.orderText));
                // The view intent is pinned to the com.android.chrome package; if no activity in
                // that package can handle it, startActivity throws.
                usualIntent.setPackage("com.android.chrome");
                activity.startActivity(usualIntent);
            }
        }
    }

    private void ignoreError(Call call, Throwable t) {
    }
}
