package state;

import android.content.Context;
import android.content.SharedPreferences;

import api.ApiClient;

import app.calendar.HijriDate;
import app.calendar.PersianDateFormatter;
import app.calendar.view.CalendarStyle;

import astro.sky.ZodiacHours;

import errors.CalendarException;

import ir.galvolia.meta.entities.Coordinate;
import ir.galvolia.meta.entities.HoursStar;

import java.util.ArrayList;

import prefs.AppSettings;

/** The app's shared state: today's planetary hours, the city table and values handed between screens. */
public final class AppState {
    private AppState() {
    }

    /** The twelve planetary hours of the current span; null until computed. */
    public static ArrayList<HoursStar> hours;

    /** The city table, built once by the city list screen. */
    public static ArrayList<Coordinate> cityList;
    public static boolean initRequired = true;

    /** The install link of the last update check. */
    public static String updateUrl;
    /** The title a form screen opens with. */
    public static String currentTitle;
    /** Title and text handed to the payment screen. */
    public static String purchaseTitle;
    public static String purchaseArrangement;
    public static String deckTitle;

    /**
     * Rebuilds "today" after a start or a date, time or zone change: the settings singleton, the
     * stored Hijri settings and the planetary hours.
     */
    public static void initialize(Context context) throws CalendarException {
        SharedPreferences preferences = AppSettings.getInstance(context).preferences;
        HijriDate.correction = preferences.getInt("adjust_hijri_date", 0);
        HijriDate.useTabularCalendar = preferences.getBoolean("useUmmAlQura", false);
        ZodiacHours.updateHours(ApiClient.now(), context);
    }

    public static void refresh(Context context) throws CalendarException {
        initialize(context);
    }

    public static boolean isHoliday(int year, int month, int day) throws CalendarException {
        return CalendarStyle.isHoliday(year, month, day);
    }

    /** The Persian weekday name for 1 = Sunday ... 7 = Saturday. */
    public static String getWeekdayName(int dayOfWeek) {
        return PersianDateFormatter.persianWeekDayNames[dayOfWeek - 1];
    }

    public static String dayName(int dayOfWeek) {
        return getWeekdayName(dayOfWeek);
    }

    /** Adds a city; the table lists the longitude first, then the latitude. */
    public static void addCity(String name, double longitude, double latitude) {
        cityList.add(new Coordinate(name, latitude, longitude, 0.0));
    }
}
