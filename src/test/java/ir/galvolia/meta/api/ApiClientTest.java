package ir.galvolia.meta.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.ApiClient;

import app.calendar.GregorianDate;

import ir.galvolia.meta.call.CallServer;
import ir.galvolia.meta.call.CallUpdate;
import ir.galvolia.meta.call.CallUser;
import ir.galvolia.meta.callback.CallbackServer;
import ir.galvolia.meta.callback.CallbackUpdate;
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
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        ali = server.addUser("ali", "09120000001", "1234");
    }

    @After
    public void stopServer() {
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

    private CallServer callServer(String fild3, String fild4, String fild5) {
        CallServer request = new CallServer();
        request.fild1 = String.valueOf(ali.id);
        request.fild2 = "21";
        request.fild3 = fild3;
        request.fild4 = fild4;
        request.fild5 = fild5;
        return request;
    }

    @Test
    public void loginGivesTheSessionButNoLicenceAndRefusesAWrongPassword() throws Exception {
        CallbackUser ok = (CallbackUser) reply(ApiClient.getService().login(callUser(new User("ali", "", "1234", 1))));
        assertEquals("ok", ok.status);
        assertEquals(ali.token, ok.user.getToken());
        assertEquals(String.valueOf(ali.id), ok.user.getUserId());
        assertEquals("", ok.data);

        CallbackUser wrong = (CallbackUser) reply(ApiClient.getService().login(callUser(new User("ali", "", "12345", 1))));
        assertEquals("failed", wrong.status);
    }

    @Test
    public void signupRefusesATakenName() throws Exception {
        CallbackUser created = (CallbackUser) reply(ApiClient.getService().registerUser(callUser(new User("sara", "09120000002", "abcd", 2))));
        assertEquals("ok", created.status);
        assertEquals("09120000002", server.user("sara").mobile);

        CallbackUser taken = (CallbackUser) reply(ApiClient.getService().registerUser(callUser(new User("sara", "09120000003", "x", 2))));
        assertEquals("failed", taken.status);
        assertEquals("09120000002", server.user("sara").mobile);
    }

    @Test
    public void profileMobileAndPasswordChangesNeedTheUsersToken() throws Exception {
        User profile = new User(ali.token, String.valueOf(ali.id));
        profile.setName("Ali Rezaei");
        profile.setEmail("ali@example.com");
        CallbackServer saved = (CallbackServer) reply(ApiClient.getService().updateUser(callUser(profile)));
        assertEquals("ok", saved.status);
        assertEquals("ali@example.com", saved.fild2);
        assertEquals("failed", ((CallbackServer) reply(ApiClient.getService().updateUser(callUser(new User("forged", String.valueOf(ali.id)))))).status);

        CallbackServer mobile = (CallbackServer) reply(ApiClient.getService().changeMobile(callServer(ali.token, "09351234567", "")));
        assertEquals("09351234567", mobile.fild1);
        assertEquals("09351234567", server.user("ali").mobile);

        assertEquals("failed", ((CallbackServer) reply(ApiClient.getService().changePassword(callServer(ali.token, "wrong", "5678")))).status);
        assertEquals("ok", ((CallbackServer) reply(ApiClient.getService().changePassword(callServer(ali.token, "1234", "5678")))).status);
        assertEquals("ok", ((CallbackUser) reply(ApiClient.getService().login(callUser(new User("ali", "", "5678", 1))))).status);
    }

    @Test
    public void paidFeaturesAnswerUnpaidUntilATestMarksTheUserPaid() throws Exception {
        assertEquals("0", ((CallbackServer) reply(ApiClient.getService().newCall(callServer("11", "", "")))).fild1);
        assertEquals("unpaid", ((CallbackServer) reply(ApiClient.getService().send(callServer("", "", "")))).status);
        CallServer form = callServer("پسر", "", "1");
        form.fild2 = "مریم";
        assertEquals("unpaid", ((CallbackServer) reply(ApiClient.getService().sendForm(form))).status);

        server.markPaid("ali");
        assertEquals("1", ((CallbackServer) reply(ApiClient.getService().newCall(callServer("11", "", "")))).fild1);
        CallbackServer answer = (CallbackServer) reply(ApiClient.getService().sendForm(form));
        assertTrue(answer.fild1, answer.fild1.contains("مریم*فرزند: پسر*"));
        // Paid, but no licence was given to the server: the payment return still gives none.
        assertEquals("unpaid", ((CallbackServer) reply(ApiClient.getService().send(callServer("", "", "")))).status);
    }

    @Test
    public void updateCheckAnswersTheGivenRecord() throws Exception {
        server.setUpdate(7, "2.0", server.baseUrl() + "app.apk", "تغییرات");
        CallUpdate request = new CallUpdate();
        request.api_key = "YOUR_API_KEY";
        request.product_id = "21";
        CallbackUpdate update = (CallbackUpdate) reply(ApiClient.getService().checkUpdate(request));
        assertEquals(7, update.versionCode);
        assertEquals(server.baseUrl() + "app.apk", update.installUrl);
    }

    @Test
    public void withoutAServerAddressEveryCallFails() throws Exception {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        Object result = reply(ApiClient.getService().login(callUser(new User("ali", "", "1234", 1))));
        assertTrue(String.valueOf(result), result instanceof IOException);
    }

    @Test
    public void localTimeTurnsIntoUniversalTimeAcrossMidnight() {
        GregorianDate ut = ApiClient.toLocal(new GregorianDate(2024, 3, 21, 2, 0, 0));
        assertEquals(20, ut.day());
        assertEquals(22, ut.hour());
        assertEquals(30, ut.minute());
    }
}
