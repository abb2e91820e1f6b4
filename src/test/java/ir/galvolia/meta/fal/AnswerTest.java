/*
 * Checks AnswerActivity from two sides: a date picked from the fal menu leading to a birth-date
 * reading, and the share button sending an answer as an image through a chooser. The first test
 * follows the real menu path to get the intent, then puts in a fixed date so the reading does not
 * depend on today. The second opens the screen directly, then registers a media store that refuses
 * inserts.
 */
package ir.galvolia.meta.fal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import app.calendar.PersianDate;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.FalTaleActivity;
import ir.galvolia.meta.activity.faltale.AnswerActivity;
import ir.galvolia.meta.activity.faltale.FormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The answer screen: the birth-date reading of a date picked from the fal menu, and sharing an answer. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    @Test
    public void birthDateReadingShowsItsMonth() {
        // The fal menu's last tile opens the date picker; OK opens the reading of the picked date.
        FalTaleActivity menu = Robolectric.buildActivity(FalTaleActivity.class).setup().get();
        GridView grid = menu.findViewById(R.id.grid);
        // Position 13 is the last of the menu's tiles; the picker is confirmed without changes, so
        // its intent is expected to carry today's date.
        grid.performItemClick(grid.getChildAt(13), 13, 13);
        ShadowDialog.getLatestDialog().findViewById(R.id.pickerOkButton).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(7, intent.getIntExtra("part", 0));
        PersianDate today = PersianDate.now();
        // The date is expected as year/month/day without zero padding, which is what concatenating
        // the int parts produces.
        assertEquals(today.year() + "/" + today.month() + "/" + today.day(), intent.getStringExtra("strdate"));

        // A fixed birth date in month 5 replaces today's, so the month texts checked below do not
        // depend on when the test runs.
        intent.putExtra("strdate", "1370/5/10");
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        String text = ((TextView) answer.findViewById(R.id.txtResult)).getText().toString();
        assertTrue(text, text.contains("متولدین مرداد در برج اسد"));
        assertTrue(text, text.contains("طالع زن ماه مرداد"));
    }

    @Test
    public void answerIsSharedAsAnImage() {
        // Both the newer media permissions and the older storage ones are granted, so the share
        // path finds its permission whichever of them the runtime SDK checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The static result text is set before the screen opens for part 1.
        FormActivity.resultText = "جواب";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("part", 1);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup().visible().get();
        // Runs the work the screen posted while opening, before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        answer.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(answer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());

        // A media store that cannot take the image: neither the button nor a permission's answer shares.
        Robolectric.buildContentProvider(TarotTest.FullMediaStore.class).create(MediaStore.AUTHORITY);
        // With FullMediaStore registered under the media authority, inserting the image yields no
        // Uri, and the share button is expected to start nothing.
        answer.findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(answer).getNextStartedActivity());
        // A permission answer with request code 2 and no results must not start a share either.
        answer.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertNull(shadowOf(answer).getNextStartedActivity());
    }
}
