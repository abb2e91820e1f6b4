/*
 * Shows one result text in txtResult, picked by the integer "part" extra: a result string from
 * FormActivity, good hours computed for the current weekday, a string resource, a static title, a
 * fixed literal, planetary-hour text for today, or a birth-date report built from age arithmetic
 * and one database row. onCreate reads the extras, applies the saved font and text size, attaches
 * ClickHandler instances to the share and back controls, and then fills txtResult in a single
 * switch. When storage permission is granted, onRequestPermissionsResult renders contentLayout
 * through captureView into a bitmap, inserts it into the media store and opens a share chooser.
 * describeAge is the helper that gives the months and days since a birthday for the report.
 * contentLayout is the state that onCreate and the permission callback share.
 */
package ir.galvolia.meta.activity.faltale;

import state.AppState;

import compat.ViewCompatHelper;

import prefs.AppSettings;
import common.DialogUtil;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.almanac.AstroUtils;
import app.calendar.BaseDate;
import app.calendar.GregorianDate;
import app.calendar.PersianDate;
import app.calendar.TimeSpan;
import click.ClickHandler;

import astro.sky.ZodiacHours;

import insets.InsetsListenerHelper;

import util.DateValidator;
import utils.StoragePermissionChecker;

import base.BaseActivity;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.dini.StekhareActivity;

import api.ApiClient;

import database.DatabaseHelper;

import util.CalendarKindUtils;

/**
 * Everything that sets fields and views runs inside the extras check in onCreate. If the intent
 * has no extras, the fields keep their initial values and contentLayout stays null.
 */
public class AnswerActivity extends BaseActivity {
    /**
     * Zero matches no case of the part switch. An intent whose extras lack "part" gets 0 from
     * Bundle.getInt, so txtResult keeps whatever text the layout gives it.
     */
    public static final int DEFAULT_PART = 0;
    public int part = DEFAULT_PART;
    /**
     * Holds the "strdate" extra. Only part 7 uses it, by parsing it as a Persian date.
     */
    public String dateText="";
    /**
     * Set in onCreate from the font index setting and applied only to txtResult.
     */
    public Typeface typeface;
    /**
     * Read from the "size" preference, which defaults to 16. TextView.setTextSize with a single
     * number treats it as scaled pixels.
     */
    public int textSize;
    public LinearLayout contentLayout;//لایه ای که موارد آن قابل مشارکت کردن هستند

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base activity is set up before the layout is inflated, so the findViewById calls
        // below find their views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);

        // With no extras bundle, none of the lookups, listeners or permission request below run,
        // and the screen shows only the inflated layout.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            part = extras.getInt("part");
            dateText = extras.getString("strdate");

            // If permission is missing, a request is made at creation time. Its answer arrives in
            // onRequestPermissionsResult, which runs the image share whenever the checker then
            // reports it granted.
            if(!StoragePermissionChecker.getInstance(this).granted)
                StoragePermissionChecker.getInstance(this).request(this);

            Button buttonShare =  findViewById(R.id.btnShare);
            Button buttonBack = findViewById(R.id.btnBack);
            ImageView imgShare =findViewById(R.id.imgShare);
            ImageView imgBack = findViewById(R.id.imgBack);
            TextView txtResult =  findViewById(R.id.txtResult);
            TextView txtTitle = findViewById(R.id.txtTitle);
            // Kept in a field because the permission callback captures this layout later, after
            // onCreate has returned.
            contentLayout = findViewById(R.id.contentLayout);
            View view = findViewById(R.id.answerLayout);
            // The insets listener is attached to the root answerLayout, not to contentLayout, so
            // it does not change the captured area.
            ViewCompatHelper.setInsetsListener(view, new InsetsListenerHelper(21));

            // The title is a fixed string and is the same for every part.
            txtTitle.setText("جوابیه");

            // All three asset fonts are created on every onCreate, even though only one is
            // assigned to the field by the switch below.
            Typeface vazir = Typeface.createFromAsset(getAssets(), "font/vazir.ttf");
            Typeface shabnam = Typeface.createFromAsset(getAssets(), "font/shabnam.ttf");
            Typeface sahel = Typeface.createFromAsset(getAssets(), "font/sahel.ttf");
            AppSettings settings = AppSettings.getInstance(this);
            // Index 1 selects shabnam and 2 selects sahel. Every other value, including 0 and
            // anything out of range, falls back to vazir.
            switch (settings.getFontIndex()) {
                case 1:
                    typeface = shabnam;
                    break;
                case 2:
                    typeface = sahel;
                    break;
                default:
                    typeface = vazir;
                    break;
            }
            // The preference is read straight from the settings' preferences object under the key
            // "size", not through a settings getter.
            textSize = settings.preferences.getInt("size", 16);
            txtResult.setTypeface(typeface);
            txtResult.setTextSize(textSize);
            // Each control gets its own ClickHandler bound to this activity, with codes 0 to 3 in
            // the order share image, share button, back image and back button.
            imgShare.setOnClickListener(new ClickHandler(this, 0));
            buttonShare.setOnClickListener(new ClickHandler(this, 1));
            imgBack.setOnClickListener(new ClickHandler(this, 2));
            buttonBack.setOnClickListener(new ClickHandler(this, 3));


            // Cases 1 and 9 share one branch. Values not listed here leave txtResult unchanged.
            switch (part) {
                case 1:
                case 9:
                    // This reads a static field, so it shows whatever FormActivity last stored
                    // there. It has to be set before this activity starts.
                    txtResult.setText(FormActivity.resultText);
                    break;
                case 2: {
                    // The heading line is followed by one line with the weekday name and Persian
                    // date, then two or three "from … to …" lines, depending on the weekday case.
                    StringBuilder res = new StringBuilder("ساعات نیک برای استخاره در روز ");
                    // This reads compute entries 1 to 7. Index 1 is used as sunrise, 2 as
                    // noon, 3 as asr, 5 as maghrib, 6 as midnight, and 7 appears only in the
                    // ordinal 6 case. The returned array therefore needs at least eight entries.
                    GregorianDate[] times = ZodiacHours.compute(ApiClient.today());
                    GregorianDate currentTime = ApiClient.now();

                    // lateMorning starts as compute entry 1 and is replaced a few lines below by
                    // its shifted value. Every case that prints it therefore shows the shifted
                    // time.
                    GregorianDate lateMorning = times[1];
                    GregorianDate noon = times[2];
                    GregorianDate asr = times[3];
                    GregorianDate maghrib = times[5];
                    GregorianDate midnight = times[6];

                    // morningStep is the sunrise-to-noon span in seconds divided by 5.5. For a
                    // 06:00 sunrise and a 12:00 noon, this is 21600 / 5.5 ≈ 3927.3.
                    double morningStep = (BaseDate.subtract(noon, lateMorning).totalSeconds()) / 5.5;

                    // The amount passed here is 3.5 × morningStep (0.5 + 3.0), with a unit of
                    // 1000 ms. In the example that is about 13745.5.
                    lateMorning = lateMorning.addScaled(
                            morningStep * 0.5 + 3.0 * morningStep,
                            1000);

                    // lateMaghrib is the maghrib entry moved by 75 steps of 60000 ms, which is 75
                    // minutes. Several weekday cases use it as the end of their last range.
                    GregorianDate lateMaghrib = maghrib
                            .addScaled(75.0, 60000);

                    // after midnight the hours of the next day are shown
                    if (currentTime.ticks() > midnight.ticks()) {
                        // Only currentTime is moved forward, by one step of 86400000 ms (one day).
                        // This changes the weekday and date in the heading. The hour boundaries
                        // printed below still come from today's compute result.
                        currentTime = currentTime.addScaled(1.0, 86400000);
                    }

                    // The ordinal, 0 to 6, picks the case, and AppState.dayName is called with
                    // ordinal plus one. Cases 0, 1, 3, 4, 5 and 6 start their first range at
                    // ApiClient.today() formatted as a short time, not at a compute entry. An
                    // ordinal outside 0 to 6 appends nothing, so only the heading is shown.
                    switch (CalendarKindUtils.ordinal(currentTime.dayOfWeek())) {
                        case 0:
                            // Two ranges: from today's formatted time to noon, and from asr to
                            // maghrib, which is not shifted here.
                            res.append(System.lineSeparator())
                                    .append(DateValidator.normalize(AppState.dayName(1)))
                                    .append(" ")
                                    .append(DateValidator.normalize(new PersianDate(currentTime).formatDate()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(ApiClient.today().formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(noon.formatShortTime()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(asr.formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(maghrib.formatShortTime()));
                            break;
                        // Three ranges: today's time to lateMorning, lateMorning to noon, and asr
                        // to lateMaghrib. The first two ranges meet at lateMorning.
                        case 1:
                            res.append(System.lineSeparator())
                                    .append(DateValidator.normalize(AppState.dayName(2)))
                                    .append(" ")
                                    .append(DateValidator.normalize(new PersianDate(currentTime).formatDate()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(ApiClient.today().formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(lateMorning.formatShortTime()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(lateMorning.formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(noon.formatShortTime()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(asr.formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(lateMaghrib.formatShortTime()));
                            break;
                        // This is the only case whose first range does not use ApiClient.today().
                        // It runs from lateMorning to noon, then from asr to lateMaghrib.
                        case 2:
                            res.append(System.lineSeparator())
                                    .append(DateValidator.normalize(AppState.dayName(3)))
                                    .append(" ")
                                    .append(DateValidator.normalize(new PersianDate(currentTime).formatDate()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(lateMorning.formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(noon.formatShortTime()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(asr.formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(lateMaghrib.formatShortTime()));
                            break;
                        // Same shape as case 0, but the second range ends at the midnight entry
                        // instead of maghrib.
                        case 3:
                            res.append(System.lineSeparator())
                                    .append(DateValidator.normalize(AppState.dayName(4)))
                                    .append(" ")
                                    .append(DateValidator.normalize(new PersianDate(currentTime).formatDate()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(ApiClient.today().formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(noon.formatShortTime()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(asr.formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(midnight.formatShortTime()));
                            break;
                        // Two ranges: today's time to lateMorning, then noon to midnight.
                        case 4:
                            res.append(System.lineSeparator())
                                    .append(DateValidator.normalize(AppState.dayName(5)))
                                    .append(" ")
                                    .append(DateValidator.normalize(new PersianDate(currentTime).formatDate()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(ApiClient.today().formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(lateMorning.formatShortTime()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(noon.formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(midnight.formatShortTime()));
                            break;
                        // Unlike the other cases, the first line separator here also goes through
                        // DateValidator.normalize. The three ranges are today's time to
                        // lateMorning, lateMorning to asr, and maghrib to lateMaghrib.
                        case 5:
                            res.append(DateValidator.normalize(System.lineSeparator()))
                                    .append(DateValidator.normalize(AppState.dayName(6)))
                                    .append(" ")
                                    .append(DateValidator.normalize(new PersianDate(currentTime).formatDate()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(ApiClient.today().formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(lateMorning.formatShortTime()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(lateMorning.formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(asr.formatShortTime()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(maghrib.formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(lateMaghrib.formatShortTime()));
                            break;
                        // The only case that reads compute entry 7 for the end of its last range.
                        // The other ranges are today's time to lateMorning and noon to asr.
                        case 6:
                            res.append(System.lineSeparator())
                                    .append(DateValidator.normalize(AppState.dayName(7)))
                                    .append(" ")
                                    .append(DateValidator.normalize(new PersianDate(currentTime).formatDate()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(ApiClient.today().formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(lateMorning.formatShortTime()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(noon.formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(asr.formatShortTime()))
                                    .append(System.lineSeparator())
                                    .append("از ")
                                    .append(DateValidator.normalize(lateMaghrib.formatShortTime()))
                                    .append(" تا ")
                                    .append(DateValidator.normalize(times[7].formatShortTime()));
                            break;
                    }
                    // If the weekday switch appended nothing, the result is just the heading.
                    txtResult.setText(res.toString());
                    break;
                }
                case 3:
                    // Text comes from a string resource, so it follows the app's resource
                    // configuration.
                    txtResult.setText(getString(R.string.khorde_baneh));
                    break;
                case 4:
                    // This is a static field of StekhareActivity, so the text depends on what that
                    // activity last stored there.
                    txtResult.setText(StekhareActivity.stekhareTitle);
                    break;
                case 5:
                    // A fixed literal written as Unicode escapes is shown as is. Any change to it
                    // has to keep the escape form and the embedded \n line breaks.
                    txtResult.setText("\u062f\u0639\u0627\u06cc \u0631\u0641\u0639 \u0646\u062d\u0648\u0633\u062a \u0631\u0648\u0632\u0647\u0627\n\n\u0628\u0639\u0636\u06cc \u0627\u0632 \u0631\u0648\u0632\u0647\u0627\u06cc \u0645\u0627\u0647 \u0646\u062d\u0633 \u0647\u0633\u062a\u0646\u062f \u0648 \u0628\u0647\u062a\u0631 \u0627\u0633\u062a \u062f\u0631 \u0627\u06cc\u0646 \u0631\u0648\u0632\u0647\u0627 \u0628\u0631\u0627\u06cc \u0627\u0646\u062c\u0627\u0645 \u062f\u0627\u062f\u0646 \u06a9\u0627\u0631\u0647\u0627\u06cc \u0645\u0647\u0645 \u062f\u0639\u0627 \u0645\u062e\u0635\u0648\u0635 \u0628\u0631\u0627\u06cc \u0631\u0641\u0639 \u0627\u06cc\u0627\u0645 \u0646\u062d\u0633 \u0631\u0627 \u0628\u062e\u0648\u0627\u0646\u06cc\u062f. \u067e\u0633 \u0647\u0646\u06af\u0627\u0645\u06cc \u06a9\u0647 \u0645\u062c\u0628\u0648\u0631 \u0634\u062f\u06cc\u062f \u062f\u0631 \u06cc\u06a9 \u0631\u0648\u0632 \u0646\u062d\u0633 \u0628\u0647 \u062f\u0646\u0628\u0627\u0644 \u062d\u0627\u062c\u062a\u062a\u0627\u0646 \u0628\u0631\u0648\u06cc\u062f \u062f\u0639\u0627\u06cc \u0639\u0638\u06cc\u0645 \u0627\u0644\u0634\u0627\u0646 \u0628\u0631\u0627\u06cc \u0631\u0641\u0639 \u0627\u06cc\u0627\u0645 \u0646\u062d\u0633 \u0631\u0627 \u0628\u062e\u0648\u0627\u0646\u06cc\u062f. \u062f\u0631 \u0642\u0633\u0645\u062a \u0632\u06cc\u0631 \u0645\u062c\u0631\u0628 \u062a\u0631\u06cc\u0646 \u062f\u0639\u0627\u06cc \u0631\u0641\u0639 \u0646\u062d\u0648\u0633\u062a \u0631\u0648\u0632\u0647\u0627 \u0628\u0647 \u0647\u0646\u06af\u0627\u0645 \u062d\u0627\u062c\u062a \u062e\u0648\u0627\u0633\u062a\u0646 \u0648 \u0627\u0646\u062c\u0627\u0645 \u06a9\u0627\u0631\u0647\u0627\u06cc \u0645\u0647\u0645 \u0631\u0627 \u0642\u0631\u0627\u0631 \u062f\u0627\u062f\u0647 \u0627\u06cc\u0645.\n\n\n\u0628\u0633\u0645 \u0627\u0644\u0644\u0647 \u0627\u0644\u0631\u062d\u0645\u0646 \u0627\u0644\u0631\u062d\u06cc\u0645\n\u0644\u0627 \u062d\u064e\u0648\u0644\u064e \u0648\u064e \u0644\u0627 \u0642\u064f\u0648\u064e\u0651\u0647\u064e \u0627\u0644\u0627\u0651 \u0628\u0650\u0627\u0644\u0644\u0647\u0650 \u0627\u064f\u0641\u0631\u0650\u0651\u062c\u064f \u0628\u0650\u0647\u0627 \u06a9\u064f\u0644\u0650\u0651 \u06a9\u064f\u0631\u0628\u064e\u0647\u0650 \u0644\u0627 \u062d\u064e\u0648\u0644\u064e \u0648 \u0644\u0627 \u0642\u064f\u0648\u064e\u0651\u0647\u0650 \u0627\u0644\u0627\u0651 \u0628\u0650\u0627\u0644\u0644\u0647 \u0627\u064f\u062d\u0650\u0644\u064f\u0651 \u0628\u0650\u0647\u0627 \u06a9\u064f\u0644\u0650\u0651 \u0639\u064f\u0642\u062f\u064e\u0647\u0650\u060c \u0644\u0627 \u062d\u064e\u0648\u0644\u064e \u0648 \u0644\u0627\u0642\u064f\u0648\u064e\u0651\u0647\u064e \u0627\u0644\u0627\u0651 \u0628\u0650\u0627\u0644\u0644\u0647 \u0627\u064e\u062c\u0644\u0648 \u0628\u0647\u0627 \u06a9\u0644\u0651 \u0638\u0644\u0645\u0647\u060c \u0644\u0627 \u062d\u0648\u0644 \u0648 \u0644\u0627 \u0642\u064f\u0648\u064e\u0651\u0647\u064e \u0627\u0650\u0644\u0627\u0651 \u0628\u0650\u0627\u0644\u0644\u0647\u061b \u0627\u064e\u0641\u062a\u064e\u062d\u064f \u0628\u0650\u0647\u0627 \u06a9\u064f\u0644\u0650\u0651 \u0628\u0627\u0628\u060c \u0644\u0627 \u062d\u064e\u0648\u0644\u064e \u0648 \u0644\u0627 \u0642\u064f\u0648\u064e\u0651\u0647\u0650 \u0627\u0644\u0627\u0651 \u0628\u0650\u0627\u0644\u0644\u0647 \u0627\u064e\u0633\u062a\u064e\u0639\u06cc\u0646\u064f \u0628\u0650\u0647\u0627 \u0639\u064e\u0644\u0649 \u06a9\u064f\u0644\u0650\u0651 \u0634\u0650\u062f\u064e\u0651\u0647\u0650 \u0648 \u0645\u064f\u0635\u06cc\u0628\u064e\u0647\u0650\u060c \u0644\u0627 \u062d\u064e\u0648\u0644\u064e \u0648 \u0644\u0627 \u0642\u064f\u0648\u064e\u0651\u0647\u0650 \u0627\u0644\u0627\u0651 \u0628\u0650\u0627\u0644\u0644\u0647 \u0627\u064e\u0633\u062a\u064e\u0639\u06cc\u0646\u064f \u0628\u0650\u0647\u0627 \u0639\u064e\u0644\u0649 \u06a9\u064f\u0644\u0650\u0651 \u0627\u064e\u0645\u0631\u0650 \u06cc\u064e\u0646\u0632\u064f\u0644\u064f \u0628\u06cc\u060c \u0644\u0627 \u062d\u064e\u0648\u0644\u064e \u0648 \u0644\u0627 \u0642\u064f\u0648\u064e\u0651\u0647\u0650 \u0627\u0644\u0627\u0651 \u0628\u0650\u0627\u0644\u0644\u0647 \u0627\u064e\u0639\u062a\u064e\u0635\u0650\u0645\u064f \u0628\u0650\u0647\u0627 \u0645\u0650\u0646 \u06a9\u064f\u0644\u0650\u0651 \u0645\u064e\u062d\u0630\u064f\u0648\u0631 \u0627\u064e\u062d\u0627\u0630\u0650\u0631\u0647\u064f\u060c \u0644\u0627 \u062d\u064e\u0648\u0644\u064e \u0648 \u0644\u0627 \u0642\u064f\u0648\u064e\u0651\u0647\u0650 \u0627\u0644\u0627\u0651 \u0628\u0650\u0627\u0644\u0644\u0647 \u0627\u064e\u0633\u062a\u064e\u0648\u062c\u0650\u0628\u064f \u0628\u0650\u0647\u0627 \u0627\u0644\u0639\u064e\u0641\u0648\u0650 \u0648 \u0627\u0644\u0639\u0627\u0641\u0650\u06cc\u064e\u0647\u0650 \u0648 \u0627\u0644\u0631\u0650\u0651\u0636\u0627 \u0645\u0650\u0646 \u0627\u0644\u0644\u0647\u060c \u0644\u0627 \u062d\u064e\u0648\u0644\u064e \u0648 \u0644\u0627 \u0642\u064f\u0648\u064e\u0651\u0647\u0650 \u0627\u0644\u0627\u0651 \u0628\u0650\u0627\u0644\u0644\u0647 \u062a\u064e\u0641\u0631\u064e\u0651\u0642\u064e \u0627\u064e\u0639\u062f\u0627\u0621\u064e \u0627\u0644\u0644\u0647 \u0648 \u063a\u064e\u0644\u064e\u0628\u064e\u062a\u0652 \u062d\u064f\u062c\u064e\u0651\u0647\u064f \u0627\u0644\u0644\u0647 \u0648 \u0628\u064e\u0642\u0650\u06cc\u064e \u0648\u064e\u062c\u0647\u064f \u0627\u0644\u0644\u0647 \u0644\u0627 \u062d\u064e\u0648\u0644\u064e \u0648 \u0644\u0627 \u0642\u064f\u0648\u064e\u0651\u0647\u0650 \u0627\u0644\u0627\u0651 \u0628\u0650\u0627\u0644\u0644\u0647 \u0627\u0644\u0644\u0651\u0647\u0645\u064e\u0651 \u0631\u064e\u0628\u064e\u0651 \u0627\u0644\u0627\u064e\u0631\u0648\u0627\u062d\u0650 \u0627\u0644\u0641\u0627\u0646\u0650\u06cc\u064e\u0647 \u0648 \u0631\u064e\u0628\u0650\u0651 \u0627\u0644\u0627\u064e\u062c\u0633\u0627\u062f\u0650 \u0627\u0644\u0628\u0627\u0644\u0650\u06cc\u064e\u0647\u060c \u0648 \u0631\u064e\u0628\u0650\u0651 \u0627\u0644\u0634\u064f\u0651\u0639\u064f\u0648\u0631\u0650 \u0627\u0644\u0645\u064f\u062a\u0650\u0645\u064e\u0639\u0650\u0651\u0637\u064e\u0647 \u0648 \u0631\u064e\u0628\u0650\u0651 \u0627\u0644\u062c\u064f\u0644\u064f\u0648\u062f\u0650 \u0627\u0644\u0645\u064f\u0645\u064e\u0632\u064e\u0651\u0642\u064e\u0647 \u0648 \u0631\u064e\u0628\u064e\u0651 \u0627\u0644\u0639\u0650\u0638\u0627\u0645\u0650 \u0627\u0644\u0646\u064e\u0651\u062e\u0650\u0631\u064e\u0647\u060c \u0648 \u0631\u064e\u0628\u064e\u0651 \u0627\u0644\u0633\u0651\u0627\u0639\u064e\u0647\u0650 \u0627\u0644\u0642\u0627\u0626\u0650\u0645\u064e\u0647\u060c \u0627\u064e\u0633\u0626\u064e\u0644\u064f\u06a9\u064e \u06cc\u0627 \u0631\u064e\u0628\u0650\u0651 \u0627\u064e\u0646 \u062a\u064f\u0635\u064e\u0644\u0650\u0651\u06cc\u064e \u0639\u064e\u0644\u0649 \u0645\u062d\u0645\u0651\u062f \u0648 \u0622\u0644 \u0645\u062d\u0645\u062f \u0648 \u0623\u0647\u0644\u0650 \u0628\u064e\u06cc\u062a\u0650\u0647\u0650 \u0627\u0644\u0637\u0651\u0627\u0647\u0650\u0631\u06cc\u0646 \u0648 (\u062d\u0627\u062c\u062a \u0628\u062e\u0648\u0627\u0647\u062f) \u0628\u0650\u062e\u064e\u0641\u06cc\u0650\u0651 \u0644\u064f\u0637\u0641\u0650\u06a9\u064e \u06cc\u0627 \u0630\u0627\u0627\u0644\u062c\u064e\u0644\u0627\u0644\u064e \u0648 \u0627\u0644\u0627\u0650\u06a9\u0631\u0627\u0645\u060c \u0622\u0645\u06cc\u0646 \u0622\u0645\u06cc\u0646 \u06cc\u0627 \u0631\u0628\u0651 \u0627\u0644\u0639\u0627\u0644\u0645\u06cc\u0646.");
                    break;
                case 6:
                    // Both strings start empty. hoursText is always filled before the switch, but
                    // dayText stays empty when no case matches.
                    String hoursText = "";
                    String dayText = "";
                    GregorianDate today = ApiClient.today();
                    // Unlike part 2, only compute entries 1 and 4 are read here.
                    GregorianDate[] times = ZodiacHours.compute(today);

                    GregorianDate sunrise = times[1];
                    GregorianDate sunset = times[4];

                    // dayPart is the sunrise-to-sunset span divided into 12 equal parts. A
                    // 06:00 sunrise and an 18:00 sunset give 43200 / 12 = 3600.
                    double dayPart = (BaseDate.subtract(sunset, sunrise).totalSeconds()) / 12;

                    // The entry time is sunrise plus seven parts and the exit time is sunrise plus
                    // eight parts. Both are passed to add with a 1000 ms unit. With the example
                    // above, the amounts are 25200 and 28800.
                    GregorianDate entryTime =
                            sunrise.addScaled(
                                    dayPart * 7,
                                    1000);

                    // exitTime is one dayPart later than entryTime, so the shown window is one
                    // twelfth of the sunrise-to-sunset span. That is 60 minutes for the 12-hour
                    // example above.
                    GregorianDate exitTime =
                            sunrise.addScaled(
                                    dayPart * 8,
                                    1000);
                    // formatTime is used here, while part 2 uses formatShortTime. The two parts
                    // may therefore print times in different formats.
                    hoursText = "ساعت ورود: " + entryTime.formatTime() + " ساعت خروج: " + exitTime.formatTime();
                    // The weekday here comes straight from ApiClient.today(), with no
                    // after-midnight shift as in part 2. Any ordinal outside 0 to 6 leaves dayText
                    // empty, so the view shows an empty text.
                    switch (CalendarKindUtils.ordinal(ApiClient.today().dayOfWeek())) {
                        // Each case builds dayText the same way: an escaped first line ending in
                        // \n, then hoursText, then \n and an escaped paragraph. Only the two
                        // literals differ between cases.
                        case 0:
                            dayText = "\u0627\u0645\u0631\u0648\u0632 \u06cc\u06a9\u0634\u0646\u0628\u0647 \u0645\u0637\u0639\u0642 \u0628\u0647 \u0634\u0645\u0633 \u0627\u0633\u062a.(\u0633\u0639\u062f \u0627\u06a9\u0628\u0631)\n"
                                    + hoursText
                                    + "\n\u062f\u0631 \u0627\u06cc\u0646 \u0631\u0648\u0632 \u062a\u0639\u0648\u06cc\u0630\u0627\u062a \u0648 \u062f\u0639\u0627\u0647\u0627\u06cc \u06a9\u0627\u0631\u06af\u0634\u0627\u06cc\u06cc\u060c \u0645\u062d\u0628\u062a\u060c \u063a\u0644\u0628\u0647 \u0628\u0631 \u062f\u0634\u0645\u0646 \u0648 \u0637\u0644\u0633\u0645 \u062f\u0641\u0639 \u062f\u0634\u0645\u0646 \u0645\u06cc \u062a\u0648\u0627\u0646 \u0646\u0648\u0634\u062a . \u0645\u0644\u06a9 \u0633\u0641\u0644\u06cc \u0627\u0648 \u0627\u0628\u0648\u0639\u0628\u062f\u0627\u0644\u0644\u0647 \u0633\u0639\u06cc\u062f \u0627\u0644\u0645\u0630\u0647\u0628 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u062d\u0627\u06a9\u0645 \u0628\u0631 \u0645\u0644\u06a9 \u0639\u0644\u0648\u06cc \u0627\u0648 \u0631\u0648\u0641\u06cc\u0627\u06cc\u06cc\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u062a\u0639\u0644\u0642 \u0628\u0647 \u0628\u0631\u062c \u0627\u0633\u062f \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u0639\u062f\u0646 \u0627\u0648 \u0637\u0644\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0628\u062e\u0648\u0631 \u0627\u0648 \u0633\u0646\u062f\u0631\u0648\u0633 \u0645\u06cc \u0628\u0627\u0634\u062f .";

                            break;
                        case 1:
                            dayText = "\u0627\u0645\u0631\u0648\u0632 \u062f\u0648\u0634\u0646\u0628\u0647 \u0645\u0637\u0639\u0642 \u0628\u0647 \u0642\u0645\u0631 \u0627\u0633\u062a.(\u0633\u0639\u062f \u0627\u0635\u063a\u0631)\n"
                                    + hoursText
                                    + "\n\u062f\u0631 \u0627\u06cc\u0646 \u0631\u0648\u0632 \u062a\u0639\u0648\u06cc\u0630\u0627\u062a \u0648 \u062f\u0639\u0627\u0647\u0627\u06cc \u0628\u0627\u0637\u0644 \u0633\u062d\u0631 \u0648 \u0631\u0632\u0642 \u0648 \u0631\u0648\u0632\u06cc \u0645\u06cc \u062a\u0648\u0627\u0646 \u0646\u0648\u0634\u062a . \u0645\u0644\u06a9 \u0633\u0641\u0644\u06cc \u0627\u0648 \u0627\u0628\u06cc \u0627\u0644\u062d\u0627\u0631\u062b \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u062d\u0627\u06a9\u0645 \u0628\u0631 \u0645\u0644\u06a9 \u0639\u0644\u0648\u06cc \u0627\u0648 \u062c\u0628\u0631\u0627\u06cc\u06cc\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0628\u0647 \u0628\u0631\u062c \u0633\u0631\u0637\u0627\u0646 \u0645\u062a\u0639\u0644\u0642 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u0639\u062f\u0646 \u0627\u0648 \u0646\u0642\u0631\u0647 \u0627\u0633\u062a \u0648 \u0628\u062e\u0648\u0631 \u0627\u0648 \u0644\u0628\u0627\u0646 \u0646\u0631 \u0645\u06cc \u0628\u0627\u0634\u062f .";
                            break;
                        case 2:
                            dayText = "\u0627\u0645\u0631\u0648\u0632 \u0633\u0647\u200c\u0634\u0646\u0628\u0647 \u0645\u0637\u0639\u0642 \u0628\u0647 \u0645\u0631\u06cc\u062e \u0627\u0633\u062a.(\u0646\u062d\u0633 \u0627\u0635\u063a\u0631)\n"
                                    + hoursText
                                    + "\n\u062f\u0631 \u0627\u06cc\u0646 \u0631\u0648\u0632 \u062a\u0639\u0648\u06cc\u0630\u0627\u062a \u0648 \u062f\u0639\u0627\u0647\u0627\u06cc \u0634\u0641\u0627\u06cc \u0645\u0631\u06cc\u0636\u060c \u0628\u063a\u0636 \u0648 \u0622\u0648\u0627\u0631\u06af\u06cc \u0645\u06cc \u062a\u0648\u0627\u0646 \u0646\u0648\u0634\u062a . \u0645\u0644\u06a9 \u0633\u0641\u0644\u06cc \u0627\u0648 \u0627\u0628\u06cc  \u0645\u062d\u0631\u0632 \u0627\u062d\u0645\u0631 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u062d\u0627\u06a9\u0645 \u0628\u0631 \u0645\u0644\u0648\u06a9 \u0639\u0644\u0648\u06cc \u0633\u0645\u0633\u0627\u06cc\u06cc\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u062a\u0639\u0644\u0642 \u0628\u0647 \u0628\u0631\u062c \u0639\u0642\u0631\u0628 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u0639\u062f\u0646 \u0627\u0648 \u0622\u0647\u0646 \u0627\u0633\u062a \u0648 \u0628\u062e\u0648\u0631 \u0627\u0648 \u0635\u0646\u062f\u0644 \u0633\u0631\u062e \u0627\u0633\u062a .";
                            break;
                        case 3:
                            dayText = "\u0627\u0645\u0631\u0648\u0632 \u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647 \u0645\u0637\u0639\u0642 \u0628\u0647 \u0639\u0637\u0627\u0631\u062f \u0627\u0633\u062a.(\u0633\u0639\u062f \u0627\u0635\u063a\u0631)\n"
                                    + hoursText
                                    + "\n\u062f\u0631 \u0627\u06cc\u0646 \u0631\u0648\u0632 \u062a\u0639\u0648\u06cc\u0630\u0627\u062a \u0648 \u062f\u0639\u0627\u0647\u0627\u06cc \u0632\u0628\u0627\u0646 \u0628\u0646\u062f \u0645\u06cc \u062a\u0648\u0627\u0646 \u0646\u0648\u0634\u062a . \u0645\u0644\u06a9 \u0633\u0641\u0644\u06cc \u0627\u0648 \u0628\u0631\u0642\u0627\u0646  \u0648 \u06a9\u0646\u06cc\u0647 \u0627\u0628\u06cc \u0627\u0644\u0639\u062c\u0627\u0626\u0628 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u062d\u0627\u06a9\u0645 \u0628\u0631 \u0645\u0644\u0648\u06a9 \u0639\u0644\u0648\u06cc \u0645\u06cc\u06a9\u0627\u06cc\u06cc\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u062a\u0639\u0644\u0642 \u0628\u0647 \u0628\u0631\u062c \u062c\u0648\u0632\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u0639\u062f\u0646 \u0627\u0648 \u062c\u06cc\u0648\u0647 \u0627\u0633\u062a \u0648 \u0628\u062e\u0648\u0631 \u0627\u0648 \u0645\u0642\u0628\u0644 \u0627\u0631\u0632\u0642 \u0648 \u0639\u0646\u0628\u0631 \u0645\u06cc \u0628\u0627\u0634\u062f .";
                            break;
                        case 4:
                            dayText = "\u0627\u0645\u0631\u0648\u0632 \u067e\u0646\u062c\u0634\u0646\u0628\u0647 \u0645\u0637\u0639\u0642 \u0628\u0647 \u0645\u0634\u062a\u0631\u06cc \u0627\u0633\u062a.(\u0633\u0639\u062f \u0627\u06a9\u0628\u0631)\n"
                                    + hoursText
                                    + "\n\u062f\u0631 \u0627\u06cc\u0646 \u0631\u0648\u0632 \u062a\u0639\u0648\u06cc\u0630\u0627\u062a \u0648 \u062f\u0639\u0627\u0647\u0627\u06cc \u0645\u062d\u0628\u062a\u060c \u0631\u0632\u0642 \u0648 \u0631\u0648\u0632\u06cc\u060c \u06a9\u0627\u0631\u06af\u0634\u0627\u06cc\u06cc \u0648 \u0628\u062e\u062a \u06af\u0634\u0627\u06cc\u06cc\u0648 \u0632\u0628\u0627\u0646 \u0628\u0646\u062f \u0645\u06cc \u062a\u0648\u0627\u0646 \u0646\u0648\u0634\u062a . \u0645\u0644\u06a9 \u0633\u0641\u0644\u06cc  \u0627\u0648 \u0634\u0647\u0645\u0648\u0631\u0634 \u0648 \u0647\u0648 \u0642\u0627\u0636\u06cc \u0627\u0644\u062c\u0646 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u062d\u0627\u06a9\u0645 \u0628\u0631 \u0645\u0644\u0648\u06a9 \u0639\u0644\u0648\u06cc \u0627\u0648 \u0635\u0631\u0641\u06cc\u0627\u06cc\u06cc\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u062a\u0639\u0644\u0642 \u0628\u0647 \u0628\u0631\u062c \u0642\u0648\u0633 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u0639\u062f\u0646 \u0627\u0648 \u0642\u0644\u0639 \u0627\u0633\u062a \u0648 \u0628\u062e\u0648\u0631 \u0627\u0648 \u0639\u0648\u062f \u0648 \u06a9\u0627\u0641\u0648\u0631 \u0645\u06cc \u0628\u0627\u0634\u062f .";
                            break;
                        case 5:
                            dayText = "\u0627\u0645\u0631\u0648\u0632 \u062c\u0645\u0639\u0647 \u0645\u0637\u0639\u0642 \u0628\u0647 \u0632\u0647\u0631\u0647 \u0627\u0633\u062a.(\u0633\u0639\u062f \u0627\u06a9\u0628\u0631)\n"
                                    + hoursText
                                    + "\n\u062f\u0631 \u0627\u06cc\u0646 \u0631\u0648\u0632 \u062a\u0639\u0648\u06cc\u0630\u0627\u062a \u0648 \u062f\u0639\u0627\u0647\u0627\u06cc \u06a9\u0627\u0631\u06af\u0634\u0627\u06cc\u06cc\u060c \u0631\u0632\u0642 \u0648 \u0631\u0648\u0632\u06cc\u060c \u0645\u062d\u0628\u062a \u0648 \u0628\u0627\u0637\u0644 \u0633\u062d\u0631 \u0645\u06cc \u062a\u0648\u0627\u0646 \u0627\u0646\u062c\u0627\u0645 \u062f\u0627\u062f. \u0645\u0644\u06a9 \u0633\u0641\u0644\u06cc \u0627\u0648 \u0627\u0628\u06cc\u0636 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u06a9\u0646\u06cc\u0647 \u0627\u0628\u0648\u0627\u0644\u062d\u0633\u0646 \u0632\u0648\u0628\u0639\u0647 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u062d\u0627\u06a9\u0645 \u0628\u0631 \u0645\u0644\u06a9 \u0639\u0644\u0648\u06cc \u0627\u0648 \u0639\u0646\u06cc\u0627\u06cc\u06cc\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u062a\u0639\u0644\u0642 \u0628\u0647 \u0628\u0631\u062c \u062b\u0648\u0631 \u0645\u06cc \u0634\u0648\u062f \u0648 \u0645\u0639\u062f\u0646 \u0627\u0648 \u0645\u0633 \u0627\u0633\u062a \u0648 \u0628\u062e\u0648\u0631 \u0627\u0648 \u0645\u0633\u062a\u06a9\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f .";
                            break;
                        case 6:
                            dayText = "\u0627\u0645\u0631\u0648\u0632 \u0634\u0646\u0628\u0647 \u0645\u0637\u0639\u0642 \u0628\u0647 \u0632\u062d\u0644 \u0627\u0633\u062a.(\u0646\u062d\u0633 \u0627\u06a9\u0628\u0631)\n"
                                    + hoursText
                                    + "\n\u062f\u0631 \u0627\u06cc\u0646 \u0631\u0648\u0632 \u062a\u0639\u0648\u06cc\u0630\u0627\u062a \u0648 \u062f\u0639\u0627\u0647\u0627\u06cc \u0628\u063a\u0636 \u0648 \u062c\u062f\u0627\u06cc\u06cc \u0648 \u0622\u0648\u0631\u0627\u06af\u06cc \u0645\u06cc \u062a\u0648\u0627\u0646 \u0646\u0648\u0634\u062a . \u0645\u0644\u06a9 \u0633\u0641\u0644\u06cc \u0627\u0648 \u0645\u06cc\u0645\u0648\u0646 \u0627\u0628\u0627\u0646\u0648\u062e \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u062d\u0627\u06a9\u0645 \u0628\u0631 \u0645\u0644\u06a9 \u0639\u0644\u0648\u06cc \u0627\u0648 \u06a9\u0633\u0641\u06cc\u0627\u06cc\u06cc\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u062a\u0639\u0644\u0642 \u0628\u0647 \u0628\u0631\u062c \u062f\u0644\u0648 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0645\u0639\u062f\u0646 \u0627\u0648 \u0633\u0631\u0628 \u0645\u06cc \u0628\u0627\u0634\u062f \u0648 \u0628\u062e\u0648\u0631 \u0627\u0648 \u0634\u0645\u0639 \u0633\u0641\u06cc\u062f \u0648 \u0645\u06cc\u0639\u0647 \u0633\u0627\u06cc\u0644\u0647 \u0648 \u0644\u0627\u062f\u0646 \u0645\u06cc \u0628\u0627\u0634\u062f .";
                            break;
                    }
                    // dayText is set even when it is still empty.
                    txtResult.setText(dayText);
                    break;
                case 7:
                    // parsedDate keeps PersianDate.now() if parsing dateText throws. finish() does not
                    // return from this method, so the rest of this case still runs with that
                    // value.
                    PersianDate parsedDate = PersianDate.now();
                    // PersianDate.parse is inside a broad catch, so any exception from it is
                    // printed, reported in a dialog and followed by finish().
                    try {
                        parsedDate= PersianDate.parse(dateText);
                    } catch (Exception e) {
                    e.printStackTrace();
                        DialogUtil.showMessage(1, this, "خطا در برنامه اتفاق افتاده دوباره امتحان کنید");
                        finish();
                    }
                    // The birth month read here is used twice below: as the database row ID and
                    // for the month name headings.
                    int month=parsedDate.month();
                    // report gets this heading and a line separator, then the age block, then the
                    // database text.
                    StringBuilder report = new StringBuilder(" اطلاعاتی در مورد شما دوست عزیز ");

                    report.append(System.lineSeparator());

                    StringBuilder age = new StringBuilder("تاریخ تولد شما : ");
                    // Only the year, month and day of the parsed date are kept, with the time set
                    // to 00:00:00. The age count therefore starts at midnight of the birth day.
                    PersianDate birthDate = new PersianDate(parsedDate.year(), parsedDate.month(), parsedDate.day(), 0, 0, 0);


                    PersianDate current = PersianDate.now();
                    PersianDate tempDate = birthDate;

                    int years = 0;
                    // Whole years are counted while a date one year further is still before
                    // current. For a birth date of 1370/05/10 and a current date of 1402/05/12,
                    // the loop stops at 1402/05/10 with years = 32, because 1403/05/10 is not
                    // before current.
                    while (BaseDate.isLessThan(tempDate.addYears(1), current)) {
                        tempDate = tempDate.addYears(1);
                        years++;
                    }

                    int months = 0;
                    // The same stepping is then done month by month from where the year loop
                    // stopped. In the example, 1402/06/10 is not before 1402/05/12, so months
                    // stays 0.
                    while (BaseDate.isLessThan(tempDate.addMonth(), current)) {
                        tempDate = tempDate.addMonth();
                        months++;
                    }


                    // The leftover span after whole years and months gives the day count. Integer
                    // division drops any partial day, so in the example 2 days and some hours
                    // become 2.
                    TimeSpan rest = current.subtract(tempDate);
                    // 864000000000 is 86400 seconds times 10,000,000, so the division counts whole
                    // days in TimeSpan ticks.
                    int days = (int) (rest.ticks / 864000000000L);


                    // For the example this reads 32 years, 0 months and 2 days, joined with the
                    // Persian words for year, month and day.
                    String ageToNow = years + " سال و " + months + " ماه و " + days + " روز ";


                    PersianDate now = PersianDate.now();


                    // yearAgo is one year before now. It supplies the year for last year's birthday.
                    PersianDate yearAgo = PersianDate.now().addYears(-1);
                    // This year's birthday is built from the current year, the birth month and
                    // day, and the current hour and minute, with seconds set to zero.
                    PersianDate thisBirthdayDate;

                    try {
                        // If the constructor throws for that day in the current year, the catch
                        // retries with the day before. An exception from the retry is not caught
                        // here.
                        thisBirthdayDate = new PersianDate(
                                now.year(),
                                parsedDate.month(),
                                parsedDate.day(),
                                now.hour(), now.minute(), 0);
                    } catch (Exception ignored) {
                        thisBirthdayDate = new PersianDate(
                                now.year(),
                                parsedDate.month(),
                                parsedDate.day() - 1,
                                now.hour(), now.minute(), 0);
                    }


                    // Last year's birthday is built the same way from yearAgo, with the same
                    // one-day fallback when the constructor throws.
                    PersianDate lastBirthdayDate;
                    try {
                        lastBirthdayDate = new PersianDate(
                                yearAgo.year(),
                                parsedDate.month(),
                                parsedDate.day(),
                                yearAgo.hour(), yearAgo.minute(), 0);
                    } catch (Exception ignored) {
                        lastBirthdayDate = new PersianDate(
                                yearAgo.year(),
                                parsedDate.month(),
                                parsedDate.day() - 1,
                                yearAgo.hour(), yearAgo.minute(), 0);
                    }


                    String agoBirthdayText;
                    int remainedToNext;
                    // If this year's birthday is already past, the elapsed text is measured from
                    // it and the days left are counted to the same date one year later. Otherwise
                    // the elapsed text is measured from last year's birthday and the days left are
                    // counted to this year's birthday.
                    if (BaseDate.isLessThan(thisBirthdayDate, PersianDate.now())) {

                        agoBirthdayText = describeAge(thisBirthdayDate);

                        // For a birthday of 05/10 with now at 05/12 of the same year, this counts
                        // the days from now to 05/10 of the next year, with any partial day
                        // dropped.
                        remainedToNext = (int) (thisBirthdayDate
                                .addYears(1)
                                .subtract(PersianDate.now()).ticks / 864000000000L);
                    } else {

                        agoBirthdayText = describeAge(lastBirthdayDate);

                        // The birthday is still ahead here, so the difference from now is
                        // positive. Truncation turns a remaining span of under one day into 0.
                        remainedToNext = (int) (thisBirthdayDate
                                .subtract(PersianDate.now()).ticks / 864000000000L);

                    }

                    // The block has the birth date, the full age text, the elapsed months and days
                    // since the latest birthday, and the days remaining. describeAge already ends
                    // with a joining word, so the next literal follows it directly.
                    age.append(birthDate.formatDate()).append(System.lineSeparator())
                            .append("سن شما   :").append(ageToNow).append(System.lineSeparator())
                            .append("از تولد شما ").append(System.lineSeparator())
                            .append(agoBirthdayText)
                            .append("گذشته").append(System.lineSeparator())
                            .append("تا تولد بعد تان ")
                            .append(String.valueOf(remainedToNext))
                            .append(" روز مانده.");


                    // The age block is appended as a whole, followed by one more line separator
                    // before the database text.
                    report.append(age).append(System.lineSeparator());
                    // The database helper is stored in the static AstroUtils.databaseHelper and is
                    // closed again after the three columns are read. Other code that reads that
                    // field sees this instance.
                    AstroUtils.databaseHelper = new DatabaseHelper(this);

                    // The row ID is the birth month, 1 to 12, read from parsedDate. The query expects
                    // tblBastani to have a row whose ID equals that month.
                    String query = "select TxtPublic,TxtMan,TxtWoman from tblBastani where ID='" + month + "'";


                    // No selection arguments are passed, because the month value is already part
                    // of the query string.
                    Cursor cursor = AstroUtils.databaseHelper.database.rawQuery(query,null);
                    // Stays empty unless the switch below matches the month.
                    String monthName = "";

                    // The month number is mapped to its name for the two headings below. A month
                    // outside 1 to 12 leaves monthName empty.
                    switch (month) {
                        case 1:
                        {monthName ="فروردین";break;}
                        case 2:
                        {monthName ="اردیبهشت";break;}
                        case 3:
                        {monthName ="خرداد";break;}
                        case 4:
                        {monthName ="تیر";break;}
                        case 5:
                        {monthName ="مرداد";break;}
                        case 6:
                        {monthName ="شهریور";break;}
                        case 7:
                        {monthName ="مهر";break;}
                        case 8:
                        {monthName ="آبان";break;}
                        case 9:
                        {monthName ="آذر";break;}
                        case 10:
                        {monthName ="دی";break;}
                        case 11:
                        {monthName ="بهمن";break;}
                        case 12:
                        {monthName ="اسفند";break;}
                    }
                    // The first row is read without checking the boolean that moveToFirst returns.
                    // The code expects exactly the row for this month to be present.
                    cursor.moveToFirst();
                    // The literals 00, 01 and 02 are octal in Java but still equal 0, 1 and 2.
                    // They match TxtPublic, TxtMan and TxtWoman in the select list.
                    String result = cursor.getString(00);
                    String manText = cursor.getString(01);
                    String womanText = cursor.getString(02);
                    // The general text comes first, then a heading for men with the month name and
                    // the men's text, then a heading for women and the women's text. A blank line
                    // separates each part.
                    result =CalendarKindUtils.newBuilder(result).append(System.getProperty("line.separator"))
                        .append(System.getProperty("line.separator"))
                        .append("طالع مرد ماه ").append(monthName)
                        .append(System.getProperty("line.separator"))
                        .append(System.getProperty("line.separator"))
                        .append(manText)
                        .append(System.getProperty("line.separator"))
                        .append(System.getProperty("line.separator"))
                        .append("طالع زن ماه ").append(monthName)
                        .append(System.getProperty("line.separator"))
                        .append(System.getProperty("line.separator"))
                        .append(womanText).toString();

                    // The cursor is closed before its helper, and both are closed before the text
                    // is shown.
                    cursor.close();
                    AstroUtils.databaseHelper.close();

                    // The final text is the heading and age block from report, followed by the
                    // database text in result.
                    txtResult.setText(report.append(result).toString());

                    break;
            }

        }
    }
    /**
     * Returns months and days since birthDate, measured up to now. The year loop moves tempDate
     * forward but does not count the years, so they are not part of the result. For a birthday of
     * 1402/05/10 and a now of 1402/07/15, the result is 2 months and 5 days. The string ends with
     * a joining word so the caller can append more text after it.
     */
    public static String describeAge(PersianDate birthDate) {
        PersianDate now = PersianDate.now();
        PersianDate tempDate = birthDate;

        while (BaseDate.isLessThan(tempDate.addYears(1), now)) {
            tempDate = tempDate.addYears(1);
        }

        int month = 0;
        // Months are counted only after whole years have been skipped, so month stays between 0
        // and 11 for normal calendar stepping.
        while (BaseDate.isLessThan(tempDate.addMonth(), now)) {
            tempDate = tempDate.addMonth();
            month++;
        }


        TimeSpan rest = now.subtract(tempDate);
        // Same day arithmetic as in onCreate: whole days of TimeSpan ticks, with the fraction
        // dropped.
        int day = (int) (rest.ticks / 864000000000L);


        return month + " ماه و " + day + " روز و ";
    }



    /**
     * requestCode and grantResults are not inspected. Whether to share is decided only by the
     * checker's granted flag after the base class has handled the result.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(StoragePermissionChecker.getInstance(this).granted) {
            // Uses the layout stored in onCreate. It is captured at whatever size it has when the
            // callback runs.
            Bitmap bitmap = captureView(contentLayout);

            // MediaStore.Images.Media.insertImage returns the new image's content URI as a string,
            // or null when the insert fails. "title" is passed as the image title and the
            // description is null.
            String imagePath =
                    MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "title", null);
            // When the insert fails, the method returns without sharing and without any message.
            if (imagePath == null) return;
            Uri imageUri = Uri.parse(imagePath);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The wildcard image type lets any app that accepts images handle the send.
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Launch sharing dialog for image
            this.startActivity(Intent.createChooser(shareIntent, "Share"));
        }
    }
    /**
     * Renders view into a new ARGB_8888 bitmap of its current size. view must already be laid out,
     * because a zero width or height makes createBitmap throw. The background is drawn first, or
     * white when there is none, so transparent areas are not left clear in the shared image.
     */
    public static Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The canvas draws straight into the new bitmap, so both the background and the view end
        // up in the returned image.
        Canvas canvas = new Canvas(screenshot);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return screenshot;
    }
}
