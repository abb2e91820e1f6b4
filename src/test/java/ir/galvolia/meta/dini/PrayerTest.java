/*
 * Checks the Mafatih screens: each category button starts the list screen with its own category
 * number, and the list of prayers behaves as expected. In that list, a heading row starts nothing
 * and a prayer row starts the reader with its part number. The reader shows the prayer's title and
 * its rows, with or without a translation, and this prayer has no recitation player.
 */
package ir.galvolia.meta.dini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.dini.ListDoaeActivity;
import ir.galvolia.meta.activity.dini.MafatihActivity;
import ir.galvolia.meta.view.ShowContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mafatih: a category button opens its prayer list, a prayer row opens its text. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTest {
    /**
     * Builds a new Mafatih screen on each call, clicks the button and returns the intent it
     * started, or null if none.
     */
    private static Intent clickCategory(int buttonId) {
        MafatihActivity mafatih = Robolectric.buildActivity(MafatihActivity.class).setup().get();
        mafatih.findViewById(buttonId).performClick();
        return shadowOf(mafatih).getNextStartedActivity();
    }

    @Test
    public void eachButtonOpensTheListOfItsCategory() {
        // The category goes in the "num" extra: soora 1, doae 2, amal 3, ziarat 4, melhaghat 5,
        // baghimand 6.
        assertEquals(2, clickCategory(R.id.doaeListButton).getIntExtra("num", 0));
        assertEquals(4, clickCategory(R.id.ziaratListButton).getIntExtra("num", 0));
        assertEquals(3, clickCategory(R.id.amalListButton).getIntExtra("num", 0));
        assertEquals(5, clickCategory(R.id.melhaghatListButton).getIntExtra("num", 0));
        assertEquals(1, clickCategory(R.id.sooraListButton).getIntExtra("num", 0));
        assertEquals(6, clickCategory(R.id.baghimandListButton).getIntExtra("num", 0));
    }

    @Test
    public void aPrayerRowOpensItsTextAndAHeadingRowOpensNothing() {
        Intent listIntent = clickCategory(R.id.doaeListButton);
        assertEquals(ListDoaeActivity.class.getName(), listIntent.getComponent().getClassName());
        ListDoaeActivity list = Robolectric.buildActivity(ListDoaeActivity.class, listIntent).setup().get();
        assertEquals("ادعیه", ((TextView) list.findViewById(R.id.title)).getText().toString());
        ListView rows = list.findViewById(R.id.listview);
        // The doae list has three rows, of which row 0 is a heading.
        assertEquals(3, rows.getAdapter().getCount());

        // The arguments are the view, the position and the id; row 0 starts no activity.
        rows.performItemClick(null, 0, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        rows.performItemClick(null, 1, 1);
        Intent readerIntent = shadowOf(list).getNextStartedActivity();
        // Row 1 starts the reader with part 2.
        assertEquals(2, readerIntent.getIntExtra("part", 0));

        ShowContent reader = Robolectric.buildActivity(ShowContent.class, readerIntent).setup().get();
        // Idled so that content added by posted work is in the layout before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("دعای فرج", reader.titleText.getText().toString());
        assertEquals(2, reader.contentLayout.getChildCount());
        // the first row has a translation, the second has none and shows the text alone
        TextView trans = reader.contentLayout.getChildAt(0).findViewById(R.id.text_doae_trans);
        assertEquals("خدایا گرفتاری بزرگ شد و پنهان آشکار گشت و پرده برافتاد و امید برید", trans.getText().toString());
        TextView alone = reader.contentLayout.getChildAt(1).findViewById(R.id.text_box);
        assertEquals("يا محمد يا علي، يا علي يا محمد، اكفياني فإنكما كافيان", alone.getText().toString());
        // No voice player is made for this prayer.
        assertNull(reader.voicePlayer);
    }
}
