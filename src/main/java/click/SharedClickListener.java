// The click listener many screens share: kind picks the action, target is the screen or listener
// that built it.
package click;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import api.ApiClient;

import app.handlers.LoginClickListener;
import app.info.AppInfo;
import app.playback.TypedDispatcher;
import app.calendar.PersianDate;
import app.settings.alarm.ProfileClickListener;

import common.DialogUtil;

import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.activity.ToolsActivity;
import ir.galvolia.meta.activity.settings.ChangePasswordActivity;
import ir.galvolia.meta.activity.tools.ScorpioMoonActivity;
import ir.galvolia.meta.call.CallServer;

import ui.widget.MenuItemClickListener;

/**
 * Only kind decides which branch runs. Each branch casts target to the type it needs, so a target
 * that doesn't match its kind throws ClassCastException on click.
 */
public final class SharedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SharedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Each branch returns right after its one action. Any kind not listed falls to default,
        // and the click does nothing.
        switch (kind) {
            // The back and home buttons of FalTale, Tools, ToolsD, PageKart, SettingPray and
            // ScorpioMoon close their screen.
            case 5:
            case 9:
            case 11:
            case 16:
            case 19:
            case 20:
                ((Activity) target).finish();
                return;
            // Kind 6 dismisses the dialog held by the activity of the LoginClickListener given as
            // target.
            case 6:
                ((LoginClickListener) target).activity.dialog.dismiss();
                return;
            case 7: {
                // The home screen's Moon label: the dates of this Persian year when the Moon is in Scorpio.
                MainActivity home = (MainActivity) target;
                home.startActivity(new Intent(home, ScorpioMoonActivity.class).putExtra("year", PersianDate.now().year()));
                return;
            }
            // Kind 10 goes through two objects: target is a MenuItemClickListener, and its own
            // target is the ToolsActivity that owns the dialog.
            case 10:
                ((ToolsActivity) ((MenuItemClickListener) target).target).dialog.dismiss();
                return;
            case 17:
                changePassword((ChangePasswordActivity) target);
                return;
            // Kind 18 dismisses the loading dialog of the ProfileClickListener's activity.
            case 18:
                ((ProfileClickListener) target).activity.loadingDialog.dismiss();
                return;
            default:
                return;
        }
    }

    /** Checks the three fields, then sends the change; TypedDispatcher handles the answer. */
    static void changePassword(ChangePasswordActivity activity) {
        String current = activity.currentPasswordInput.getText().toString();
        String password = activity.newPasswordInput.getText().toString();
        String confirm = activity.confirmPasswordInput.getText().toString();
        // The empty check runs first, so a form with a blank field gets this message even when the
        // new passwords also differ. Type 1 shows the message as a long toast.
        if (current.isEmpty() || password.isEmpty() || confirm.isEmpty()) {
            DialogUtil.showMessage(1, activity, "لطفا همه فیلدها را پر کنید");
            return;
        }
        // String.equals compares exactly, so a trailing space in one field counts as a mismatch.
        if (!password.equals(confirm)) {
            DialogUtil.showMessage(1, activity, "رمز جدید و تکرار آن یکسان نیست");
            return;
        }
        // The button is disabled and the progress dialog made non-cancelable before the request
        // goes out. Nothing in this method turns them back.
        activity.changePasswordButton.setEnabled(false);
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("در حال تغییر رمز ...");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        CallServer request = new CallServer();
        request.version = AppInfo.getVersionCode(activity);
        request.fild1 = activity.preferenceStore.getUserId();
        request.fild2 = "21";
        request.fild3 = activity.preferenceStore.getToken();
        request.fild4 = current;
        request.fild5 = password;
        // enqueue returns at once, so this method ends with the dialog still showing while the
        // request runs.
        ApiClient.getService().changePassword(request).enqueue(new TypedDispatcher(17, activity));
    }
}
