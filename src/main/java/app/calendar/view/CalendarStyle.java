/*
 * Holds one shared set of calendar display settings, plus static helpers that decide holidays,
 * localize digits, and pick and join the events of a day. getInstance builds the shared style with
 * default colors, icons and sizes. It keeps that style only through a weak reference, so a caller
 * that changes its fields must hold the returned object for the changes to last. filterEvents
 * narrows an event list to one Persian date using three date keys, and joinEventText turns that
 * result into one newline-separated string.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import app.calendar.HijriDate;
import app.calendar.PersianDate;
import app.calendar.event.CalendarEvent;
import util.CalendarKindUtils;
import callbacks.DayClickListener;
import callbacks.MonthChangeListener;
import errors.CalendarException;
import ir.galvolia.meta.R;
import util.DateValidator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public final class CalendarStyle {

    public Typeface typeface;
    public Typeface boldTypeface;

    public int primaryColor;
    public int secondaryColor;
    public int accentColor;
    public int highlightColor;
    public int backgroundColor;
    public int dividerColor;
    public int holidayColor;

    public int previousIconRes;
    public int nextIconRes;

    public float titleSize;
    public float textSize;

    public boolean showHeader;

    public MonthChangeListener monthChangeListener;
    public Context context;
    public DayClickListener dayClickListener;
    public ArrayList events;
    public ArrayList items;

    /**
     * Held weakly: once no caller keeps a strong reference, the garbage collector may clear it.
     * The next getInstance call then builds a fresh instance with defaults, dropping earlier
     * changes.
     */
    public static WeakReference instanceRef;

    public static CalendarStyle getInstance(Context context) {
        if (instanceRef == null || instanceRef.get() == null) {
            // Only the application context is stored, so the shared style does not keep the
            // caller's own context reachable.
            context = context.getApplicationContext();

            CalendarStyle instance = new CalendarStyle();

            // Typefaces, listeners and items are not set here and stay null until a caller assigns
            // them.
            instance.primaryColor = Color.BLACK;
            instance.secondaryColor = Color.RED;
            instance.accentColor = Color.RED;
            instance.backgroundColor = Color.WHITE;
            instance.highlightColor = Color.BLUE;
            instance.dividerColor = Color.LTGRAY;
            instance.holidayColor = Color.RED;

            instance.previousIconRes = R.drawable.calendar_arrow_previous;
            instance.nextIconRes = R.drawable.calendar_arrow_next;

            instance.titleSize = 25f;
            instance.textSize = 20f;
            instance.showHeader = true;

            instance.context = context;
            instance.events = new ArrayList();
            instanceRef = new WeakReference(instance);
        }
        return ((CalendarStyle) instanceRef.get());
    }

    /**
     * A date counts as a holiday if its Persian form matches a solar entry, its Hijri form matches
     * a lunar entry, or its weekday index from CalendarKindUtils.dayIndex is 5.
     */
    public static boolean isHoliday(int year, int month, int day) throws CalendarException {
        String[] solarHolidays = {"1/1", "1/2", "1/3", "1/4", "1/12", "1/13", "3/14", "3/15", "11/22", "12/29"};
        String[] lunarHolidays = {"6/3", "7/13", "7/27", "8/15", "9/21", "10/1", "10/2", "10/25", "12/10", "12/18", "1/9", "1/10", "2/20", "2/28", "2/29", "3/17"};
        PersianDate persianDate = new PersianDate(year, month, day);
        // The text from persianDate.format("m") must equal a solar entry exactly; indexOf gives -1
        // when it is absent.
        int solarHoliday = Arrays.asList(solarHolidays).indexOf(persianDate.format("m"));
        HijriDate hijriDate = new HijriDate(persianDate.toDateTime());
        // Hijri parts are joined without leading zeros, so month 9, day 21 yields "9/21" and is
        // found in the lunar table.
        int lunarHoliday = Arrays.asList(lunarHolidays).indexOf(hijriDate.month + "/" + hijriDate.day);
        int dayOfWeek = CalendarKindUtils.dayIndex(persianDate.getDayOfWeek());
        return (solarHoliday != -1) || (lunarHoliday != -1) || (dayOfWeek == 5);
    }

    public static String toLocalDigits(int number) {
        String value = Integer.toString(number);
        char[] digits = DigitSets.selected;
        // This is a reference comparison: when the selected set is the default array itself, the
        // plain Integer.toString result is returned untouched.
        if (digits == DigitSets.defaultDigits)
            return value;
        String latinDigits = "";
        StringBuilder builder = new StringBuilder(latinDigits);
        // Each digit d becomes digits[d], so digits needs ten entries. A minus sign passes through
        // unchanged; for example, -42 becomes '-', digits[4], digits[2].
        for (char c : value.toCharArray()) {
            if (Character.isDigit(c)) {
                int i = Integer.parseInt("" + c);
                builder.append(digits[i]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Gathers the events whose date equals any of three keys built for this day. The result keeps
     * the input order and holds each matching event once, since the || stops at the first match.
     * Every item is cast to CalendarEvent, so any other item type throws ClassCastException.
     */
    public static ArrayList filterEvents(PersianDate day, ArrayList events) {
        // lunar keys are offset by 12, the third key's month part by 24
        String persianKey = DateValidator.toKey(String.format("%02d", day.month()) + String.format("%02d", day.day()));
        HijriDate hijriDate = new HijriDate(day.toDateTime());
        // For Hijri month 3, day 5 the text passed to toKey is "1505"; for comparison, Persian
        // month 1, day 9 gives "0109".
        String hijriKey = DateValidator.toKey(String.format("%02d", hijriDate.month + 12) + String.format("%02d", hijriDate.day));
        // The third text pairs getPart(2) plus 24 with getPart(3); for parts 7 and 4 it is "3104".
        String gregorianKey = DateValidator.toKey(String.format("%02d", day.toDateTime().getPart(2) + 24) + String.format("%02d", day.toDateTime().getPart(3)));
        ArrayList<CalendarEvent> todayEvents = new ArrayList();
        for (Object item : events) {
            CalendarEvent event = (CalendarEvent) item;
            if (event.date.equals(persianKey) || event.date.equals(hijriKey) || event.date.equals(gregorianKey)) {
                todayEvents.add(event);
            }
        }
        return todayEvents;
    }

    /**
     * Joins the texts with one newline between neighbours and none before the first; an empty list
     * yields an empty string. Each pair of spaces is deleted, not shortened: "a  b" becomes "ab",
     * while three spaces leave one.
     */
    public static String joinEventText(ArrayList eventList) {
        StringBuilder stringBuilder = new StringBuilder("");
        boolean first = true;
        for (CalendarEvent event : (ArrayList<CalendarEvent>) eventList) {
            if (first)
                first = false;
            else
                stringBuilder.append("\n");
            stringBuilder.append(event.text);
        }
        // The replacements run in this order. Double spaces go first, then doubled newlines, such
        // as those around an empty text, become one. Each $ becomes a newline last, so those
        // newlines survive. For example, texts "a" and "b$c" give a, b and c on three lines.
        return stringBuilder.toString().replace("  ", "").replace("\n\n", "\n").replace("$", "\n");
    }
}
