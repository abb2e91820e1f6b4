package ir.galvolia.meta.fal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.faltale.HafezActivity;
import ir.galvolia.meta.activity.faltale.HafezAnswerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hafez: the intention screen opens a ghazal and its reading. */
@RunWith(RobolectricTestRunner.class)
public class HafezTest {

    @Test
    public void hafezGivesAGhazalAndItsReading() {
        HafezActivity start = Robolectric.buildActivity(HafezActivity.class).setup().get();
        start.findViewById(R.id.btnSend).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HafezAnswerActivity.class.getName(), next.getComponent().getClassName());

        HafezAnswerActivity answer = Robolectric.buildActivity(HafezAnswerActivity.class, next).setup().get();
        String verses = ((TextView) answer.findViewById(R.id.txtText)).getText().toString();
        // Four hemistichs, one a line, the separators gone.
        assertEquals(verses, 4, verses.trim().split("\n").length);
        assertFalse(verses.contains("$") || verses.contains("=="));
        assertFalse(((TextView) answer.findViewById(R.id.txtAnswer)).getText().toString().isEmpty());
    }
}
