/*
 * Drives the tools grid by item position and checks the intents it starts. Position 0 opens the
 * calculator, 6 the compass and 7 the converter. Position 4 first shows a date picker and then
 * opens the hours screen. Position 2 shows a year dialog, held in activity.dialog, that starts the
 * Scorpio list. The dialog is opened again by later taps, and after each tap the test looks up its
 * EditText again.
 */
package ir.galvolia.meta.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import app.calendar.PersianDate;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.ToolsActivity;
import ir.galvolia.meta.activity.tools.CalculatorActivity;
import ir.galvolia.meta.activity.tools.CompassActivity;
import ir.galvolia.meta.activity.tools.ConverterActivity;
import ir.galvolia.meta.activity.tools.HoursTavizatActivity;
import ir.galvolia.meta.activity.tools.ScorpioMoonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The tools grid opens each tool (the hours after a date is picked); the year dialog checks the year. */
@RunWith(RobolectricTestRunner.class)
public class ToolsMenuTest {

    /**
     * The position is passed both as the item position and as the id, together with the child view
     * at that position in the laid-out grid.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void gridOpensTheTools() {
        ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.tools_grid_view);
        // The grid's adapter holds eight tools.
        assertEquals(8, grid.getAdapter().getCount());
        ShadowActivity shadow = shadowOf(activity);
        tap(grid, 0);
        assertEquals(CalculatorActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(grid, 6);
        assertEquals(CompassActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(grid, 7);
        assertEquals(ConverterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // the hours row asks for a date first
        tap(grid, 4);
        // Clicking OK without moving the picker accepts the date it starts with, which is today.
        ShadowDialog.getLatestDialog().findViewById(R.id.pickerOkButton).performClick();
        Intent hours = shadow.getNextStartedActivity();
        assertEquals(HoursTavizatActivity.class.getName(), hours.getComponent().getClassName());
        PersianDate today = PersianDate.today();
        // The date extra is built as year/month/day with no zero padding on the month or day.
        assertEquals(today.year() + "/" + today.month() + "/" + today.day(), hours.getStringExtra("strdate"));
        // The back button finishes the tools screen.
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yearDialogRejectsTextAndOpensTheList() {
        ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        tap(activity.findViewById(R.id.tools_grid_view), 2);
        EditText year = activity.dialog.findViewById(R.id.etNum);
        // The dialog opens pre-filled with the current Persian year.
        assertEquals(String.valueOf(PersianDate.today().year()), year.getText().toString());
        year.setText("abc");
        activity.dialog.findViewById(R.id.btnOk).performClick();
        // Non-numeric input keeps the dialog open and starts nothing.
        assertTrue(activity.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        year.setText("1399");
        activity.dialog.findViewById(R.id.btnOk).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScorpioMoonActivity.class.getName(), started.getComponent().getClassName());
        // A valid year is passed on as an int extra under "year".
        assertEquals(1399, started.getIntExtra("year", 0));
        assertFalse(activity.dialog.isShowing());
        // a year outside 1380-1480 becomes this year; cancel closes the dialog
        tap(activity.findViewById(R.id.tools_grid_view), 2);
        year = activity.dialog.findViewById(R.id.etNum);
        year.setText("1500");
        activity.dialog.findViewById(R.id.btnOk).performClick();
        // An out-of-range year is replaced by the current year, clamped to 1380–1480. If today
        // were 1404, the extra would be 1404.
        assertEquals(Math.max(1380, Math.min(PersianDate.today().year(), 1480)),
                shadowOf(activity).getNextStartedActivity().getIntExtra("year", 0));
        tap(activity.findViewById(R.id.tools_grid_view), 2);
        activity.dialog.findViewById(R.id.btnCancel).performClick();
        // Cancel closes the dialog without starting any screen.
        assertFalse(activity.dialog.isShowing());
    }
}
