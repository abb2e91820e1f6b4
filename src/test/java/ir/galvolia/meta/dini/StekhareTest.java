/*
 * Checks the istikhara screens reached from their menu. The question form warns with a toast and
 * starts nothing when the question is empty. With a question it starts the answer screen with part
 * 4 and sets the static title to one of the stored answers. The good-hours row lists ranges from
 * midnight, and the Quran istikhara needs no question.
 */
package ir.galvolia.meta.dini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.dini.MenuStekhareActivity;
import ir.galvolia.meta.activity.dini.StekhareActivity;
import ir.galvolia.meta.activity.faltale.AnswerActivity;

import java.util.Arrays;

import state.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Istikhara: the menu opens the question form; an empty question warns, a question gets an answer. */
@RunWith(RobolectricTestRunner.class)
public class StekhareTest {
    /**
     * Builds the menu, clicks the given grid row and starts the istikhara screen with the intent
     * that row produced.
     */
    private static StekhareActivity openFromMenu(int row) {
        MenuStekhareActivity menu = Robolectric.buildActivity(MenuStekhareActivity.class).setup().get();
        GridView grid = menu.findViewById(R.id.gridViewMenuItem);
        grid.performItemClick(null, row, row);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(StekhareActivity.class, intent).setup().get();
    }

    @Test
    public void anEmptyQuestionWarnsAndAQuestionGetsAnAnswer() {
        // Row 3 opens the form that asks for a question.
        StekhareActivity stekhare = openFromMenu(3);
        stekhare.findViewById(R.id.btnSend).performClick();
        assertEquals(stekhare.getString(R.string.stekhare_empty), ShadowToast.getTextOfLatestToast());
        // An empty question starts nothing.
        assertNull(shadowOf(stekhare).getNextStartedActivity());

        ((EditText) stekhare.findViewById(R.id.textInputEditText)).setText("سفر");
        stekhare.findViewById(R.id.btnSend).performClick();
        Intent answer = shadowOf(stekhare).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        // A question starts the answer screen with part 4.
        assertEquals(4, answer.getIntExtra("part", 0));
        String[] answers = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.stekhare_answers);
        // The chosen title is one of the entries of the stekhare_answers array.
        assertTrue(Arrays.asList(answers).contains(StekhareActivity.stekhareTitle));
    }

    @Test
    public void goodHoursStartTheDayAtMidnight() {
        MenuStekhareActivity menu = Robolectric.buildActivity(MenuStekhareActivity.class).setup().get();
        ((GridView) menu.findViewById(R.id.gridViewMenuItem)).performItemClick(null, 0, 0);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        String text = ((TextView) answer.findViewById(R.id.txtResult)).getText().toString();
        // Every day's list but Tuesday's (from sunrise) opens with a range from 00:00.
        assertTrue(text, text.contains("از ۰۰:۰۰ تا ") || text.contains(AppState.dayName(3)));
    }

    @Test
    public void theQuranIstikharaAsksNoQuestion() {
        StekhareActivity stekhare = openFromMenu(2);
        // Row 2 opens the form with part 1, and Send with no question still starts the answer with
        // part 4.
        assertEquals(1, stekhare.part);
        stekhare.findViewById(R.id.btnSend).performClick();
        assertEquals(4, shadowOf(stekhare).getNextStartedActivity().getIntExtra("part", 0));
    }
}
