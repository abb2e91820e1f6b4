/*
 * Shows one Persian calendar date with its Hijri and Gregorian forms, a name from a twelve-name
 * year cycle, five computed times, the day's events, and moon and sun reports for the coordinate
 * saved in AppSettings. onCreate binds the views and sets activity and calendar. It then calls
 * loadEvents(today), which fills the event text and hands off to bindDate to write most of the
 * other views. Event lists are loaded lazily into calendar.items and the static EventStore.events,
 * then reused for later dates. Calendar and button events go to CalendarCallbacks and
 * CalendarClickListener instances built around this activity. updateTodayButton shows or hides the
 * floating button depending on whether the shown date is today.
 */
package ir.galvolia.meta.activity;

import app.strings.Interpolation;

import state.AppState;

import compat.ViewCompatHelper;
import compat.ViewCompatState;

import prefs.AppSettings;

import app.calculator.CalendarEventsLoader;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.GregorianDate;
import app.calendar.HijriDate;
import app.calendar.PersianDate;
import app.calendar.TimeSpan;
import app.calendar.view.CalendarStyle;
import errors.CalendarException;
import util.DateValidator;
import app.events.EventStore;
import app.handlers.CalendarCallbacks;
import app.handlers.CalendarClickListener;

import astro.sky.SkyCalculator;
import astro.sky.ZodiacHours;

import insets.InsetsListenerHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import ir.galvolia.androidx.view.persiancalendar.PersianCalendarView;
import ir.galvolia.meta.R;
import ir.galvolia.meta.entities.Coordinate;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.calendar.event.CalendarEvent;

import kotlin.jvm.internal.Intrinsics;

import util.CalendarKindUtils;
import api.ApiClient;

public class CalendarActivity extends BaseActivity {
  /**
   * Set once when the activity object is built and fixed for this instance's lifetime; onCreate
   * passes it to loadEvents for the first display.
   */
  public final PersianDate today = PersianDate.now();
  public int currentDay = today.day();
  /**
   * Self-reference set in onCreate before loadEvents. bindDate passes it to
   * AppSettings.getInstance, so it is null until onCreate assigns it.
   */
  public CalendarActivity activity;
  public CalendarStyle calendar;
  public TextView eventsText;
  public TextView yearText;
  public TextView hijriDateText;
  public TextView titleText;
  public PersianCalendarView calendarView;
  public FloatingActionButton fab;
  public TextView zodiacText0;
  public TextView zodiacText1;
  public TextView zodiacText2;
  public TextView zodiacText4;
  public TextView zodiacText5;
  public TextView prayerTimesText;
  public TextView moonInfoText;
  public TextView sunInfoText;
  public static final int defaultOffset = 0;
  public boolean isFirstLoad = true;

  /**
   * Lazily fills calendar.items, then runs bindDate. Any exception, including one from
   * bindDate, is only logged, so the views can be left partly filled. bindDate sets eventsText
   * again from EventStore.events, so the final event text comes from that lookup.
   */
  public final void loadEvents(PersianDate date) {
    try {
      CalendarStyle style = calendar;
      if (style.items == null) {
        // The instance is not kept; only the static CalendarEventsLoader.events is read afterwards.
        new CalendarEventsLoader(14);
        style.items = CalendarEventsLoader.events;
      }
      // dayEvents holds the date's matches from items first, followed by the matches from
      // style.events.
      ArrayList dayEvents = CalendarStyle.filterEvents(date, style.items);
      dayEvents.addAll(CalendarStyle.filterEvents(date, style.events));
      eventsText.setText(CalendarStyle.joinEventText(dayEvents));
     bindDate(date);
    } catch (Exception e) {
      Log.wtf("meta_99",e.getMessage());
    }
  }

  /**
   * Writes the date texts, the five times, the event text and the moon and sun reports for
   * selectedDate. A CalendarException from the year text or the holiday check is printed and
   * skipped. Any other exception, such as an array shorter than six from ZodiacHours.compute,
   * leaves the method, and every view after that point keeps its old text.
   */
  public final void bindDate(final PersianDate selectedDate) throws Exception {
    final GregorianDate gregorian = selectedDate.toDateTime();
    final HijriDate hijri = new HijriDate(gregorian);
    // Only indices 0, 1, 2, 4 and 5 are shown below, so the array must hold at least six entries.
    GregorianDate[] times = ZodiacHours.compute(selectedDate.toDateTime());

    try {
      String formattedDate = DateValidator.toLocalDigits(selectedDate.format("w"));
      // Selects a name from a twelve-entry cycle. Example: year 1403 gives (1403 - 6) % 12 = 1397
      // % 12 = 5, the sixth name. A year below 6 gives a negative remainder that matches no case,
      // so the name is empty.
      int animalIndex = (selectedDate.year() - 6) % 12;
      yearText.setText(
              formattedDate
                      + " (سال "
                      + ((animalIndex == 0)
                      ? "خوک"
                      : (animalIndex == 1)
                      ? "موش"
                      : (animalIndex == 2)
                      ? "گاو"
                      : (animalIndex == 3)
                      ? "پلنگ"
                      : (animalIndex == 4)
                      ? "خرگوش"
                      : (animalIndex == 5)
                      ? "نهنگ"
                      : (animalIndex == 6)
                      ? "مار"
                      : (animalIndex == 7)
                      ? "اسب"
                      : (animalIndex == 8)
                      ? "گوسفند"
                      : (animalIndex == 9)
                      ? "میمون"
                      : (animalIndex == 10)
                      ? "خروس"
                      : (animalIndex == 11)
                      ? "سگ"
                      : "")
                      + ")");
    } catch (CalendarException e) {
      e.printStackTrace();
    }

    // The Hijri text comes from the conversion made at the top of the method; the title uses the
    // Gregorian long form.
    hijriDateText.setText(DateValidator.localize(hijri.formatArabic()));
    titleText.setText(gregorian.toLongString());

    int textColor = getColor(R.color.text_color_primary);

    try {
      // A holiday colours the year line red. Otherwise it is reset to the primary text colour read
      // above, which matters because the same view is reused for every selected date.
      if (AppState.isHoliday(selectedDate.year(), selectedDate.month(), selectedDate.day())) {
        yearText.setTextColor(Color.RED);
      } else {
        yearText.setTextColor(textColor);
      }
    } catch (CalendarException e) {
      e.printStackTrace();
    }

    // show pray/fast times
    prayerTimesText.setText("اوقات شرعی به افق " + AppSettings.getInstance(this).getCoordinate().getNameLocal());

    // Each time is formatted in short form, then has its digits localized.
    zodiacText0.setText(DateValidator.toLocalDigits(times[0].formatShortTime()));
    zodiacText1.setText(DateValidator.toLocalDigits(times[1].formatShortTime()));
    zodiacText2.setText(DateValidator.toLocalDigits(times[2].formatShortTime()));
    zodiacText4.setText(DateValidator.toLocalDigits(times[4].formatShortTime()));
    zodiacText5.setText(DateValidator.toLocalDigits(times[5].formatShortTime()));

    // Show events
    if (EventStore.events == null) {
      new CalendarEventsLoader(14);
      EventStore.events = CalendarEventsLoader.events;
    }
    ArrayList allEvents = EventStore.events;
    // event keys are MMDD: Persian months as is, Hijri months shifted by 12, Gregorian months by 24
    String persianKey =
            DateValidator.localizeKey(
                    String.format("%02d", selectedDate.month())
                            .concat(String.format("%02d", selectedDate.day())));
    // Hijri keys add 12 to the month: month 9, day 1 becomes "21" + "01" = "2101", while Persian
    // month 1, day 5 becomes "0105".
    HijriDate eventHijri = new HijriDate(selectedDate.toDateTime());
    String hijriKey =
            DateValidator.localizeKey(
                    String.format("%02d", eventHijri.month + 12)
                            .concat(String.format("%02d", eventHijri.day)));
    // getPart(2) is the month and getPart(3) the day, as in the moon block below, so Gregorian
    // month 3, day 21 gives "2721" before localizeKey.
    String gregorianKey =
            DateValidator.localizeKey(
                    String.format("%02d", selectedDate.toDateTime().getPart(2) + 24)
                            .concat(String.format("%02d", selectedDate.toDateTime().getPart(3))));
    ArrayList<CalendarEvent> dayEvents = new ArrayList<>();
    int eventCount = allEvents.size();
    int index = 0;
    // Scans every stored event once. An event whose date matches more than one key is still added
    // only once, because the three tests are joined with ||.
    while (index < eventCount) {
      CalendarEvent event = (CalendarEvent) allEvents.get(index);
      index++;
      if (event.date.equals(persianKey) || event.date.equals(hijriKey) || event.date.equals(gregorianKey)) {
        dayEvents.add(event);
      }
    }
    // Joins the matched texts with a newline between entries and none after the last; an empty
    // list leaves an empty string.
    String eventText = "";
    boolean first = true;
    for (CalendarEvent event : dayEvents) {
      if (first) {
        first = false;
      } else {
        eventText = Intrinsics.stringPlus(eventText, "\n");
      }
      eventText = CalendarKindUtils.builderOf(eventText).append(event.text).toString();
    }
    // The order of the replacements matters. Double spaces and doubled newlines are removed first,
    // and only then is each "$" turned into a newline, so line breaks written as "$" survive the
    // "\n\n" removal.
    eventsText.setText(eventText.replace("  ", "").replace("\n\n", "").replace("$", "\n"));

    //moon info
    GregorianDate localDate =
            ApiClient.toUniversalTime(selectedDate.toDateTime());

    // getPart(0), (2) and (3) give the year, month and day of the converted instant. These six
    // values feed the SkyCalculator constructor in this order.
    int localDateYear = localDate.getPart(0);
    int localDateMonth = localDate.getPart(2);
    int localDateDay = localDate.getPart(3);
    int localDateHour = localDate.hour();
    int localDateMinute = localDate.minute();
    int localDateSecond = localDate.second();

    // Settings are read through the activity field, so bindDate depends on onCreate having set
    // that field before loadEvents runs.
    Coordinate coord = AppSettings.getInstance(activity).getCoordinate();
    // Coordinates are multiplied by radiansPerDegree before any sky calculation, so SkyCalculator
    // receives them in radians.
    double longitude = coord.getLongitude() * SkyCalculator.radiansPerDegree;
    double latitude = coord.getLatitude() * SkyCalculator.radiansPerDegree;

    SkyCalculator moon =
            new SkyCalculator(
                    localDateYear,
                    localDateMonth,
                    localDateDay,
                    localDateHour,
                    localDateMinute,
                    localDateSecond,
                    longitude,
                    latitude);

    // oldDate is localDate minus a default-constructed TimeSpan. It feeds only the constellation
    // lookup below; zodiacSign uses localDate itself.
    GregorianDate oldDate = GregorianDate.subtractSpan(localDate, new TimeSpan());

    GregorianDate.dateToTicks(localDateYear, localDateMonth, localDateDay);

    // zodiacSign fills the first slot of the text and constellation the second.
    String constellation =
            SkyCalculator.getMoonSign(
                    oldDate.getPart(0),
                    oldDate.getPart(2),
                    oldDate.getPart(3),
                    oldDate.hour(),
                    oldDate.minute(),
                    oldDate.second(),
                    longitude,
                    latitude);

    String zodiacSign =
            SkyCalculator.getMoonSign(
                    localDateYear,
                    localDateMonth,
                    localDateDay,
                    localDateHour,
                    localDateMinute,
                    localDateSecond,
                    longitude,
                    latitude);

    // The moon fields below are read only after computeSunRiseSet().
    moon.computeSunRiseSet();

    // Angles are multiplied by 180/π so they print in degrees. Rise, set and transit values are
    // passed through julianDayToDate, wrapped in a PersianDate and shown as times with localized
    // digits.
    String moonInfo =
            "ماه در برج فلکی "
                    + zodiacSign
                    + " و در صور فلکی "
                    + constellation
                    + " قرار دارد "
                    + System.lineSeparator()
                    + "آزیموت:    "
                    + DateValidator.toLocalDigits((float) (moon.moonAzimuth * 57.295779513082320876798154814105) + "º")
                    + System.lineSeparator()
                    + "ارتفاع:    "
                    + DateValidator.toLocalDigits((float) (moon.moonAltitude * 57.295779513082320876798154814105) + "º")
                    + System.lineSeparator()
                    + "فاصله:     "
                    + DateValidator.toLocalDigits((float) (moon.moonDistance * 149597870.691) + " km")
                    + System.lineSeparator()
                    + "سن قمر:    "
                    + DateValidator.toLocalDigits((float) moon.moonAge + " روز")
                    + System.lineSeparator()
                    + "زمان طلوع: "
                    + DateValidator.toLocalDigits(new PersianDate(SkyCalculator.julianDayToDate(moon.moonRiseTime)).formatTime())
                    + System.lineSeparator()
                    + "زمان غروب: "
                    + DateValidator.toLocalDigits(new PersianDate(SkyCalculator.julianDayToDate(moon.moonSetTime)).formatTime())
                    + System.lineSeparator()
                    + "اطلاعات lst ماه در نصف النهار"
                    + AppSettings.getInstance(activity).getCoordinate().getNameLocal()
                    + System.lineSeparator()
                    + "زمان عبور: "
                    + DateValidator.toLocalDigits(new PersianDate(SkyCalculator.julianDayToDate(moon.moonTransitTime)).formatTime())
                    + System.lineSeparator()
                    + "ارتفاع:    "
                    + DateValidator.toLocalDigits((float) (moon.moonTransitAltitude * 57.295779513082320876798154814105) + "º");

    moonInfoText.setText(moonInfo);

    // sun stuff
    GregorianDate localSunDate = ApiClient.toUniversalTime(selectedDate.toDateTime());

    // The sun block repeats the moon block's conversion from scratch and reuses the same local
    // variables, but reads the coordinate through this rather than through activity.
    Coordinate sunCoord = AppSettings.getInstance(this).getCoordinate();

    localDateYear = localSunDate.getPart(0);
    localDateMonth = localSunDate.getPart(2);
    localDateDay = localSunDate.getPart(3);
    localDateHour = localSunDate.hour();
    localDateMinute = localSunDate.minute();
    localDateSecond = localSunDate.second();

    longitude = sunCoord.getLongitude() * SkyCalculator.radiansPerDegree;
    latitude = sunCoord.getLatitude() * SkyCalculator.radiansPerDegree;

    SkyCalculator sun =
            new SkyCalculator(
                    localDateYear,
                    localDateMonth,
                    localDateDay,
                    localDateHour,
                    localDateMinute,
                    localDateSecond,
                    longitude,
                    latitude);

    GregorianDate.dateToTicks(localDateYear, localDateMonth, localDateDay);

    // riseTime, setTime, transitTime and transitAltitude are read only after this call, in the
    // same order as in the moon block above.
    sun.computeSunRiseSet();

    // Taken from the selected date's Persian month. Month 1 maps to the first name, and anything
    // outside 1 to 12 gives an empty string.
    int currentMonth = selectedDate.month();
    String currentSunSign =
            (currentMonth == 1)
                    ? "حمل"
                    : (currentMonth == 2)
                    ? "ثور"
                    : (currentMonth == 3)
                    ? "جوزا"
                    : (currentMonth == 4)
                    ? "سرطان"
                    : (currentMonth == 5)
                    ? "اسد"
                    : (currentMonth == 6)
                    ? "سنبله"
                    : (currentMonth == 7)
                    ? "میزان"
                    : (currentMonth == 8)
                    ? "عقرب"
                    : (currentMonth == 9)
                    ? "قوس"
                    : (currentMonth == 10)
                    ? "جدی"
                    : (currentMonth == 11)
                    ? "دلو"
                    : (currentMonth == 12)
                    ? "حوت"
                    : "";

    // Same layout as the moon report but without an age line. The sign comes from the
    // Persian-month lookup above rather than from SkyCalculator.
    String sunInfo =
            Interpolation.concat("خورشید در برج فلکی ", currentSunSign, " است")
                    + System.lineSeparator()
                    + "آزیموت:    "
                    + DateValidator.toLocalDigits((float) (sun.azimuth * 57.295779513082320876798154814105) + "º")
                    + System.lineSeparator()
                    + "ارتفاع:    "
                    + DateValidator.toLocalDigits((float) (sun.altitude * 57.295779513082320876798154814105) + "º")
                    + System.lineSeparator()
                    + "فاصله:     "
                    + DateValidator.toLocalDigits((float) (sun.distance * 149597870.691) + " km")
                    + System.lineSeparator()
                    + "زمان طلوع: "
                    + DateValidator.toLocalDigits(new PersianDate(SkyCalculator.julianDayToDate(sun.riseTime)).formatTime())
                    + System.lineSeparator()
                    + "زمان غروب: "
                    + DateValidator.toLocalDigits(new PersianDate(SkyCalculator.julianDayToDate(sun.setTime)).formatTime())
                    + System.lineSeparator()
                    + "اطلاعات lst خورشید در نصف النهار"
                    + AppSettings.getInstance(this).getCoordinate().getNameLocal()
                    + System.lineSeparator()
                    + "زمان عبور: "
                    + DateValidator.toLocalDigits(new PersianDate(SkyCalculator.julianDayToDate(sun.transitTime)).formatTime())
                    + System.lineSeparator()
                    + "ارتفاع:    "
                    + DateValidator.toLocalDigits((float) (sun.transitAltitude * 57.295779513082320876798154814105) + "º");
    sunInfoText.setText(sunInfo);
  }

  /**
   * Shows the floating button only when the shown date differs from today. Both dates are
   * normalized first and compared by ticks. Reassigning the parameters does not change the
   * caller's references.
   */
  public static void updateTodayButton(CalendarActivity activity, PersianDate shownDate, PersianDate today) {
    shownDate=shownDate.normalize();
    today=today.normalize();

    if (shownDate.ticks() != today.ticks()) {
      activity.fab.setVisibility(View.VISIBLE);
    } else {
      activity.fab.setVisibility(View.GONE);
    }
  }

  /**
   * The views, activity and calendar must all be assigned before loadEvents. bindDate writes those
   * views and reads activity, and loadEvents reads calendar.items.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_calendar);

    calendarView = findViewById(R.id.calendarView);
    fab = findViewById(R.id.fab);
    eventsText = findViewById(R.id.eventsText);
    yearText = findViewById(R.id.yearText);
    hijriDateText = findViewById(R.id.hijriDateText);
    titleText = findViewById(R.id.gregorianDateText);
    zodiacText0 = findViewById(R.id.zodiacText0);
    zodiacText1 = findViewById(R.id.zodiacText1);
    zodiacText2 = findViewById(R.id.zodiacText2);
    zodiacText4 = findViewById(R.id.zodiacText4);
    zodiacText5 = findViewById(R.id.zodiacText5);
    ImageView settingsButton = findViewById(R.id.closeButton);
    prayerTimesText = findViewById(R.id.prayerTimesText);
    moonInfoText = findViewById(R.id.moonInfoText);
    sunInfoText = findViewById(R.id.sunInfoText);

    View rootView = findViewById(R.id.rootLayout);
    InsetsListenerHelper insetsListener = new InsetsListenerHelper(9);
    WeakHashMap viewMap = ViewCompatState.viewMap;
    ViewCompatHelper.setInsetsListener(rootView, insetsListener);
    
    activity = this;

    calendar = calendarView.getCalendar();

    // First display of today's date, events and sky data. It runs before any listener below is
    // attached.
    loadEvents(today);

    // Both buttons use CalendarClickListener with this activity; they are told apart by the
    // integer passed, 0 for the close button and 1 for the floating button.
    settingsButton.setOnClickListener(
            new CalendarClickListener(this,0)
    );

    fab.setOnClickListener(
            new CalendarClickListener(this,1)
    );

    // Month changes and day clicks each get their own CalendarCallbacks instance around this
    // activity.
    calendar.monthChangeListener = new CalendarCallbacks(this);

    calendarView.setOnDayClickedListener(
            new CalendarCallbacks(this)
    );

    // Set last, after the listeners are attached, on the CalendarStyle obtained from calendarView.
    calendar.showHeader =false;
  }
}
