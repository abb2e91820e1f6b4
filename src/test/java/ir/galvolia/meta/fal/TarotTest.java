package ir.galvolia.meta.fal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

/** Tarot: a deck, its cards drawn, the reader showing their texts. */
@RunWith(RobolectricTestRunner.class)
public class TarotTest {

    @Test
    public void deckDrawsCardsForTheReader() {
        ListTarotActivity decks = Robolectric.buildActivity(ListTarotActivity.class).setup().get();
        GridView grid = decks.findViewById(R.id.gridViewMenuItem);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent deck = shadowOf(decks).getNextStartedActivity();
        assertEquals(PageKartActivity.class.getName(), deck.getComponent().getClassName());
        assertEquals(7, deck.getIntExtra("type", 0));

        Intent four = new Intent(RuntimeEnvironment.getApplication(), PageKartActivity.class).putExtra("type", 4);
        PageKartActivity page = Robolectric.buildActivity(PageKartActivity.class, four).setup().get();
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.card4};
        for (int card : cards) page.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reader = shadowOf(page).getNextStartedActivity();
        assertEquals(3, reader.getIntExtra("part", 0));
        assertEquals(4, PageKartActivity.answers.size());
        Set<Integer> ids = new HashSet<>();
        for (Translate card : PageKartActivity.answers) {
            ids.add(card.getId());
            assertTrue(card.getImage(), card.getImage().matches("scan00\\d\\d"));
            assertFalse(card.getTrans().isEmpty());
        }
        assertEquals(4, ids.size());
        assertEquals("نماینده جنبه ظاهری پرسش نیتتان است", PageKartActivity.answers.get(0).getText());

        // The reader shows each card's position text and meaning.
        ShowContent content = Robolectric.buildActivity(ShowContent.class, reader).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = texts(content.contentLayout);
        for (Translate card : PageKartActivity.answers) {
            assertTrue(shown, shown.contains(card.getText()) && shown.contains(card.getTrans()));
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
