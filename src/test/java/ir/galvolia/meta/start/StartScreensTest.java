/*
 * Builds three simple screens through Robolectric's full lifecycle and checks what each one starts
 * or shows: the splash's timed hand-off to login, the contact buttons on the about screen, and the
 * help screen's title and panel toggle. Each started intent is taken from the activity's shadow
 * right after its click, so every check reads only the intent that click produced.
 */
package ir.galvolia.meta.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.AboutActivity;
import ir.galvolia.meta.activity.HelpActivity;
import ir.galvolia.meta.activity.LoginActivity;
import ir.galvolia.meta.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Test
    public void splashOpensLoginAfterItsDelayAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup nothing has been started, because the move to login is scheduled on
        // the paused main looper's clock.
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
        // Advancing the looper's clock by exactly DELAY_MS runs the delayed task that starts login
        // and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_MS));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aboutActionsSendTheirIntents() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_mail).performClick();
        // The mail button starts a chooser, so the SENDTO intent that carries the address is read
        // from the chooser's EXTRA_INTENT.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(about.getString(R.string.support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        about.findViewById(R.id.about_call).performClick();
        // The call button builds a tel: URI from the support_phone resource.
        assertEquals("tel:" + about.getString(R.string.support_phone), shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.about_telegram).performClick();
        assertEquals("https://t.me/example_support", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.about_whatsapp).performClick();
        assertEquals("https://wa.me/15555550123", shadowOf(about).getNextStartedActivity().getDataString());
        // The back button finishes the screen instead of starting anything.
        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void helpShowsThePartsTitleAndTogglesItsPanels() {
        String part = RuntimeEnvironment.getApplication().getString(R.string.fal_cbinding);
        // The "part" extra is the text of a string resource, and it selects which help title the
        // screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("part", part);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertEquals(help.getString(R.string.title_help_cbinding), help.titleText.getText().toString());
        // The top panel starts hidden, and only the fab click makes it visible.
        assertEquals(View.INVISIBLE, help.topPanel.getVisibility());
        help.fab.performClick();
        assertEquals(View.VISIBLE, help.topPanel.getVisibility());
        // Tapping the revealed panel opens the same support link that the about screen uses.
        help.topPanel.performClick();
        assertEquals("https://t.me/example_support", shadowOf(help).getNextStartedActivity().getDataString());
    }
}
