package ir.galvolia.meta.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import api.ApiClient;

import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** What the start-up tests share: the server stand-in, an unpaid licence text, waiting for replies. */
public final class StartFixture {
    private StartFixture() {
    }

    static StandInServer startServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    static void stop(StandInServer server) {
        server.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    /** An unpaid licence (Meta==amount) as the server hands it out, in the form LoginActivity.decrypt reads. */
    public static String unpaidLicence(int amount) throws Exception {
        String plain = "Meta==" + amount;
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/ZeroBytePadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("CHANGEME".getBytes(), "DES"));
        return "code==" + Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }

    /** Runs the main looper until the value is there (a server reply arrives on another thread first). */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        T result;
        while ((result = value.get()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    static Intent awaitStarted() throws InterruptedException {
        return await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
