/*
 * Handles taps on the Hijri date adjustment screen, where the action fixed at construction decides
 * what a tap does. Action 0 closes the screen. Every other action stores a day offset through
 * DateHejreActivity.saveHijriAdjustment, passing the activity as the first argument so the static
 * method can act on it.
 */
package app.settings.alarm;

import android.view.View;

import errors.CalendarException;

import ir.galvolia.meta.activity.settings.DateHejreActivity;

public final class DateHejreClickListener implements View.OnClickListener {
    // selects which view of the screen this listener handles
    public final int action;
    public final DateHejreActivity activity;

    public DateHejreClickListener(DateHejreActivity dateHejreActivity, int action) {
        this.action = action;
        this.activity = dateHejreActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DateHejreActivity dateHejreActivity = this.activity;
        // Offsets map as follows: 1 stores +2, 2 stores +1, 3 stores 0 and 4 stores -1. Any other
        // action, negative ones included, stores -2. For example, a listener built with action 4
        // stores -1.
        switch (this.action) {
            case 0:
                dateHejreActivity.finish();
                return;
            case 1:
                try {
                    DateHejreActivity.saveHijriAdjustment(dateHejreActivity, 2);
                    return;
                } catch (CalendarException e) {
                    // CalendarException is checked and onClick cannot declare it, so it is
                    // rethrown wrapped in RuntimeException and propagates out of the click. The
                    // same wrapping repeats in every case below.
                    throw new RuntimeException(e);
                }
            case 2:
                try {
                    DateHejreActivity.saveHijriAdjustment(dateHejreActivity, 1);
                    return;
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
            case 3:
                try {
                    DateHejreActivity.saveHijriAdjustment(dateHejreActivity, 0);
                    return;
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
            case 4:
                try {
                    DateHejreActivity.saveHijriAdjustment(dateHejreActivity, -1);
                    return;
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
            default:
                try {
                    DateHejreActivity.saveHijriAdjustment(dateHejreActivity, -2);
                    return;
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
