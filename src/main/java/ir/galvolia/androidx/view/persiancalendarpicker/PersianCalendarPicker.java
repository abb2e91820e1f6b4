/*
 * show builds a new dialog from its layout each time it is called and seeds the PersianDatePicker
 * wheels from selectedDate, or from the current date, and from the year range. The wheels report
 * changes to a PickerBinding, which is given this object, the date line and the picker. Both the
 * initial date and the Today button go through onDateChanged to format the date line. Fields set
 * after show take effect only at the next show.
 */
package ir.galvolia.androidx.view.persiancalendarpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.calendar.PersianDate;
import errors.CalendarException;
import ir.galvolia.meta.R;
import util.DateValidator;

/**
 * Persian date-picker dialog: a title, the picked date, year/month/day wheels and OK, Today and
 * Cancel buttons. OK hands the picked date to listener. Set the fields, then call show().
 * mode chooses the date line: 1 weekday and date ("w"), 2 day month year ("p"), else y/m/d.
 */
public class PersianCalendarPicker {
    /** Shared by every picker. */
    public static Typeface typeface;

    public final Context context;
    public String title = "";
    public String todayLabel = "امروز";
    public String okLabel = "تایید";
    public String cancelLabel = "انصراف";
    public boolean showToday;
    public boolean showHeader = true;
    /** -1 (or 0) means the current year. */
    public int minYear = -1;
    /**
     * Same rule as minYear, so with both left at -1 only the current year can be picked.
     */
    public int maxYear = -1;
    public int accentColor = 0xFF888888;
    public int mode = 1;
    /**
     * Start date of the wheels; null starts on the current date.
     */
    public PersianDate selectedDate;
    public PersianPickerListener listener;
    public Dialog dialog;
    public PersianDatePicker picker;

    public PersianCalendarPicker(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_persian_calendar_picker);
        TextView titleText = dialog.findViewById(R.id.pickerTitle);
        TextView dateText = dialog.findViewById(R.id.pickerDateText);
        picker = dialog.findViewById(R.id.persianDatePicker);
        Button okButton = dialog.findViewById(R.id.pickerOkButton);
        Button todayButton = dialog.findViewById(R.id.pickerTodayButton);
        Button cancelButton = dialog.findViewById(R.id.pickerCancelButton);

        int thisYear = PersianDate.today().year();
        PersianDate start = selectedDate != null ? selectedDate : PersianDate.now();
        // Values of 0 or less fall back to the current year, so minYear -1 and maxYear 1405 give a
        // range from this year to 1405.
        picker.minYear = minYear > 0 ? minYear : thisYear;
        picker.maxYear = maxYear > 0 ? maxYear : thisYear;
        picker.year = start.year();
        picker.month = start.month();
        picker.day = start.day();
        picker.typeface = typeface;
        picker.applyConfig();
        // applyConfig keeps year and day inside the range and the month
        picker.date = new PersianDate(picker.year, picker.month, picker.day);
        picker.listener = new PickerBinding(this, dateText, picker);

        titleText.setText(title);
        // The title is hidden when showHeader is false or the title is null or empty.
        titleText.setVisibility(showHeader && title != null && !title.isEmpty() ? View.VISIBLE : View.GONE);
        titleText.setBackgroundColor(accentColor);
        // Shows the start date before the wheels are touched.
        onDateChanged(dateText, picker.date);
        okButton.setText(okLabel);
        cancelButton.setText(cancelLabel);
        todayButton.setText(todayLabel);
        todayButton.setVisibility(showToday ? View.VISIBLE : View.GONE);
        okButton.setTextColor(accentColor);
        todayButton.setTextColor(accentColor);
        cancelButton.setTextColor(accentColor);
        if (typeface != null) {
            titleText.setTypeface(typeface);
            dateText.setTypeface(typeface);
            okButton.setTypeface(typeface);
            todayButton.setTypeface(typeface);
            cancelButton.setTypeface(typeface);
        }

        // The dialog closes first and then the listener gets the wheels' current date; with no
        // listener, OK only closes the dialog.
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDateSelected(picker.date);
            }
        });
        // Today moves the wheels and the date line but keeps the dialog open.
        todayButton.setOnClickListener(v -> {
            PersianDate today = PersianDate.today();
            picker.setDate(today);
            onDateChanged(dateText, today);
        });
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Shows the picked date in the header text. */
    public void onDateChanged(TextView header, PersianDate date) {
        String text;
        try {
            text = mode == 1 ? date.format("w") : mode == 2 ? date.format("p") : date.format("d");
        } catch (CalendarException e) {
            text = date.formatDate();
        }
        header.setText(DateValidator.toLocalDigits(text));
    }
}
