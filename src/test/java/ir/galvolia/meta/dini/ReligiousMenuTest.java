/*
 * Clicks each cell of the religious menu's grid in turn and checks the screen it starts: the
 * Quran, istikhara and Mafatih screens, in that order.
 */
package ir.galvolia.meta.dini;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.ToolsDActivity;
import ir.galvolia.meta.activity.dini.MafatihActivity;
import ir.galvolia.meta.activity.dini.MenuStekhareActivity;
import ir.galvolia.meta.activity.dini.QuranActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The religious menu's grid opens the Quran, istikhara and Mafatih screens. */
@RunWith(RobolectricTestRunner.class)
public class ReligiousMenuTest {
    @Test
    public void eachCellOpensItsScreen() {
        ToolsDActivity menu = Robolectric.buildActivity(ToolsDActivity.class).setup().get();
        GridView grid = menu.findViewById(R.id.tools_grid_view);
        // The screen expected at each grid position, in order.
        Class<?>[] screens = {QuranActivity.class, MenuStekhareActivity.class, MafatihActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(null, i, i);
            // Reading the next started activity also takes it off the list, so each pass sees only
            // its own click.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
