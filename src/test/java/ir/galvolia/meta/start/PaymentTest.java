/*
 * Drives the purchase screen against a local test server started by StartFixture. setUp registers
 * a user on that server, stores the returned token and id in AppSettings, and saves an unpaid
 * licence in SessionManager, so every activity built here starts with a logged-in user who still
 * owes the amount. One test taps the amount button and waits for the browser intent built from the
 * server's order. The other test opens the screen from the two bank return links. tearDown stops
 * the server and clears the ApiClient base-URL property that setUp pointed at it.
 */
package ir.galvolia.meta.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.PurcheaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.AppSettings;

import server.StandInServer;

import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // startServer binds a free port and sets ApiClient's base-URL system property to it, so
        // the screen's requests go to this server.
        server = StartFixture.startServer();
        StandInServer.Account account = server.addUser("ali", "09121111111", "1234");
        // The token and id come from the server's reply to addUser, so the screen sends
        // credentials the server will recognise.
        AppSettings.getInstance(app).saveUser("ali", "09121111111", account.token, "", "", String.valueOf(account.id));
        // The licence text is "Meta==50000", DES-encrypted and Base64-encoded behind "code==", in
        // the form the app reads a purchase code.
        new SessionManager(app).savePurchaseCode(StartFixture.unpaidLicence(50000));
    }

    @After
    public void tearDown() {
        StartFixture.stop(server);
    }

    @Test
    public void paymentStartOpensTheBankPageWithTheServersOrder() throws Exception {
        Intent intent = new Intent(app, PurcheaseActivity.class).putExtra("title", "فعال سازی").putExtra("arrange", "Meta");
        PurcheaseActivity pay = Robolectric.buildActivity(PurcheaseActivity.class, intent).setup().get();
        assertEquals("فعال سازی", pay.titleView.getText().toString());
        pay.amountButton.performClick();

        // The click waits for a server reply on another thread. awaitStarted idles the main looper
        // every 10 ms for up to 10 s until an activity start is recorded, and returns null if none
        // arrives.
        Intent bank = StartFixture.awaitStarted();
        assertEquals("com.android.chrome", bank.getPackage());
        // The query must end with the phone number saved in setUp followed by the order id the
        // server returned.
        assertTrue(bank.getDataString().startsWith("https://payments.example/apps/includes/pay.php?d="));
        assertTrue(bank.getDataString().endsWith("&m=09121111111&t=order-1"));
    }

    @Test
    public void bankReturnLinksAnsweredUnpaidOnlyTell() throws Exception {
        Intent ok = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/apps/checkout/ok.php"));
        // Checks that the manifest routes this return link to PurcheaseActivity before the link is
        // used to build it.
        assertEquals(PurcheaseActivity.class.getName(), app.getPackageManager().resolveActivity(ok, 0).activityInfo.name);
        PurcheaseActivity pay = Robolectric.buildActivity(PurcheaseActivity.class, ok).setup().get();
        String refused = app.getString(R.string.error_package_activation);
        // The refusal toast only appears after the server answers, so the check polls until that
        // exact text is the latest toast.
        assertEquals(refused, StartFixture.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()) ? refused : null));
        // For this unpaid licence the return link only shows a message and starts no other screen.
        assertNull(shadowOf(pay).getNextStartedActivity());

        Intent failed = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/apps/checkout/failed.php"));
        Robolectric.buildActivity(PurcheaseActivity.class, failed).setup();
        // The failure link shows its toast during setup, with no server round trip, so the toast
        // is read at once.
        assertEquals("خطا در پرداخت", ShadowToast.getTextOfLatestToast());
    }
}
