package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.activity.PurcheaseActivity;
import ir.galvolia.meta.callback.CallbackServer;

import z4.P_2;
import z4.d_2;
import z4.g_2;

import common.DialogUtil;

public final class PurchaseCallback implements g_2 {
    public final int mode;
    public final PurcheaseActivity activity;

    public PurchaseCallback(PurcheaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void n(d_2 call, Throwable throwable) {
        if (mode != 0) {
            activity.amountButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void g(d_2 call, P_2 response) {
        if (mode == 0) {
            if (((CallbackServer) response.b) == null || !((CallbackServer) response.b).status.equals("ok")) {
                DialogUtil.showMessage(1, activity, activity.getResources().getString(R.string.error_package_activation));
            } else {
                activity.sessionManager.savePurchaseCode(((CallbackServer) response.b).fild1);
                activity.sessionManager.close();
                Intent homeIntent = new Intent(activity, MainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(homeIntent);
            }
        } else {
            if (((CallbackServer) response.b) == null || !((CallbackServer) response.b).status.equals("ok")) {
                DialogUtil.showMessage(1, activity, activity.getResources().getString(R.string.error_start_bank_wallet));
                activity.amountButton.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
            } else {
                activity.orderText += ((CallbackServer) response.b).fild1;
                Intent usualIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.orderText));
                usualIntent.setPackage("com.android.chrome");
                activity.startActivity(usualIntent);
            }
        }
    }

    private void ignoreError(d_2 call, Throwable t) {
    }
}
