/*
 * Tests the profile and password screens against a StandInServer on a free local port. signedIn
 * registers an account on that server and writes its token and fields into AppSettings with the
 * logged-in flag set. Each test then drives ProfileUserActivity or ChangePasswordActivity and
 * checks both the server's Account object and the saved preferences. ApiClient takes its base
 * address from a system property that is set before any activity is built and cleared after each
 * test. Server answers arrive off the main thread, so await keeps idling the main looper until the
 * expected state appears.
 */
package ir.galvolia.meta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import api.ApiClient;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.LoginActivity;
import ir.galvolia.meta.activity.settings.ChangePasswordActivity;
import ir.galvolia.meta.activity.settings.ProfileUserActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.AppSettings;

import server.StandInServer;

/** The profile, mobile and password changes against the server stand-in, and log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StandInServer server;
    private StandInServer.Account ali;
    private SharedPreferences prefs;

    @Before
    public void signedIn() throws Exception {
        // Port 0 lets the system choose a free port; baseUrl reports the one chosen.
        server = StandInServer.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        ali = server.addUser("ali", "09120000001", "1234");
        AppSettings.instance = null;
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        // The last argument is the server's numeric account id, passed as a string.
        settings.saveUser("ali", "09120000001", ali.token, "Ali", "ali@example.com", String.valueOf(ali.id));
        prefs = settings.preferences;
        prefs.edit().putBoolean("isLoggedIn", true).commit();
    }

    @After
    public void stopServer() {
        // Clearing the property keeps later tests from being pointed at this stopped server.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * Polls up to 2000 times, idling the main looper and sleeping 5 ms each time (about 10 seconds
     * plus idle time), then asserts the condition, so a timeout fails the test instead of passing
     * silently.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void saveIsRefusedWithABadEmailAndStoredWithAGoodOne() throws Exception {
        ProfileUserActivity profile = Robolectric.buildActivity(ProfileUserActivity.class).setup().get();
        assertEquals("ali", profile.usernameText.getText().toString());
        assertEquals("Ali", profile.nameInput.getText().toString());
        // A malformed email is rejected on the screen: the field gets an error and the progress
        // bar stays GONE, so no request is sent.
        profile.emailInput.setText("not-an-email");
        profile.saveButton.performClick();
        assertNotNull(profile.emailInput.getError());
        assertEquals(View.GONE, profile.progressBar.getVisibility());

        profile.nameInput.setText("Ali Rezaei");
        profile.emailInput.setText("ali.r@example.com");
        profile.saveButton.performClick();
        // The button is disabled while the request is in flight, which keeps a second tap from
        // sending the request again.
        assertFalse(profile.saveButton.isEnabled());
        // The progress bar going back to GONE marks the end of the request.
        await(() -> profile.progressBar.getVisibility() == View.GONE);
        // The new name must reach the server's account as well as the saved preferences.
        assertEquals("Ali Rezaei", ali.name);
        assertEquals("ali.r@example.com", prefs.getString("email", ""));
        assertEquals("Ali Rezaei", prefs.getString("name", ""));
        assertEquals("اطلاعات با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.saveButton.isEnabled() && profile.avatarImage.isEnabled());
    }

    @Test
    public void mobileChangeReachesTheServer() throws Exception {
        ProfileUserActivity profile = Robolectric.buildActivity(ProfileUserActivity.class).setup().get();
        // Tapping the profile image opens the mobile-change dialog.
        profile.profileImage.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phone = dialog.findViewById(R.id.et_mobile);
        // A short number is refused inside the dialog, before anything is sent.
        phone.setText("0912");
        dialog.findViewById(R.id.btn_send).performClick();
        assertNotNull(phone.getError());
        // The number is typed in Persian digits: the server and the "mobail" key get Latin digits,
        // while the profile view shows the digits as typed.
        phone.setText("۰۹۳۵۱۱۱۲۲۳۳");
        dialog.findViewById(R.id.btn_send).performClick();
        // The dialog closes only after the server accepts the change.
        await(() -> !dialog.isShowing());
        assertEquals("09351112233", ali.mobile);
        assertEquals("09351112233", prefs.getString("mobail", ""));
        assertEquals("۰۹۳۵۱۱۱۲۲۳۳", ((TextView) profile.findViewById(R.id.tv_profile_mobile)).getText().toString());
    }

    @Test
    public void passwordChangeReportsTheServersAnswer() throws Exception {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // A wrong current password: the server's refusal comes back as a toast, the button is
        // enabled again and the stored password is unchanged.
        screen.currentPasswordInput.setText("9999");
        screen.newPasswordInput.setText("5678");
        screen.confirmPasswordInput.setText("5678");
        screen.changePasswordButton.performClick();
        await(() -> screen.changePasswordButton.isEnabled());
        assertEquals("رمز عبور فعلی اشتباه است", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", ali.password);

        // The new and confirm fields still hold their earlier values, so only the current password
        // changes here.
        screen.currentPasswordInput.setText("1234");
        screen.changePasswordButton.performClick();
        await(screen::isFinishing);
        assertEquals("5678", ali.password);
    }

    @Test
    public void passwordChangeWithoutTheServerFreesTheScreen() throws Exception {
        // Stopping the server before the tap makes the request fail; the screen must re-enable the
        // button and hide its progress dialog.
        server.stop();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        screen.currentPasswordInput.setText("1234");
        screen.newPasswordInput.setText("5678");
        screen.confirmPasswordInput.setText("5678");
        screen.changePasswordButton.performClick();
        await(() -> screen.changePasswordButton.isEnabled());
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        ProfileUserActivity profile = Robolectric.buildActivity(ProfileUserActivity.class).setup().get();
        // Logging out clears the flag and the user id, then opens LoginActivity and finishes the
        // profile screen.
        profile.logoutButton.performClick();
        assertFalse(prefs.getBoolean("isLoggedIn", true));
        assertEquals("", prefs.getString("user_id", "x"));
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }
}
