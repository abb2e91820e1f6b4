/*
 * Checks tarot: choosing a deck in ListTarotActivity, drawing four cards in PageKartActivity, and
 * ShowContent listing each drawn card's texts, then sharing when the media store refuses the
 * image. The drawn cards reach the reader through the static PageKartActivity.answers list, which
 * the test reads directly. The test runs with Persian resources.
 */
package ir.galvolia.meta.fal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.faltale.ListTarotActivity;
import ir.galvolia.meta.activity.faltale.PageKartActivity;
import ir.galvolia.meta.entities.Translate;
import ir.galvolia.meta.view.ShowContent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tarot: a deck, its cards drawn, the reader showing their texts. */
@RunWith(RobolectricTestRunner.class)
public class TarotTest {

    @Test
    @Config(qualifiers = "fa") // a device in Persian, whose digits are not the image names
    public void deckDrawsCardsForTheReader() {
        ListTarotActivity decks = Robolectric.buildActivity(ListTarotActivity.class).setup().get();
        GridView grid = decks.findViewById(R.id.gridViewMenuItem);
        // Position 1 is expected to open PageKartActivity with deck type 7.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent deck = shadowOf(decks).getNextStartedActivity();
        assertEquals(PageKartActivity.class.getName(), deck.getComponent().getClassName());
        assertEquals(7, deck.getIntExtra("type", 0));

        // A type-4 deck is built directly, so four card views exist to be clicked.
        Intent four = new Intent(RuntimeEnvironment.getApplication(), PageKartActivity.class).putExtra("type", 4);
        PageKartActivity page = Robolectric.buildActivity(PageKartActivity.class, four).setup().get();
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.card4};
        // All four cards are clicked; once posted work runs, the reader is expected to start as
        // part 3.
        for (int card : cards) page.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reader = shadowOf(page).getNextStartedActivity();
        assertEquals(3, reader.getIntExtra("part", 0));
        assertEquals(4, PageKartActivity.answers.size());
        Set<Integer> ids = new HashSet<>();
        for (Translate card : PageKartActivity.answers) {
            ids.add(card.getId());
            // Image names must keep ASCII digits, two after "scan00", even on a Persian-locale
            // device.
            assertTrue(card.getImage(), card.getImage().matches("scan00\\d\\d"));
            assertFalse(card.getTrans().isEmpty());
        }
        // A set of four distinct ids means no card was drawn twice.
        assertEquals(4, ids.size());
        // The first position's text is fixed, whichever card is drawn there.
        assertEquals("نماینده جنبه ظاهری پرسش نیتتان است", PageKartActivity.answers.get(0).getText());

        // The reader shows each card's position text and meaning.
        ShowContent content = Robolectric.buildActivity(ShowContent.class, reader).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Collects the text of every TextView under the reader's content layout.
        String shown = texts(content.contentLayout);
        for (Translate card : PageKartActivity.answers) {
            assertTrue(shown, shown.contains(card.getText()) && shown.contains(card.getTrans()));
        }

        // A media store that cannot take the image (storage full): share starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // Replaces the media provider with FullMediaStore, so inserting the image returns no Uri.
        Robolectric.buildContentProvider(FullMediaStore.class).create(MediaStore.AUTHORITY);
        content.findViewById(R.id.show_share).performClick();
        assertNull(shadowOf(content).getNextStartedActivity());
    }

    /** A media store with no room: it takes no row. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Returning null from insert is what makes the store refuse the image.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Walks the view tree depth-first in child order, giving each TextView's text followed by a
     * newline; Buttons and EditTexts count as TextViews, and views that are neither text nor
     * groups give nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
