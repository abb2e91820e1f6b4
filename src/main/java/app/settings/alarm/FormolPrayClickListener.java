/*
 * Handles taps on the prayer time method screen. Action 0 closes the screen. Every other action
 * stores a method number through FormolPrayActivity.savePrayMethod, passing the activity as the
 * first argument. The screen stays open after a save, since none of the saving cases call finish
 * here.
 */
package app.settings.alarm;

import android.view.View;

import errors.CalendarException;

import ir.galvolia.meta.activity.settings.FormolPrayActivity;

public final class FormolPrayClickListener implements View.OnClickListener {
    // selects which view of the screen this listener handles
    public final int action;
    public final FormolPrayActivity activity;

    public FormolPrayClickListener(FormolPrayActivity formolPrayActivity, int action) {
        this.action = action;
        this.activity = formolPrayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FormolPrayActivity formolPrayActivity = this.activity;
        // Actions 1 through 6 pass their own number unchanged, so action 3 stores 3. Any action
        // above 6 or below 0 falls to the default and stores 8. As a result, 7 is never passed
        // from this listener.
        switch (this.action) {
            case 0:
                formolPrayActivity.finish();
                return;
            case 1:
                try {
                    FormolPrayActivity.savePrayMethod(formolPrayActivity, 1);
                    return;
                } catch (CalendarException e) {
                    // onClick cannot declare the checked CalendarException, so each case rethrows
                    // it wrapped in RuntimeException instead of dropping it.
                    throw new RuntimeException(e);
                }
            case 2:
                try {
                    FormolPrayActivity.savePrayMethod(formolPrayActivity, 2);
                    return;
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
            case 3:
                try {
                    FormolPrayActivity.savePrayMethod(formolPrayActivity, 3);
                    return;
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
            case 4:
                try {
                    FormolPrayActivity.savePrayMethod(formolPrayActivity, 4);
                    return;
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
            case 5:
                try {
                    FormolPrayActivity.savePrayMethod(formolPrayActivity, 5);
                    return;
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
            case 6:
                try {
                    FormolPrayActivity.savePrayMethod(formolPrayActivity, 6);
                    return;
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
            default:
                try {
                    FormolPrayActivity.savePrayMethod(formolPrayActivity, 8);
                    return;
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
