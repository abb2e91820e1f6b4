/*
 * Finds the hours in a given Persian year at which the moon enters or leaves the sign that
 * SkyCalculator names "عقرب", and lists them. onCreate reads the "year" extra, shows a progress
 * dialog that cannot be cancelled and starts a background thread. loadMoonEvents samples
 * isMoonInScorpio once per hour and compares each sample with the previous one to record changes.
 * It then fills the ListView on the UI thread and dismisses the dialog. isMoonInScorpio reads the
 * saved coordinate from AppSettings on every call.
 */
package ir.galvolia.meta.activity.tools;

import app.list.MixedListAdapter;

import api.ApiClient;

import astro.sky.SkyCalculator;

import base.BaseActivity;

import app.calendar.BaseDate;
import app.calendar.GregorianDate;
import app.calendar.PersianDate;
import app.calendar.TimeSpan;

import util.DateValidator;

import app.cache.InsetsPaddingHandler;

import chrono.JulianDate;

import prefs.AppSettings;

import app.task.DispatchRunnable;

import compat.ViewCompatHelper;
import compat.ViewCompatState;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import click.SharedClickListener;

import ir.galvolia.meta.R;
import ir.galvolia.meta.entities.Coordinate;
import ir.galvolia.meta.entities.DayEvent;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class ScorpioMoonActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public int year;
    public ProgressDialog progressDialog;
    public ListView listView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorpio_moon);
        TextView headerText = findViewById(R.id.header);
        TextView subtitleText = findViewById(R.id.subtitle);
        ImageView backBtn = findViewById(R.id.backBtn);
        LinearLayout bottomImage = findViewById(R.id.bottom_image);
        headerText.setText("قمر در عقرب");
        // reading the map makes sure ViewCompatState is initialised before the insets handler is set
        WeakHashMap viewMap = ViewCompatState.viewMap;
        ViewCompatHelper.applyInsetsHandler(findViewById(R.id.main), new InsetsPaddingHandler(20));
        Bundle extras = getIntent().getExtras();
        // Without extras it returns before the dialog and thread start, so nothing is scanned.
        if (extras == null) {
            return;
        }
        year = extras.getInt("year");
        subtitleText.setText("تاریخ های قمر در عقرب (صور فلکی) سال " + year);
        listView = findViewById(R.id.list_events);
        backBtn.setOnClickListener(new SharedClickListener(20 , this));
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so it stays up until loadMoonEvents dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("دکمه\u200cای فشار ندهید و منتظر باشید...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // The scan runs on its own thread; loadMoonEvents hands the list back to the UI thread.
        new Thread(new DispatchRunnable(19, this)).start();
    }

    /**
     * Scans off the UI thread; the list and dialog are touched on the UI thread at the end.
     */
    public static void loadMoonEvents(ScorpioMoonActivity activity) {
        ArrayList events = new ArrayList();
        int prevYear = activity.year - 1;
        int[] cumulativeDays = PersianDate.CUMULATIVE_DAYS;
        // The last day of month 12 is 30 when JulianDate.isLeapYear says so, otherwise 29.
        int lastDay = JulianDate.isLeapYear(prevYear) ? 30 : 29;
        // 23:00 on the previous year's last day is the sample one hour before the scan starts; it
        // seeds wasInScorpio, so a state carried over from the old year is not reported as a fresh
        // entry.
        GregorianDate previousYearEnd = new PersianDate(activity.year - 1, 12, lastDay, 23, 0, 0).toDateTime();
        GregorianDate start = new PersianDate(activity.year, 1, 1, 0, 0, 0).toDateTime();
        int currentYear = activity.year;
        int lastDayEnd = JulianDate.isLeapYear(currentYear) ? 30 : 29;
        // The scan's last sample is 23:00 on the final day of the year.
        GregorianDate finalEnd = new PersianDate(activity.year, 12, lastDayEnd, 23, 0, 0).toDateTime();
        Log.e("TAG", start.formatDate() + "\n" + finalEnd.formatDate());
        boolean wasInScorpio;
        try {
            // A failure on this first sample is rethrown unchecked, which ends the thread before
            // any list or dialog update.
            wasInScorpio = activity.isMoonInScorpio(previousYearEnd);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // step through the year hour by hour from its first moment
        GregorianDate cursor = start;
        int count = 0;
        while (true) {
            try {
                // A year has at most 366 × 24 = 8784 hourly samples, so the 9600 cap is reached
                // only if the end check never stops the loop.
                if (count > 9600) {
                    Log.e("LoopError", "Too many iterations! احتمالا مشکلی در شرط حلقه هست.");
                    break;
                }
                count++;
                // Entries and exits are found only at hourly resolution: the hour logged is the
                // first sample taken after the change.
                boolean isInScorpioNow = activity.isMoonInScorpio(cursor);
                if (wasInScorpio && !isInScorpioNow) {
                    PersianDate persianDate = new PersianDate(cursor);
                    Object hour = DateValidator.formatHour(cursor.hour());
                    events.add(new DayEvent(persianDate.formatDate(), "قمر در ساعت " + hour + " از عقرب خارج شد"));
                    wasInScorpio = false;
                } else if (!wasInScorpio && isInScorpioNow) {
                    PersianDate persianDate = new PersianDate(cursor);
                    Object hour = DateValidator.formatHour(cursor.hour());
                    events.add(new DayEvent(persianDate.formatDate(), "قمر در ساعت " + hour + " به عقرب وارد شد"));
                    wasInScorpio = true;
                } else if (wasInScorpio && isInScorpioNow && cursor.ticks() == start.ticks()) {
                    events.add(new DayEvent(new PersianDate(cursor).formatDate(), ""));
                }
                // Advances one hour (3600000 ms) and stops once the cursor passes finalEnd.
                cursor = cursor.addScaled(1.0, 3600000);
                if (!BaseDate.isLessOrEqual(cursor, finalEnd)) {
                    break;
                }
            } catch (Exception e) {
                Log.e("LoopError", "خطا در حلقه بررسی قمر در عقرب: " + e.getMessage());
                break;
            }
        }
        activity.runOnUiThread(() -> {
            // A screen closed or rotated during the scan is gone; a recreated one scans again.
            if (activity.isDestroyed()) return;
            // The adapter is built with mode 2 for DayEvent rows.
            MixedListAdapter adapter = new MixedListAdapter(activity, events, 2);
            activity.listView.setAdapter(adapter);
            activity.progressDialog.dismiss();
            activity.listView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * True when SkyCalculator.getMoonSign returns the Persian name "عقرب" for the resolved
     * date and the saved coordinates.
     */
    public final boolean isMoonInScorpio(GregorianDate time) throws Exception {
        // Year, month and day are read as parts 0, 2 and 3 of the converted time, along with hour,
        // minute and second.
        GregorianDate localTime = ApiClient.toUniversalTime(time);
        int y = localTime.getPart(0);
        int m = localTime.getPart(2);
        int d = localTime.getPart(3);
        int h = localTime.hour();
        int min = localTime.minute();
        int s = localTime.second();
        Coordinate coordinate = AppSettings.getInstance(this).getCoordinate();
        // The stored coordinate is converted from degrees to radians with
        // SkyCalculator.radiansPerDegree.
        double longitude = coordinate.getLongitude() * SkyCalculator.radiansPerDegree;
        double latitude = coordinate.getLatitude() * SkyCalculator.radiansPerDegree;

        new SkyCalculator(y, m, d, h, min, s, longitude, latitude);
        GregorianDate.dateToTicks(y, m, d);
        GregorianDate gregorianDate = GregorianDate.subtractSpan(localTime, new TimeSpan());
        String ascendantSign = SkyCalculator.getMoonSign(gregorianDate.getPart(0), gregorianDate.getPart(2), gregorianDate.getPart(3), gregorianDate.hour(), gregorianDate.minute(), gregorianDate.second(), longitude, latitude);
        return ascendantSign.equals("عقرب");
    }
}
