/*
 * Drives the home screen. onCreate binds the date, month, Hijri, star and moon views, schedules a
 * periodic UpdateWorker, may open the exact-alarm and battery-optimization prompts, initializes
 * AppState, arms SalaatAlarmReceiver when alarms are enabled, fills the tool grid and shows the
 * moon panel. onStart then writes today's dates, turns them red on holidays and refreshes the star
 * line through updateStarText. The activity, settings and text views are held in static fields, so
 * the static helpers updateDateViews, updateStarText and computeMoonPosition work only after
 * onCreate has assigned them. The update check runs once storage permission is held, from onStart
 * or from a permission result.
 */
package ir.galvolia.meta.activity;

import state.AppState;
import app.state.PeriodicWorkRequestBuilder;
import app.state.WorkLogger;
import app.state.WorkRequest;
import app.state.WorkRequestBuilder;

import app.jobs.WorkContinuation;
import app.jobs.WorkScheduler;

import prefs.AppSettings;
import common.DialogUtil;
import app.common.WorkSpec;

import errors.CalendarException;
import util.DateValidator;
import utils.StoragePermissionChecker;
import model.ToolItem;

import app.permission.PermissionCompat;

import app.calendar.BaseDate;
import app.calendar.GregorianDate;
import app.calendar.HijriDate;
import app.calendar.PersianDate;
import app.calendar.TimeSpan;

import app.ui.AlertDialogBuilder;
import app.ui.AlertParams;
import app.ui.HostActivity;

import app.task.DispatchRunnable;

import app.handlers.BatteryOptimizationListener;
import app.handlers.BatteryPromptDismissListener;

import app.font.DataHolder;

import adapter.ToolsAdapter;

import app.info.AppInfo;

import api.ApiClient;

import app.almanac.AstroUtils;

import astro.sky.SkyCalculator;
import astro.sky.ZodiacHours;

import ui.widget.MenuItemClickListener;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import click.SharedClickListener;

import ir.galvolia.meta.R;
import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.call.CallUpdate;
import ir.galvolia.meta.entities.Coordinate;
import ir.galvolia.meta.entities.HoursStar;
import ir.galvolia.meta.services.SalaatAlarmReceiver;
import ir.galvolia.meta.services.UpdateWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class MainActivity extends HostActivity {

    /**
     * Set by the first back press. While it is true, a second press calls finishAffinity, which
     * finishes this activity and those below it in the task that share its affinity.
     */
    public boolean backPressedOnce = false;
    /**
     * Index 0 is blank so that a Persian month number from 1 to 12 indexes its name directly;
     * month() 1 picks the first name after the blank.
     */
    public static final String[] monthNames = {"", "فروردين", "ارديبهشت", "خرداد", "تير", "مرداد",
            "شهريور", "مهر", "آبان", "آذر", "دي", "بهمن", "اسفند"};
    /**
     * Assigned in onCreate and read by the static computeMoonPosition; calling that method before
     * onCreate runs would dereference null.
     */
    public static AppSettings settingsManager;
    /**
     * The current instance, set in onCreate and used by the static helpers for colors, resources
     * and ZodiacHours.updateHours.
     */
    public static MainActivity activity;
    public Dialog updateDialog;
    /**
     * Static so that updateDateViews and updateStarText can write without an instance; each
     * onCreate rebinds it to the newest layout.
     */
    public static TextView dateTextView;
    public static TextView hijriTextView;
    public static TextView monthTextView;
    /**
     * Moon panel views, filled only by showMoonInfo.
     */
    public TextView moonInfoTextView = null;
    public ImageView moonImageView = null;
    public static TextView starTextView;
    public Intent nextIntent = null;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The override is a copy, so the incoming context's configuration stays untouched.
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
        // Caps the font scale: a system scale of 1.3 is applied as 1.2, while 1.0 passes through
        // unchanged.
        if (overrideConfiguration.fontScale > 1.2f) overrideConfiguration.fontScale = 1.2f;
        // Resources of the activity come from the capped context, so every layout inflated later
        // sees the capped scale.
        super.attachBaseContext(newBase.createConfigurationContext(overrideConfiguration));
    }

    @Override
    public final void onBackPressed() {
        if (backPressedOnce) {
            finishAffinity();
            return;
        }
        backPressedOnce = true;
        // Only the first press reaches this point; it shows the exit hint and arms the flag.
        DialogUtil.showToast(0, this, getResources().getString(R.string.click_again_to_exit));

        // Posts DispatchRunnable to a Handler on the current (main) thread's looper, to run after
        // 2000 ms.
        new Handler().postDelayed(new DispatchRunnable(16, this), 2000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dateTextView = findViewById(R.id.date);
        monthTextView = findViewById(R.id.month);
        hijriTextView = findViewById(R.id.hijri);
        starTextView = findViewById(R.id.star);
        TextView moonInfoLabel = findViewById(R.id.moon_info);
        moonInfoTextView = findViewById(R.id.moon_info2);
        moonImageView = findViewById(R.id.moonImageView);

        // One typeface loaded from assets is shared by all five text views below.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/iran_sans_mobile.ttf");

        // Text is cleared here and filled later, by onStart for the dates and by showMoonInfo for
        // the moon text.
        moonInfoTextView.setText("");
        moonInfoTextView.setTypeface(typeface);
        dateTextView.setText("");
        dateTextView.setTypeface(typeface);
        monthTextView.setText("");
        monthTextView.setTypeface(typeface);
        hijriTextView.setText("");
        hijriTextView.setTypeface(typeface);
        starTextView.setText("");
        starTextView.setTypeface(typeface);

        // Set before the grid adapter and showMoonInfo run, because both reach this instance
        // through the static field.
        activity = this;

        settingsManager = AppSettings.getInstance(this);

        // Copied into HijriDate's static field before onStart builds any HijriDate; 0 is used when
        // the preference was never saved.
        HijriDate.correction = settingsManager.preferences.getInt("adjust_hijri_date", 0);

        // Check if the app has permission to schedule exact alarms
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12 and above
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // On API 31 and above, this opens the system screen every time onCreate runs without
            // exact-alarm access.
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                // Prompt the user to allow exact alarms
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(intent);
            }
        }

        WorkScheduler workManager = WorkScheduler.getInstance(this);

        long repeatInterval = 1;
        TimeUnit unit = TimeUnit.HOURS;

        // Builds the periodic request for UpdateWorker, then writes its interval and flex straight
        // into the WorkSpec. The interval is held at 900000 ms or more, and the flex is clamped to
        // the range from 300000 ms to the interval.
        WorkRequestBuilder workRequestBuilder = new PeriodicWorkRequestBuilder(1, UpdateWorker.class);
        WorkSpec workSpec = workRequestBuilder.workSpec;
        // The flex starts equal to the repeat interval; 1 hour gives 3600000 ms.
        long flexMillis = unit.toMillis(repeatInterval);
        String tag = WorkSpec.TAG;
        // Interval is at least 15 minutes, flex between 5 minutes and the interval
        if (flexMillis < 900000L) {
            WorkLogger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        long intervalMillis;
        // With 3600000 ms the floor does not apply. A 10-minute interval (600000 ms) would log a
        // warning and be raised to 900000.
        if (flexMillis < 900000L) {
            intervalMillis = 900000L;
        } else {
            intervalMillis = flexMillis;
        }
        if (flexMillis < 900000L) {
            flexMillis = 900000L;
        }
        if (intervalMillis < 900000L) {
            WorkLogger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        // Applies the same floor again to the stored value, so intervalDuration is never below
        // 900000.
        workSpec.intervalDuration = intervalMillis < 900000L ? 900000L : intervalMillis;
        if (flexMillis < 300000L) {
            WorkLogger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        if (flexMillis > workSpec.intervalDuration) {
            WorkLogger.get().warning(tag, "Flex duration greater than interval duration; Changed to " + intervalMillis);
        }
        long maxFlex = workSpec.intervalDuration;
        // Throws only if the interval were below 300000, which the 900000 floor rules out.
        if (300000L > maxFlex) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maxFlex + " is less than minimum 300000.");
        }
        if (flexMillis < 300000L) {
            flexMillis = 300000L;
        } else if (flexMillis > maxFlex) {
            flexMillis = maxFlex;
        }
        // Trace for one hour: a flex of 3600000 already lies within 300000 to 3600000, so
        // flexDuration equals the full interval.
        workSpec.flexDuration = flexMillis;

        WorkRequest updateWorkRequest = workRequestBuilder.build();
        // Enqueued under the unique name "update" on every onCreate, with the argument 1 passed as
        // it stands.
        new WorkContinuation(workManager, "update", 1, Collections.singletonList(updateWorkRequest)).enqueue();

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        SharedPreferences prefs = getSharedPreferences("meta_prefs", MODE_PRIVATE);
        // The flag is kept in the "meta_prefs" file, and that same preferences object is handed to
        // both dialog listeners.
        boolean hasPrompted = prefs.getBoolean("battery_opt_prompted", false);

        // The dialog needs all three conditions: a PowerManager exists, the app is still under
        // battery optimization, and the flag is still false.
        if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(getPackageName()) && !hasPrompted) {
            // Prompt only while battery optimization applies and the user has not been asked yet.
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this)
                    .setTitle("اجازه دسترسی به بهینه\u200cسازی باتری"); // Accessing Battery Optimization
            AlertParams params = dialogBuilder.params;
            params.message = "برای پخش به\u200cموقع اذان، لطفا\u064b به برنامه اجازه بده از بهینه\u200cسازی باتری صرف\u200cنظر کنه.";
            BatteryOptimizationListener positiveListener = new BatteryOptimizationListener(this, prefs);
            params.positiveButtonText = "بله، باز کن";
            params.positiveButtonListener = positiveListener;
            BatteryPromptDismissListener negativeListener = new BatteryPromptDismissListener(prefs);
            params.negativeButtonText = "بعدا\u064b";
            params.negativeButtonListener = negativeListener;
            params.cancelable = true;
            dialogBuilder.create().show();
        }

        try {
            // AppState is built from the application instance. A CalendarException is rethrown
            // unchecked, which stops onCreate at this step.
            AppState.initialize(MainApplication.instance);
        } catch (CalendarException e) {
            throw new RuntimeException(e);
        }

        AppSettings appSettings = AppSettings.getInstance(this);
        new SalaatAlarmReceiver();
        boolean alarmEnabled = appSettings.isAlarmEnabled();
        Log.i("SalaatAlarmReceiver?", "" + alarmEnabled);
        // The next alarm is scheduled only when the setting is on; otherwise nothing is scheduled
        // here.
        if (alarmEnabled) {
            SalaatAlarmReceiver.scheduleNextAlarm(this);
        }

        GridView gridView = findViewById(R.id.gridView);

        // Six tiles in this order, each with a string-resource label and a drawable name.
        ArrayList<ToolItem> items = new ArrayList<>();
        items.add(new ToolItem(this.getResources().getString(R.string.salat), "ic_mosque"));
        items.add(new ToolItem(this.getResources().getString(R.string.istikharah), "ic_cancer"));
        items.add(new ToolItem(this.getResources().getString(R.string.tools), "ic_toolbox"));
        items.add(new ToolItem(this.getResources().getString(R.string.setting), "ic_setting_mnu"));
        items.add(new ToolItem(this.getResources().getString(R.string.calendar), "ic_calendar"));
        items.add(new ToolItem(this.getResources().getString(R.string.about), "ic_about"));

        gridView.setAdapter(new ToolsAdapter(MainActivity.activity, items, getResources().getColor(R.color.colorText)));
        // The click listener is given this activity; the grid positions follow the add order
        // above.
        gridView.setOnItemClickListener(new MenuItemClickListener(3, this));

        try {
            // A failure while computing the moon panel is printed and ignored, so the label
            // listener below is still attached.
            showMoonInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        moonInfoLabel.setOnClickListener(new SharedClickListener(7, this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked: after any permission result, the storage check decides
        // whether the update check runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (hasStoragePermission()) {
            checkForUpdate();
        }
    }

    /**
     * Set true in onStart and onResume and false in onPause.
     */
    public static boolean resumed;

    @Override
    public final void onPause() {
        super.onPause();

        // resumed is true from onStart or onResume until the next onPause.
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        try {
            // AppState is rebuilt on every resume, which also comes after onStart. A
            // CalendarException here ends the app through an unchecked exception.
            AppState.initialize(MainApplication.instance);
        } catch (CalendarException e) {
            throw new RuntimeException(e);
        }
    }

    public final void checkForUpdate() {
        // The installed version code is read first and handed to DataHolder along with this
        // activity.
        int versionCode = AppInfo.getVersionCode(this.getApplicationContext());

        CallUpdate request = new CallUpdate();
        request.api_key = "YOUR_API_KEY";
        request.product_id = "21";
        // The call is enqueued rather than executed here; DataHolder handles the response.
        ApiClient.getService()
                .checkUpdate(request)
                .enqueue(new DataHolder(versionCode, 7, this));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The update check runs only when permission is already held. Otherwise the permission
        // request is made, and onRequestPermissionsResult retries the check after the answer.
        if (hasStoragePermission()) {
            checkForUpdate();
        } else {
            StoragePermissionChecker.getInstance(this).requestPermission(this);
        }

        resumed = true;

        // Today's Persian date is converted to Gregorian, and the Hijri date is built from that,
        // so all three views show the same day.
        PersianDate date = PersianDate.now();
        GregorianDate now = date.toDateTime();
        HijriDate hijriDate = new HijriDate(now);
        dateTextView.setText(AppState.getWeekdayName(date.getDayOfWeek()) + " ," + DateValidator.toPersianNumber(date.day()));
        // The month number indexes monthNames directly, which relies on its blank entry at 0.
        monthTextView.setText(monthNames[date.month()] + " " + DateValidator.toPersianNumber(date.year()));
        hijriTextView.setText(DateValidator.normalizeText(hijriDate.formatArabic()));
        int defaultColor = activity.getColor(R.color.colorText);
        try {
            // On a holiday all three views turn red; otherwise they return to colorText. If
            // isHoliday throws, the colors stay as they were.
            boolean isHoliday = AppState.isHoliday(date.year(), date.month(), date.day());
            if (isHoliday) {
                dateTextView.setTextColor(Color.RED);
                monthTextView.setTextColor(Color.RED);
                hijriTextView.setTextColor(Color.RED);
            } else {
                dateTextView.setTextColor(defaultColor);
                monthTextView.setTextColor(defaultColor);
                hijriTextView.setTextColor(defaultColor);
            }
        } catch (CalendarException e) {
            e.printStackTrace();
        }

        // The star line is refreshed each time the activity becomes visible.
        updateStarText();
    }

    /**
     * Finds the entry in AppState.hours whose time window contains the current time and writes its
     * star and moon note. When no entry matches, it rebuilds the hours once. AppState.hours must
     * hold at least three entries, since items 1 and 2 are read.
     */
    public static void updateStarText() {

        if (AppState.hours == null) {
            ZodiacHours.updateHours(ApiClient.now(), activity);
        }

        // If the first rebuild still leaves hours null, it is rebuilt again and the method returns
        // without touching the text.
        if (AppState.hours == null) {
            ZodiacHours.updateHours(ApiClient.now(), activity);
            return;
        }

        GregorianDate secondStart = AppState.hours.get(2).getStartDate();
        GregorianDate firstStart = AppState.hours.get(1).getStartDate();
        // One slot is taken as the gap between the starts of entries 2 and 1. For example, starts
        // of 10:00 and 11:05 give a 65-minute slot for every entry.
        TimeSpan slot = BaseDate.subtract(secondStart, firstStart);

        HoursStar candidate = null;
        // Entries that start after now are skipped. The first entry with start ≤ now < start +
        // slot is chosen; with the 65-minute slot, 10:30 matches the 10:00 entry.
        for (HoursStar hour : AppState.hours) {
            if (!BaseDate.isGreaterOrEqual(ApiClient.now(), hour.getStartDate())) continue;
            if (BaseDate.isLessThan(ApiClient.now(), hour.getStartDate().addTicks(slot.ticks))) {
                candidate = hour;
                break;
            }
        }

        if (candidate == null) {
            // No window contained now, so the hours are rebuilt from the current time and the
            // search is repeated with a slot measured from the new list.
            ZodiacHours.updateHours(ApiClient.now(), activity);
            GregorianDate newSecondStart = AppState.hours.get(2).getStartDate();
            GregorianDate newFirstStart = AppState.hours.get(1).getStartDate();
            TimeSpan newSlot = BaseDate.subtract(newSecondStart, newFirstStart);

            for (HoursStar hour : AppState.hours) {
                if (!BaseDate.isGreaterOrEqual(ApiClient.now(), hour.getStartDate())) continue;
                if (BaseDate.isLessThan(ApiClient.now(), hour.getStartDate().addTicks(newSlot.ticks))) {
                    candidate = hour;
                    break;
                }
            }

            // If the second search also fails, starTextView keeps its previous text.
            if (candidate != null) {
                GregorianDate candidateStart = candidate.getStartDate();
                GregorianDate nextDateTime = ZodiacHours.nextEvent(candidateStart);

                // isNext is true only when nextEvent returns exactly the candidate's start tick.
                boolean isNext = nextDateTime.ticks() == candidateStart.ticks();
                try {
                    // The moon sign is computed for the current time, not the candidate's start;
                    // any error is printed and leaves the text unchanged.
                    String moonPositionWithNote = buildMoonNote(nextDateTime, isNext, candidate.getId(), computeMoonPosition(ApiClient.now()));
                    starTextView.setText(" ساعت " + candidate.getStar() + "(" + moonPositionWithNote + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            GregorianDate candidateStart = candidate.getStartDate();
            GregorianDate nextDateTime = ZodiacHours.nextEvent(candidateStart);
            boolean isNext = nextDateTime.ticks() == candidateStart.ticks();
            try {
                String moonPositionWithNote = buildMoonNote(nextDateTime, isNext, candidate.getId(), computeMoonPosition(ApiClient.now()));
                starTextView.setText(" ساعت " + candidate.getStar() + "(" + moonPositionWithNote + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On API 33 and above, all three media-read permissions must be granted; below that, only
     * READ_EXTERNAL_STORAGE is checked.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
            return PermissionCompat.check(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    PermissionCompat.check(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                    PermissionCompat.check(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
        } else { // Below Android 13
            return PermissionCompat.check(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Builds the note shown in parentheses after the star. The phrase comes from AstroUtils,
     * chosen by the weekday of nextTime, isNextTime and hourCount, and is then replaced in two
     * cases.
     */
    public static String buildMoonNote(GregorianDate nextTime, boolean isNextTime, int hourCount, String moonPosition) {
        int weekday = nextTime.dayOfWeek();
        String[] notes = {
                "بغض", "کینه", "طلاق", "جدایی", "تفرقه", "دشمنی", "شر", "هلاک کردن", "بیمار کردن", "خونریزی"
        };

        // The phrase is looked up first, so it is computed even when one of the early returns
        // below discards it.
        String phrase = AstroUtils.getPhrase(ZodiacHours.planetSlot(weekday, isNextTime), hourCount);

        if (moonPosition == "عقرب") {
            return "قمر در عقرب است هیچ کاراساسی را نشاید";
        }

        // From Hijri day 21 on, the phrase is kept only if it contains one of the notes. Otherwise
        // a fixed late-month message is returned.
        if (new HijriDate(nextTime).day >= 21) {
            // contains is a substring test, so a note also matches when it appears inside a longer
            // word of the phrase.
            for (String note : notes) {
                if (phrase.contains(note)) {
                    return phrase;
                }
            }
            return "در دهه آخر ماه قمری قرار داریم بهتر است در آن تعویضی نوشت نشود";
        } else {
            return phrase;
        }
    }

    /**
     * Same formatting and holiday coloring as onStart, but for any given Persian date. The static
     * views must already be bound by onCreate.
     */
    public static void updateDateViews(PersianDate persianDate) {
        GregorianDate gregorianDate = persianDate.toDateTime();
        HijriDate hijriDate = new HijriDate(gregorianDate);
        dateTextView.setText(AppState.getWeekdayName(persianDate.getDayOfWeek()) + " ," + DateValidator.toPersianNumber(persianDate.day()));
        monthTextView.setText(monthNames[persianDate.month()] + " " + DateValidator.toPersianNumber(persianDate.year()));
        hijriTextView.setText(DateValidator.normalizeText(hijriDate.formatArabic()));
        int defaultColor = activity.getColor(R.color.colorText);
        try {
            boolean isHoliday = AppState.isHoliday(persianDate.year(), persianDate.month(), persianDate.day());
            if (isHoliday) {
                dateTextView.setTextColor(Color.RED);
                monthTextView.setTextColor(Color.RED);
                hijriTextView.setTextColor(Color.RED);
            } else {
                dateTextView.setTextColor(defaultColor);
                monthTextView.setTextColor(defaultColor);
                hijriTextView.setTextColor(defaultColor);
            }
        } catch (CalendarException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the time to universal time, splits it into date and time parts and the saved
     * coordinate into radians, then returns SkyCalculator's moon sign for a time derived through
     * subtractSpan.
     */
    public static String computeMoonPosition(GregorianDate time) throws Exception {
        time = ApiClient.toUniversalTime(time);
        // Parts 0, 2 and 3 feed the year, month and day arguments; part 1 is not used.
        int y = time.getPart(0);
        int m = time.getPart(2);
        int d = time.getPart(3);
        int hh = time.hour();
        int mm = time.minute();
        int ss = time.second();

        Coordinate coordinate = settingsManager.getCoordinate();

        // The saved coordinate is in degrees, and SkyCalculator takes radians.
        double lon = coordinate.getLongitude() * SkyCalculator.radiansPerDegree;
        double lat = coordinate.getLatitude() * SkyCalculator.radiansPerDegree;

        new SkyCalculator(y, m, d, hh, mm, ss, lon, lat);

        GregorianDate now = GregorianDate.subtractSpan(time, new TimeSpan());
        return SkyCalculator.getMoonSign(now.getPart(0), now.getPart(2), now.getPart(3), now.hour(), now.minute(), now.second(), lon, lat);
    }

    /**
     * Fills the moon panel with two sign strings from SkyCalculator and picks a moon drawable by
     * rounded moon age. The zodiacSign value uses the split time directly, while moonPosition uses
     * the subtractSpan result.
     */
    public final void showMoonInfo() throws Exception {

        GregorianDate time = PersianDate.now().toDateTime();

        time = ApiClient.toUniversalTime(time);
        int y = time.getPart(0);
        int m = time.getPart(2);
        int d = time.getPart(3);
        int hh = time.hour();
        int mm = time.minute();
        int ss = time.second();

        // Reads the coordinate through AppSettings.getInstance rather than the static
        // settingsManager, which onCreate has already set by the time this runs.
        Coordinate coordinate = AppSettings.getInstance(MainActivity.activity).getCoordinate();

        double lon = coordinate.getLongitude() * SkyCalculator.radiansPerDegree;
        double lat = coordinate.getLatitude() * SkyCalculator.radiansPerDegree;

        SkyCalculator skyCalculator = new SkyCalculator(y, m, d, hh, mm, ss, lon, lat);

        GregorianDate now = GregorianDate.subtractSpan(time, new TimeSpan());
        String moonPosition = SkyCalculator.getMoonSign(now.getPart(0), now.getPart(2), now.getPart(3), now.hour(), now.minute(), now.second(), lon, lat);

        String zodiacSign = SkyCalculator.getMoonSign(y, m, d, hh, mm, ss, lon, lat);

        skyCalculator.computeSunRiseSet();

        // The moon age is read after computeSunRiseSet has run on the same calculator.
        int moonAge = (int) Math.round(skyCalculator.moonAge); // سن ماه (روزهای گذشته از آخرین اجتماع)

        moonInfoTextView.setText("قمر همینک در\nبرج فلکی " + zodiacSign + "\n" + "صور فلکی " + moonPosition);

        // حالا تصویر مربوطه را نمایش می‌دهیم
        if (moonAge >= 0 && moonAge <= 30) {
            // An age of 14.6 rounds to 15 and looks up a drawable named moon15; ages outside 0 to
            // 30 leave the image as it was.
            String resourceName = "moon" + moonAge;
            // getIdentifier returns 0 when no drawable has that name, and the check below then
            // skips setting the image.
            int resId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
            if (resId != 0) { // اگر تصویر پیدا شد
                moonImageView.setImageResource(resId);
            }
        }
    }
}
