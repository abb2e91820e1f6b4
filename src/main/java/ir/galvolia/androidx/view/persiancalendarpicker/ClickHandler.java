/*
 * One click listener type serves three buttons, selected by the action code. The actions close a
 * dialog, open the moon tool screen for a year the user typed, or close the settings dialog and
 * send the setting value to a server. The constructor only stores its arguments, and the casts to
 * each action's types happen at click time.
 */
package ir.galvolia.androidx.view.persiancalendarpicker;

import ui.widget.MenuItemClickListener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import appcompat.AppCompatDialog;

import app.info.AppInfo;

import prefs.AppSettings;

import app.calendar.PersianDate;

import util.DateValidator;

import ir.galvolia.meta.activity.ToolsActivity;
import ir.galvolia.meta.activity.tools.ScorpioMoonActivity;
import ir.galvolia.meta.call.CallServer;

import api.ApiClient;

import callback.ResponseCallback;

public final class ClickHandler implements View.OnClickListener {

    public final Object owner;
    public final Object argument;
    public final int action;

    /**
     * action fixes what owner and argument must be. Action 0 takes an AppCompatDialog argument. Action 1 takes
     * a MenuItemClickListener owner and an EditText argument. Others take an AppSettings owner and
     * a Context argument. Other types throw ClassCastException.
     */
    public ClickHandler(int action, Object owner, Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((AppCompatDialog) argument).dismiss();
                break;
            case 1:
                EditText editText = (EditText) argument;
                // Empty or rejected text does nothing, and the dialog stays open.
                if (!editText.getText().toString().isEmpty() && DateValidator.validate(editText.getText().toString()) != null) {
                    int thisYear = PersianDate.today().year();
                    // Example: with thisYear 1402, a typed 1300 is below 1380 and becomes 1402.
                    int year = Integer.parseInt(editText.getText().toString());
                    int calendarMinYear = 1380;
                    int calendarMaxYear = 1480;
                    // Out-of-range input falls back to the current year clamped to 1380-1480. With
                    // thisYear above 1480, input 1500 becomes 1480.
                    int fallbackYear = Math.min(thisYear, calendarMaxYear);
                    fallbackYear = Math.max(fallbackYear, calendarMinYear);
                    if (year > calendarMaxYear) {
                        year = fallbackYear;
                    }
                    if (year < calendarMinYear) {
                        year = fallbackYear;
                    }
                    // Writes the possibly adjusted year back, so the field shows the year that is
                    // actually passed on.
                    editText.setText(String.valueOf(year));
                    // The owner's target must be a ToolsActivity. The intent is kept in its
                    // nextIntent field and carries the year as the "year" extra. The activity's
                    // dialog is dismissed after the new screen starts.
                    MenuItemClickListener menuListener = (MenuItemClickListener) owner;
                    ((ToolsActivity) menuListener.target).nextIntent = new Intent((ToolsActivity) menuListener.target, ScorpioMoonActivity.class);
                    ((ToolsActivity) menuListener.target).nextIntent.putExtra("year", year);
                    ((ToolsActivity) menuListener.target).startActivity(((ToolsActivity) menuListener.target).nextIntent);
                    ((ToolsActivity) menuListener.target).dialog.dismiss();
                }
                break;
            default:
                AppSettings settings = (AppSettings) owner;
                ((Dialog) settings.dialog).dismiss();
                // The request carries the version code read from the Context argument, the
                // settings value, the constant "21" and three empty strings.
                int version = AppInfo.getVersionCode((Context) argument);
                CallServer callServer = new CallServer();
                callServer.version = version;
                callServer.fild1 = settings.getValue();
                callServer.fild2 = "21";
                callServer.fild3 = "";
                callServer.fild4 = "";
                callServer.fild5 = "";
                // The request is queued asynchronously after the dialog has already closed. Its
                // reply goes to a ResponseCallback that holds this handler.
                ApiClient.getService().send(callServer).enqueue(new ResponseCallback(this));
                break;
        }
    }
}
