/*
 * Checks the Hafez flow. The intention screen's send button opens HafezAnswerActivity, which must
 * show four hemistichs and a non-empty reading, and must not share when the media store refuses
 * the image. The answer screen is built from the intent the first screen started and made visible
 * so its views are laid out.
 */
package ir.galvolia.meta.fal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.faltale.HafezActivity;
import ir.galvolia.meta.activity.faltale.HafezAnswerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hafez: the intention screen opens a ghazal and its reading. */
@RunWith(RobolectricTestRunner.class)
public class HafezTest {

    @Test
    public void hafezGivesAGhazalAndItsReading() {
        HafezActivity start = Robolectric.buildActivity(HafezActivity.class).setup().get();
        start.findViewById(R.id.btnSend).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HafezAnswerActivity.class.getName(), next.getComponent().getClassName());

        HafezAnswerActivity answer = Robolectric.buildActivity(HafezAnswerActivity.class, next).setup().visible().get();
        String verses = ((TextView) answer.findViewById(R.id.txtText)).getText().toString();
        // Four hemistichs, one a line, the separators gone.
        assertEquals(verses, 4, verses.trim().split("\n").length);
        assertFalse(verses.contains("$") || verses.contains("=="));
        assertFalse(((TextView) answer.findViewById(R.id.txtAnswer)).getText().toString().isEmpty());

        // The permission asked on opening is granted, but the media store is full: nothing is shared,
        // neither then nor from the share button.
        String[] media = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
        // Grants the three media permissions the answer screen asks for when it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(media);
        Robolectric.buildContentProvider(TarotTest.FullMediaStore.class).create(MediaStore.AUTHORITY);
        // Posted work runs first and the recorded intents are then cleared, so the null checks
        // below see only what the permission answer and the button start.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(answer).clearNextStartedActivities();
        // Each result 0 is PERMISSION_GRANTED.
        answer.onRequestPermissionsResult(2, media, new int[]{0, 0, 0});
        assertNull(shadowOf(answer).getNextStartedActivity());
        answer.findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(answer).getNextStartedActivity());
    }
}
