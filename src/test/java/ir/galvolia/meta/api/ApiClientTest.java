/*
 * Runs the backend client against a local test server whose address each test sets in a system
 * property beforehand and clears afterwards. reply enqueues a Retrofit call the way the app does,
 * idles the Robolectric main looper until a body or a failure arrives, and checks that the
 * callback ran on the main thread. The tests cover login, a missing server address and the
 * conversion from local time to universal time.
 */
package ir.galvolia.meta.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.ApiClient;

import app.calendar.GregorianDate;

import ir.galvolia.meta.call.CallUser;
import ir.galvolia.meta.callback.CallbackUser;
import ir.galvolia.meta.entities.User;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import server.StandInServer;

/** The app's backend client against the server stand-in on 127.0.0.1, replies on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private StandInServer server;
    private StandInServer.Account ali;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        // The client takes its base URL from this property; the no-address test clears it to make
        // every call fail.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        // This account supplies the token, id and password the login test checks against.
        ali = server.addUser("ali", "09120000001", "1234");
    }

    @After
    public void stopServer() {
        // Cleared so that no later test inherits this server's address.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Enqueues like the app does and idles the main looper until the callback has run there. */
    private static <T> Object reply(Call<T> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                thread.set(Thread.currentThread());
                result.set(response.body());
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                thread.set(Thread.currentThread());
                result.set(t);
            }
        });
        // The callback is posted to the main looper, so the loop has to idle it; after ten seconds
        // without a reply the result stays null and the thread check below fails instead of the
        // test hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        return result.get();
    }

    private static CallUser callUser(User user) {
        CallUser callUser = new CallUser();
        callUser.user = user;
        callUser.product_id = "21";
        return callUser;
    }

    @Test
    public void loginGivesTheSessionButNoLicence() throws Exception {
        // The password 1234 matches the account added in startServer.
        CallbackUser ok = (CallbackUser) reply(ApiClient.getService().login(callUser(new User("ali", "", "1234", 1))));
        assertEquals("ok", ok.status);
        assertEquals(ali.token, ok.user.getToken());
        assertEquals(String.valueOf(ali.id), ok.user.getUserId());
        // An empty data field is how the reply shows that the login carried no licence.
        assertEquals("", ok.data);
    }

    @Test
    public void withoutAServerAddressEveryCallFails() throws Exception {
        // With no address the call ends in onFailure, so reply returns the IOException rather than
        // a body.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        Object result = reply(ApiClient.getService().login(callUser(new User("ali", "", "1234", 1))));
        assertTrue(String.valueOf(result), result instanceof IOException);
    }

    @Test
    public void localTimeTurnsIntoUniversalTimeAcrossMidnight() {
        // The expected values amount to subtracting three and a half hours: 02:00 on day 21
        // becomes 22:30 on day 20.
        GregorianDate ut = ApiClient.toUniversalTime(new GregorianDate(2024, 3, 21, 2, 0, 0));
        assertEquals(20, ut.day());
        assertEquals(22, ut.hour());
        assertEquals(30, ut.minute());
    }
}
