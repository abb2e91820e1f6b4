package app.ui;

import android.content.DialogInterface;

/**
 * Stand-in for androidx.appcompat AlertController.AlertParams: the content of an alert dialog,
 * filled before AlertDialogBuilder.create().
 */
public class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public boolean cancelable = true;
}
