/*
 * Builds a list of 24 hour slots for one Persian date and shows them in a ListView. The date
 * arrives as the "strdate" intent extra, is parsed with PersianDate and converted to a Gregorian
 * date, and ZodiacHours.compute is called for that day and for the day before. The 12 night slots
 * run from yesterday's sunset to today's sunrise, and the 12 day slots run from sunrise to sunset.
 * Each slot is a HoursStar holding its start time and the name from ZodiacHours.planetName.
 */
package ir.galvolia.meta.activity.tools;

import app.list.MixedListAdapter;

import astro.sky.ZodiacHours;

import base.BaseActivity;

import app.calendar.BaseDate;
import app.calendar.GregorianDate;
import app.calendar.PersianDate;

import util.DateValidator;

import app.cache.InsetsPaddingHandler;

import ir.galvolia.meta.R;
import ir.galvolia.meta.entities.HoursStar;

import ui.widget.ToggleClickListener;

import kotlin.jvm.internal.Intrinsics;

import compat.ViewCompatHelper;
import compat.ViewCompatState;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class HoursTavizatActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public MixedListAdapter adapter;
    public ListView listView;
    public ArrayList stars;

    public String dateText;
    public PersianDate jalaliDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_hours);
        TextView title = findViewById(R.id.title);
        Bundle extras = getIntent().getExtras();
        // With no extras the screen keeps its bare layout: no title text, no back-button listener
        // and no adapter.
        if (extras == null) {
            return;
        }
        dateText = extras.getString("strdate");
        // A missing "strdate" extra fails here, before anything is parsed.
        Intrinsics.checkNotNull(dateText);
        title.setText("محاسبه ساعات تاریخ " + DateValidator.format(dateText));
        findViewById(R.id.backBtn).setOnClickListener(new ToggleClickListener(5, this));
        // reading the map makes sure ViewCompatState is initialised before the insets handler is set
        WeakHashMap viewMap = ViewCompatState.viewMap;
        ViewCompatHelper.applyInsetsHandler(findViewById(R.id.main), new InsetsPaddingHandler(19));

        listView = findViewById(R.id.list);
        stars = new ArrayList();

        // A parse failure is only printed, so jalaliDate stays null and the check after the catch
        // ends onCreate with an exception.
        try {
            jalaliDate = PersianDate.parse(dateText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNull(jalaliDate);
        GregorianDate currentDate = jalaliDate.toDateTime();
        GregorianDate[] timesToday = ZodiacHours.compute(currentDate);
        // Index 1 of compute is used as sunrise and index 4 as sunset.
        GregorianDate sunrise = timesToday[1];
        GregorianDate sunset = timesToday[4];

        // Computes the times for one day earlier (86400000 ms back), because the night slots start
        // from the previous day's sunset.
        GregorianDate[] timesYesterday = ZodiacHours.compute(currentDate.addScaled(-1.0, 86400000));
        GregorianDate yesterdaySunset = timesYesterday[4];

        ArrayList<HoursStar> zodiacHoursList = new ArrayList<>();
        // Splits the night into 12 equal parts; e.g. sunset 18:00 to sunrise 06:00 is 43200 s, so
        // each slot lasts 3600 s.
        double nightDurSec = BaseDate.subtract(sunrise, yesterdaySunset).totalSeconds() / 12.0;

        // Each slot records the cursor as its start before the cursor moves on by nightDurSec
        // seconds (scale 1000 ms), so slot 1 starts exactly at yesterday's sunset.
        GregorianDate cursor = yesterdaySunset;
        for (int i = 1; i <= 12; i++) {
            // Night slots ask planetName with today's sunrise and false, and pass the slot number
            // 1 to 12.
            String planetName = ZodiacHours.planetName(sunrise, i, false);
            zodiacHoursList.add(new HoursStar(i, cursor, planetName));
            cursor = cursor.addScaled(nightDurSec, 1000);
        }

        // Day slots get their own length; e.g. 06:00 to 18:30 is 45000 s, so 3750 s per slot.
        double dayDurSec = BaseDate.subtract(sunset, sunrise).totalSeconds() / 12.0;

        cursor = sunrise;

        for (int j = 1; j <= 12; j++) {
            // Day slots ask planetName with sunset and true, unlike the night loop.
            String planetName = ZodiacHours.planetName(sunset, j, true);
            zodiacHoursList.add(new HoursStar(j, cursor, planetName));
            cursor = cursor.addScaled(dayDurSec, 1000);
        }

        stars = zodiacHoursList;
        // The list ends up ordered night 1–12 then day 1–12, so ids repeat, and the adapter gets
        // mode 0.
        adapter = new MixedListAdapter(this, stars, 0);
        Intrinsics.checkNotNull(listView);
        listView.setAdapter(adapter);
    }

}
