/*
 * Exercises the invite screen against the shadowed package manager. The click helper performs a
 * click, drains the main looper so posted work runs, and returns the next activity the screen
 * started, or null if none. The first test installs four packages so each share button finds its
 * target, then checks the wrapped share intent and the copied link. The second installs nothing
 * and expects a toast instead of a share.
 */
package ir.galvolia.meta.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.settings.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The invite screen: the link is copied, and each button shares it to the app it names. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private static Intent click(InviteActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the next started activity consumes it, so each call sees only what its own click
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void inviteSharesTheLinkToTheNamedApp() {
        Context app = RuntimeEnvironment.getApplication();
        // Bare PackageInfo records with only a package name are registered, and the test expects
        // these packages to count as installed.
        for (String pkg : new String[]{"org.telegram.messenger", "com.google.android.gm", "ir.nasim", "com.whatsapp"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        int[] buttons = {R.id.btn_telegram, R.id.btn_mail, R.id.btn_bale, R.id.btn_whatsapp};
        String[] targets = {"org.telegram.messenger", "com.google.android.gm", "ir.nasim", "com.whatsapp"};
        for (int i = 0; i < buttons.length; i++) {
            // The started intent wraps the real share intent in EXTRA_INTENT; its package must
            // equal the entry at the same index in targets.
            Intent share = click(invite, buttons[i]).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(targets[i], share.getPackage());
            assertEquals(app.getString(R.string.invite_message), share.getStringExtra(Intent.EXTRA_TEXT));
        }
        // The copy-link button is expected to write the link to the clipboard, so the result is
        // read from there rather than from an intent.
        click(invite, R.id.btn_send_link);
        assertEquals(app.getString(R.string.invite_link),
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void anAppThatIsNotInstalledGetsAToastAndNoShare() {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // No package is installed in this test, so the click must start no activity.
        assertEquals(null, click(invite, R.id.btn_bale));
        assertEquals("برنامه مورد نظر در گوشی شما نصب نیست", ShadowToast.getTextOfLatestToast());
    }
}
