/*
 * Checks FormActivity across its numbered forms. Each local form, once filled, writes
 * FormActivity.resultText and opens AnswerActivity; form 11 is answered by StandInServer; each
 * form shows and requires its own fields. Helpers open a form by index, type into fields by id and
 * click send, returning the intent that was started. resultText and AppState.currentTitle are
 * static, so tests set or clear them before acting.
 */
package ir.galvolia.meta.fal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import api.ApiClient;

import app.almanac.AstroUtils;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.HelpActivity;
import ir.galvolia.meta.activity.faltale.AnswerActivity;
import ir.galvolia.meta.activity.faltale.FormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.AppSettings;

import server.StandInServer;

import state.AppState;

/** The twelve fal forms: filled, each gives its answer; the fields each form shows and requires. */
@RunWith(RobolectricTestRunner.class)
public class FalFormsTest {

    /**
     * Opens FormActivity with the given form number as its "index" extra and runs it through
     * setup.
     */
    private static FormActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormActivity.class).putExtra("index", index);
        return Robolectric.buildActivity(FormActivity.class, intent).setup().get();
    }

    private static void type(FormActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Clicks send; the answer screen it starts, or null. */
    private static Intent send(FormActivity form) {
        // Idling the main looper lets the work posted by the click run before the started intent
        // is read. A form that only shows a toast starts nothing, which gives null.
        form.findViewById(R.id.form_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void everyLocalFormGivesItsAnswer() {
        // Form 11 is not in this table; its answer comes from the server and is checked in
        // babyFormIsAnsweredByTheServer.
        String[][] fields = {
                // index, then name, mother, field A, field B (form 10 also the extra three)
                {"1", "علی", "فاطمه"}, {"2", "علی", "فاطمه", "زهرا", "مریم"}, {"3", "علی", "فاطمه"},
                {"4", "علی", "فاطمه"}, {"5", "علی", "فاطمه", "انگشتر"}, {"6", "علی", "فاطمه"},
                {"7", "علی", "فاطمه", "مشهد"}, {"8", "علی", "فاطمه", "حسن", "زینب"},
                {"9", "علی", "فاطمه", "زهرا", "مریم"}, {"10", "علی", "رضایی", "فاطمه", "حسین", "سکینه", "کبری", "رضا.مهدی"},
                {"12", "علی", "فاطمه"}};
        // The values after the index go into these fields in this order, so in every row but form
        // 10's the second value lands in form_last_name_input.
        int[] ids = {R.id.form_name_input, R.id.form_last_name_input, R.id.form_mother_input, R.id.form_father_input,
                R.id.form_mother_mother_input, R.id.form_father_father_input, R.id.form_list_name_input};
        for (String[] row : fields) {
            int index = Integer.parseInt(row[0]);
            FormActivity form = open(index);
            for (int i = 1; i < row.length; i++) type(form, ids[i - 1], row[i]);
            // The static result is cleared first, so a non-empty value afterwards was written by
            // this form's send.
            FormActivity.resultText = "";
            Intent answer = send(form);
            assertEquals("form " + index, AnswerActivity.class.getName(), answer.getComponent().getClassName());
            // Form 12 is expected to open the answer screen as part 9, and every other local form
            // as part 1.
            assertEquals("form " + index, index == 12 ? 9 : 1, answer.getIntExtra("part", 0));
            assertFalse("form " + index, FormActivity.resultText.isEmpty());
        }
        // Form 1 reads the abjad of the pair: علی فاطمه = 110 + 135 = 245, 245 % 12 = 5 (اسد, fire).
        FormActivity form = open(1);
        type(form, R.id.form_name_input, "علی");
        type(form, R.id.form_last_name_input, "فاطمه");
        send(form);
        assertTrue(FormActivity.resultText, FormActivity.resultText.contains("برج شما اسد و طبع شما آتشی"));
    }

    @Test
    public void formShowsItsTitleOpensHelpAndCloses() {
        // The form reads its title from AppState when it opens, so the title is set before open.
        AppState.currentTitle = RuntimeEnvironment.getApplication().getString(R.string.fal_ezdevaj);
        FormActivity form = open(2);
        assertEquals(AppState.currentTitle, ((TextView) form.findViewById(R.id.form_title)).getText().toString());
        form.findViewById(R.id.form_help).performClick();
        Intent help = shadowOf(form).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen receives the form's title as its "part" extra.
        assertEquals(AppState.currentTitle, help.getStringExtra("part"));
        form.findViewById(R.id.form_back).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void babyFormIsAnsweredByTheServer() throws Exception {
        // Port 0 lets StandInServer take any free port. Its base URL reaches ApiClient through a
        // system property, which is cleared in finally so later tests do not reach a stopped
        // server.
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        try {
            StandInServer.Account user = server.addUser("sara", "09120000002", "1234");
            // The user is marked paid and its id stored in the app preferences; commit writes
            // synchronously, so the form can read it at once.
            server.markPaid("sara");
            AppSettings.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                    .putString("user_id", String.valueOf(user.id)).commit();
            FormActivity form = open(11);
            type(form, R.id.form_name_input, "مریم");
            ((RadioGroup) form.findViewById(R.id.form_radio2)).check(R.id.form_radio2_second);
            form.checkBoxFirst.setChecked(true);
            // The server's answer arrives on another thread, so the click itself starts nothing.
            assertNull(send(form));
            Intent answer = null;
            // Polls for up to ten seconds, idling the main looper every 10 ms so a reply posted to
            // it can start the answer screen. If no reply comes, answer stays null and the next
            // line fails.
            for (long end = System.currentTimeMillis() + 10000; answer == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                answer = shadowOf(form).getNextStartedActivity();
            }
            assertEquals(1, answer.getIntExtra("part", 0));
            assertTrue(FormActivity.resultText, FormActivity.resultText.contains("فرزند: دختر\n"));
            // The answer is expected to end with the checked box's own label on a line of its own.
            assertTrue(FormActivity.resultText, FormActivity.resultText.endsWith("\n" + form.checkBoxFirst.getText()));
        } finally {
            System.clearProperty(ApiClient.BASE_URL_PROPERTY);
            server.stop();
        }
    }

    @Test
    public void formsShowAndRequireTheirFields() {
        // Marriage: the desired person's pair is required.
        FormActivity form = open(2);
        type(form, R.id.form_name_input, "علی");
        type(form, R.id.form_last_name_input, "فاطمه");
        // Only the user's pair is filled, so send starts nothing and a toast asks for the desired
        // person's pair.
        assertNull(send(form));
        assertEquals("لطفا نام مطلوب و مادر مطلوب خود را وارد کنید", ShadowToast.getTextOfLatestToast());

        // Lost person: the lost one's mother appears and is required.
        form = open(5);
        // The lost person's extra fields in layoutB stay hidden until the second radio choice is
        // checked.
        assertEquals(View.GONE, form.layoutB.getVisibility());
        ((RadioGroup) form.findViewById(R.id.form_radio2)).check(R.id.form_radio2_second);
        assertEquals(View.VISIBLE, form.layoutB.getVisibility());
        type(form, R.id.form_name_input, "علی");
        type(form, R.id.form_last_name_input, "فاطمه");
        type(form, R.id.form_mother_input, "حسن");
        assertNull(send(form));
        assertEquals("لطفا نام مادر گمشده خود را وارد کنید", ShadowToast.getTextOfLatestToast());

        // Name and family: married shows the spouse fields and requires them.
        form = open(10);
        ((RadioGroup) form.findViewById(R.id.form_radio2)).check(R.id.form_radio2_second);
        // Choosing the second radio option in form 10 shows layoutC, whose spouse field is left
        // empty here.
        assertEquals(View.VISIBLE, form.layoutC.getVisibility());
        int[] ids = {R.id.form_name_input, R.id.form_last_name_input, R.id.form_mother_input, R.id.form_father_input,
                R.id.form_mother_mother_input, R.id.form_father_father_input};
        // All six fields outside layoutC are filled, so the spouse name is the only one missing
        // and its toast is the one expected.
        for (int id : ids) type(form, id, "زهرا");
        assertNull(send(form));
        assertEquals("لطفا نام همسر خود را وارد کنید.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compatibilityTextComesFromBothSigns() {
        // 3 (جوزا, air) and 11 written 110 (دلو, air): the same element.
        String same = AstroUtils.getCompatibilityText("3110", "علی", "زهرا");
        assertTrue(same, same.startsWith("علی با برج جوزا (طبع بادی) و زهرا با برج دلو (طبع بادی)"));
        assertTrue(same.contains("طبع شما یکی است"));
        // 1 then 12: حمل (fire) with حوت (water), at odds; 12 then 1 reads the other way round.
        assertTrue(AstroUtils.getCompatibilityText("112", "a", "b").contains("حمل (طبع آتشی) و b با برج حوت (طبع آبی)"));
        // Swapping the order of 1 and 12 must still report the pair as at odds.
        assertTrue(AstroUtils.getCompatibilityText("121", "a", "b").contains("ناسازگار"));
        // 2 (ثور, earth) with 4 (سرطان, water): in harmony.
        assertTrue(AstroUtils.getCompatibilityText("24", "a", "b").contains("سازگار است؛"));
        // A value with no Persian letter (-1) makes no key.
        assertEquals("", AstroUtils.getCompatibilityText("-1-1", "a", "b"));
    }
}
