/*
 * Checks that each row of SettingsActivity starts the screen or page its label names, and that the
 * support row opens a dialog that its send button closes. The click helper taps a view, idles the
 * main looper for posted work and returns the next started intent.
 */
package ir.galvolia.meta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.SettingsActivity;
import ir.galvolia.meta.activity.settings.InviteActivity;
import ir.galvolia.meta.activity.settings.ProfileUserActivity;
import ir.galvolia.meta.activity.settings.SettingAppActivity;
import ir.galvolia.meta.activity.settings.SettingLocationActivity;
import ir.galvolia.meta.activity.settings.SettingPrayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppSettings;

/** The settings hub: each entry opens what its label says; support is a dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {
    @Before
    public void freshSettings() {
        // Resets the AppSettings singleton so the hub reads this test's preferences.
        AppSettings.instance = null;
    }

    private static Intent click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started nothing, so the chained getComponent call then fails
        // with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensWhatItsLabelSays() {
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The view ids do not follow their targets' names; this list is the pairing that holds.
        assertEquals(InviteActivity.class.getName(), click(hub, R.id.friends_notice_text).getComponent().getClassName());
        assertEquals(SettingPrayActivity.class.getName(), click(hub, R.id.pm_notice_text).getComponent().getClassName());
        assertEquals(SettingAppActivity.class.getName(), click(hub, R.id.layout_text).getComponent().getClassName());
        assertEquals(SettingLocationActivity.class.getName(), click(hub, R.id.search_setting_text).getComponent().getClassName());
        assertEquals(ProfileUserActivity.class.getName(), click(hub, R.id.backgrounds_element_text).getComponent().getClassName());
        // Link rows start view intents, so their page address is compared through getDataString
        // rather than a component.
        assertEquals("https://aparat.com/examplebrand", click(hub, R.id.selected_group_button).getDataString());
        assertEquals("https://www.instagram.com/examplecompany/", click(hub, R.id.pm_notice_status_button).getDataString());
        assertEquals("https://t.me/examplebrand", click(hub, R.id.service_status_button).getDataString());

        // Support: a dialog whose send button closes it.
        hub.findViewById(R.id.selected_text).performClick();
        // The support dialog is the latest one shown, because nothing else opens a dialog after
        // the tap.
        Dialog support = ShadowDialog.getLatestDialog();
        assertTrue(support.isShowing());
        support.findViewById(R.id.support_send).performClick();
        assertFalse(support.isShowing());
    }
}
