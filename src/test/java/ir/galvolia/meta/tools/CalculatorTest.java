/*
 * Exercises the calculator activity only through its own buttons. press clicks view ids in order
 * and text reads a TextView, so each test is a key sequence followed by checks on the result,
 * expression or entry label. A fresh activity is built before every test. Two tests cover the
 * numeric page: precedence, copy on long press, NaN for a malformed expression, clearing, and
 * thousands grouping. The third test moves the ViewPager to page 1 to use the letter keys.
 */
package ir.galvolia.meta.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.tools.CalculatorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calculator screen: numeric keys through exp4j, and the abjad letter page. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private CalculatorActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // Idling runs any work the activity posted during setup before the first key is pressed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keys are clicked in argument order, the same as a user typing them.
     */
    private void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /**
     * The cast assumes the id names a TextView or a subclass of it.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void keysGiveResultAtNormalPrecedence() {
        press(R.id.CalcButtonTwo, R.id.CalcButtonPlus, R.id.CalcButtonThree, R.id.CalcButtonMultiply,
                R.id.CalcButtonFour, R.id.CalcButtonEquals);
        // Multiplication binds first: 3×4 = 12, plus 2 gives 14. Working left to right would give
        // 20.
        assertEquals("14", text(R.id.result_view));
        // The expression view keeps the typed form, showing the × sign rather than an asterisk.
        assertEquals("2+3×4", text(R.id.expression_view));
        // a long press on the result copies it
        activity.findViewById(R.id.result_view).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("14", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // a digit after "=" starts a new expression; minus is left-associative
        press(R.id.CalcButtonEight, R.id.CalcButtonMinus, R.id.CalcButtonThree, R.id.CalcButtonMinus,
                R.id.CalcButtonTwo, R.id.CalcButtonEquals);
        // Left to right, (8−3)−2 = 3; grouping from the right would give 8−(3−2) = 7.
        assertEquals("3", text(R.id.result_view));
    }

    @Test
    public void unfinishedExpressionShowsNaNAndClearKeys() {
        press(R.id.CalcButtonTwo, R.id.CalcButtonPlus, R.id.CalcButtonMultiply, R.id.CalcButtonThree,
                R.id.CalcButtonEquals);
        // Two operators in a row cannot be evaluated, and the result view shows NaN instead of a
        // number.
        assertEquals("NaN", text(R.id.result_view));
        // long press on C clears everything
        activity.findViewById(R.id.CalcButtonClear).performLongClick();
        assertEquals("0", text(R.id.result_view));
        assertEquals("", text(R.id.expression_view));
        // thousands commas follow the typed digits; C deletes the last one
        press(R.id.CalcButtonOne, R.id.CalcButtonTwo, R.id.CalcButtonThree, R.id.CalcButtonFour);
        // The grouping comma is inserted as the digits are typed: 1234 shows as 1,234.
        assertEquals("1,234", text(R.id.result_view));
        press(R.id.CalcButtonClear);
        // Once the value drops below 1000 after the delete, no comma is shown.
        assertEquals("123", text(R.id.result_view));
    }

    @Test
    public void abjadPageGivesNameValues() {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // Page 1 hides one banner and shows the other.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.am_banner).getVisibility());
        // ع ل ی, then the abjad key: 70 + 30 + 10
        press(R.id.letter_key8, R.id.abjad_key0, R.id.letter_key14);
        // Letter keys append to the entry label until a value key replaces it with a number.
        assertEquals("علی", text(R.id.entry_label));
        press(R.id.abjad_key10);
        // The three letter values sum to 110, which replaces the letters in the label.
        assertEquals("110", text(R.id.entry_label));
        // the next letter starts a new name; the mod-12 key sums 10 + 6 + 10
        press(R.id.letter_key8, R.id.abjad_key0, R.id.letter_key14, R.id.abjad_key2);
        assertEquals("26", text(R.id.entry_label));
        // a lone hamza counts 1
        press(R.id.abjad_key29, R.id.abjad_key10);
        assertEquals("1", text(R.id.entry_label));
    }
}
