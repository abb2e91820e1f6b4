/*
 * Tests sign-in and sign-up against a server that StartFixture starts before each test and stops
 * after it. It covers an unpaid licence leading to PurcheaseActivity, the field checks and a wrong
 * password, a stored purchase code that fails the licence check and logs the user out, the fraud
 * flag closing the screen, the forgot-password dialog and links, and the validation and
 * registration in SignupActivity. Server answers are read through StartFixture's polling helpers.
 */
package ir.galvolia.meta.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.LoginActivity;
import ir.galvolia.meta.activity.PurcheaseActivity;
import ir.galvolia.meta.activity.SignupActivity;

import license.LicenseStore;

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

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StartFixture.startServer();
    }

    @After
    public void tearDown() {
        StartFixture.stop(server);
    }

    @Test
    public void unpaidUserLandsOnThePaymentScreenWithItsAmount() throws Exception {
        server.addUser("ali1", "09121111111", "1234");
        // The licence marks the user as unpaid with an amount of 50000, which the payment screen
        // must show.
        server.setLicence("ali1", StartFixture.unpaidLicence(50000));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A Persian digit is sent as its Latin digit
        login.mobileInput.setText("ali۱");
        login.codeInput.setText("1234");
        login.loginButton.performClick();

        // awaitStarted polls until the login answer starts the next screen.
        Intent next = StartFixture.awaitStarted();
        assertEquals(PurcheaseActivity.class.getName(), next.getComponent().getClassName());
        // The payment screen is built from the same intent, so it gets the extras that
        // LoginActivity put in it.
        PurcheaseActivity pay = Robolectric.buildActivity(PurcheaseActivity.class, next).setup().get();
        assertEquals("Meta", pay.arrangement);
        // The amount is shown with a grouping comma.
        assertTrue(pay.amountButton.getText().toString().contains("50,000"));
    }

    @Test
    public void emptyFieldOrWrongPasswordSignsNobodyIn() throws Exception {
        server.addUser("ali", "09121111111", "1234");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileInput.setText("ali");
        // With the code field empty, the tap sets an error and creates no progress dialog, so no
        // request is sent.
        login.loginButton.performClick();
        assertNotNull(login.codeInput.getError());
        assertNull(login.progressDialog);

        login.codeInput.setText("4321");
        login.loginButton.performClick();
        // The toast is polled until one appears, because the refusal comes from the server.
        assertEquals("نام کاربری یا رمز عبور اشتباه است", StartFixture.await(ShadowToast::getTextOfLatestToast));
        // After the refusal the button is enabled again, the user is not logged in and no screen
        // is started.
        assertTrue(login.loginButton.isEnabled());
        assertFalse(AppSettings.getInstance(login).preferences.getBoolean("isLoggedIn", false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void badLicenceLogsOut() {
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.preferences.edit().putBoolean("isLoggedIn", true).putString("username", "ali").apply();
        // The purchase code saved here fails the licence check, so building the screen clears the
        // login flag and the username and starts LoginActivity again.
        new LicenseStore(RuntimeEnvironment.getApplication()).savePurchaseCode("code==bm90IGEgbGljZW5jZQ==");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(settings.preferences.getBoolean("isLoggedIn", true));
        assertEquals("", settings.preferences.getString("username", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fraudLockClosesTheLoginScreen() {
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putBoolean("is_fraud", true).apply();
        // The fraud flag is saved before the screen is built, so the screen finishes during its
        // own setup.
        assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    @Test
    public void forgotPasswordDialogSignupAndLinks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_pass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // btn1 is hidden in this dialog, and btn2 closes it.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn1).getVisibility());
        dialog.findViewById(R.id.btn2).performClick();
        assertFalse(dialog.isShowing());

        login.findViewById(R.id.login_soption).performClick();
        // Signup is started for a result, so it is read from the for-result queue.
        assertEquals(SignupActivity.class.getName(), shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
        login.findViewById(R.id.insta).performClick();
        assertEquals("https://www.instagram.com/example_support/", shadowOf(login).getNextStartedActivity().getDataString());
    }

    @Test
    public void signupRefusesBadFieldsThenRegisters() throws Exception {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        signup.usernameField.setText("ab");
        signup.mobileField.setText("0912");
        signup.passwordField.setText("123");
        signup.confirmPasswordField.setText("321");
        // Every field is refused at once, and the missing progress dialog shows that nothing was
        // sent.
        signup.submitButton.performClick();
        assertNotNull(signup.usernameField.getError());
        assertNotNull(signup.mobileField.getError());
        assertNotNull(signup.passwordField.getError());
        assertNotNull(signup.confirmPasswordField.getError());
        assertNull(signup.progressDialog);

        // The name and password are sent as validated: Persian digits as Latin, trimmed
        signup.usernameField.setText("sara۱");
        signup.mobileField.setText("09123334444");
        signup.passwordField.setText("12345 ");
        signup.confirmPasswordField.setText("12345 ");
        signup.submitButton.performClick();
        // await polls until the server holds the new user; its stored password has no trailing
        // space.
        assertEquals("12345", StartFixture.await(() -> server.user("sara1")).password);
    }
}
