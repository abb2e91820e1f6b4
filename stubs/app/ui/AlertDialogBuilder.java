/*
 * create() returns a framework android.app.AlertDialog, unlike androidx, and carries over only
 * title, message, cancelable and the two buttons.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for androidx.appcompat AlertDialog.Builder (under the name the code uses): builds a
 * framework AlertDialog from its params.
 */
public class AlertDialogBuilder {
    public final Context context;
    public final AlertParams params = new AlertParams();

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable);
        if (params.positiveButtonText != null) {
            builder.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        }
        return builder.create();
    }
}
