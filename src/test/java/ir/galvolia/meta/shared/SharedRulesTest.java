/*
 * Checks rules in helper classes, running under Robolectric so they have an application context:
 * digit conversion and int parsing in DateValidator, AppSettings accessors against the keys their
 * writers use, weekday names and holidays in AppState, and icon lookup and cell building in
 * ToolsAdapter. No test here resets AppSettings.instance; everyAccessorReadsTheKeyItsWriterUses
 * relies on of() to create and store it.
 */
package ir.galvolia.meta.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ToolsAdapter;
import app.calendar.PersianDate;
import ir.galvolia.meta.R;
import ir.galvolia.meta.entities.Coordinate;
import java.util.ArrayList;
import model.ToolItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.AppSettings;
import state.AppState;
import util.DateValidator;

/** The rules of the shared classes: digits, int parsing, settings keys, weekdays and holidays, grid icons. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void digitsBecomePersianAndBadIntsGiveNull() {
        assertEquals("۱۲:۰۵ ۳ رجب", DateValidator.toLocalDigits("12:05 \u0663 رجب"));
        // normalize leaves a line separator unchanged.
        assertEquals(System.lineSeparator(), DateValidator.normalize(System.lineSeparator()));
        assertEquals("۱۴۰۳", DateValidator.toPersianNumber(1403));
        assertEquals(Integer.valueOf(1402), DateValidator.validate("1402"));
        // Empty text, non-digits and a number above Integer.MAX_VALUE (2147483647) all give null
        // rather than an exception.
        assertNull(DateValidator.validate(""));
        assertNull(DateValidator.validate("14a2"));
        assertNull(DateValidator.parse("99999999999"));
    }

    @Test
    public void everyAccessorReadsTheKeyItsWriterUses() {
        AppSettings settings = AppSettings.of(RuntimeEnvironment.getApplication());
        // of() stores the object it returns as the singleton, and the preferences and prefs fields
        // refer to the same object.
        assertSame(settings, AppSettings.instance);
        assertSame(settings.preferences, settings.prefs);
        assertFalse(settings.isAlarmEnabled());

        // Writes go through the editor opened by beginEdit, and the accessors are read only after
        // commitEdit has saved them.
        settings.beginEdit();
        // the writers: AlarmToggleListener, SettingAppCheckedListener, SettingAppSpinnerListener
        ((SharedPreferences.Editor) settings.editor).putBoolean(String.format("is_alarm_set_for_%d", 0), true)
                .putBoolean("abjadi", true).putInt("font", 2);
        settings.commitEdit();
        // A single key can back several accessors, so these checks fix the link between each
        // accessor and the keys written above.
        assertTrue(settings.isAlarmEnabled() && settings.isPrayAlarmEnabled() && settings.isEnabled());
        assertTrue(settings.isAbjadi() && settings.isAppAlarmEnabled() && settings.isPersianLettersCounted());
        assertEquals(2, settings.getFontIndex());

        settings.saveUser("ali", "0912", "tok", "Ali", "a@b.c", "42");
        assertEquals("0912", settings.preferences.getString("mobail", ""));
        assertEquals("tok", settings.getToken());
        // All four getters must return the user id passed last to saveUser.
        for (String id : new String[]{settings.getUserId(), settings.getUserKey(), settings.getUserCode(), settings.getValue()}) {
            assertEquals("42", id);
        }

        settings.saveCity("یزد", 31.92, 54.37);
        // get() reads back the city saved just before; the delta is 0, so the coordinates must
        // come back exactly.
        Coordinate city = AppSettings.get(RuntimeEnvironment.getApplication()).selectedCoordinate();
        assertEquals("یزد", city.getNameLocal());
        assertEquals(31.92, city.getLatitude(), 0);
        assertEquals(54.37, city.getLongitude(), 0);
    }

    @Test
    public void weekdayNamesAndHolidaysFollowTheCalendar() throws Exception {
        // 1403/1/24 is a Friday, 1403/1/25 an ordinary Saturday
        assertEquals("جمعه", AppState.getWeekdayName(new PersianDate(1403, 1, 24).getDayOfWeek()));
        assertEquals("شنبه", AppState.dayName(new PersianDate(1403, 1, 25).getDayOfWeek()));
        assertTrue(AppState.isHoliday(1403, 1, 24));
        // This day is a holiday without being a Friday, so isHoliday does more than check the
        // weekday.
        assertTrue(AppState.isHoliday(1403, 1, 1));
        assertFalse(AppState.isHoliday(1403, 1, 25));
    }

    @Test
    public void gridCellsShowTheIconNamedByTheItem() {
        ArrayList<ToolItem> items = new ArrayList<>();
        items.add(new ToolItem("اذان", "ic_mosque"));
        items.add(new ToolItem("none", "no_such_icon"));
        // The third argument is the ARGB color that the adapter applies to each label.
        ToolsAdapter adapter = new ToolsAdapter(RuntimeEnvironment.getApplication(), items, 0xFF112233);
        // iconId resolves a drawable from the name in the item; an unknown name gives 0.
        assertEquals(R.drawable.ic_mosque, adapter.iconId(items.get(0)));
        assertEquals(0, adapter.iconId(items.get(1)));

        // A null convertView makes getView build a new cell inside the given parent.
        android.view.View cell = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        TextView label = cell.findViewById(R.id.tool_title);
        assertEquals("اذان", label.getText().toString());
        assertEquals(0xFF112233, label.getCurrentTextColor());
        assertTrue(((ImageView) cell.findViewById(R.id.tool_icon)).getDrawable() != null);
    }
}
