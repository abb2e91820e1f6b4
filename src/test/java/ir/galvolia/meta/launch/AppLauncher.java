package ir.galvolia.meta.launch;

import java.util.TimeZone;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app as a user would, under Robolectric (which runs only from a JUnit runner):
 * {@code mvn -q test-compile exec:exec -Dlaunch.actions="type:mobile_login=demo click:login_btn"}.
 * The actions are described in {@link LaunchSession}. Exits 0 when the session ran to its end.
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // The device runs in Iran's zone, as the app's users are (the app reads its clock as Iran time).
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        System.setProperty(LaunchSession.ACTIONS_PROPERTY, String.join(" ", args).trim());
        Result result = new JUnitCore().run(LaunchSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("[launch] failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
