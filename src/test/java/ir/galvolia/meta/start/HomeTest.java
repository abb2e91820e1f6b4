/*
 * Tests MainActivity and the start-up flow: the date labels and moon panel, the
 * battery-optimisation prompt, grid navigation, pressing back twice to exit, the download in
 * UpdateActivity, and the update and fraud answers from the server. Every home screen is built
 * through home(), which drains the activities queued by onCreate, so each test sees only what its
 * own taps start. StartFixture supplies the server and the polling helpers shared with LoginTest.
 * The date labels are static fields of MainActivity, and the static updateDateViews can change
 * them without building a new screen.
 */
package ir.galvolia.meta.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import app.calendar.PersianDate;

import com.sun.net.httpserver.HttpServer;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.AboutActivity;
import ir.galvolia.meta.activity.CalendarActivity;
import ir.galvolia.meta.activity.FalTaleActivity;
import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.activity.SettingsActivity;
import ir.galvolia.meta.activity.ToolsActivity;
import ir.galvolia.meta.activity.ToolsDActivity;
import ir.galvolia.meta.activity.UpdateActivity;
import ir.galvolia.meta.activity.tools.ScorpioMoonActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.AppSettings;

import server.StandInServer;

import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each call removes one queued intent; the empty loop runs until the queue is empty.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the exact-alarm settings screen that onCreate opens
        }
        return home;
    }

    @Test
    public void homeShowsTodaysLabelsTheHourAndTheMoon() {
        MainActivity home = home();
        assertFalse(MainActivity.dateTextView.getText().toString().isEmpty());
        assertFalse(MainActivity.monthTextView.getText().toString().isEmpty());
        assertFalse(MainActivity.hijriTextView.getText().toString().isEmpty());
        assertTrue(MainActivity.starTextView.getText().toString().startsWith(" ساعت "));
        assertTrue(home.moonInfoTextView.getText().toString().contains("برج فلکی"));
        assertNotNull(home.moonImageView.getDrawable());
        home.findViewById(R.id.moon_info).performClick();
        Intent moon = shadowOf(home).getNextStartedActivity();
        assertEquals(ScorpioMoonActivity.class.getName(), moon.getComponent().getClassName());
        // The moon screen receives the current Persian year as an extra; 0 is returned if the
        // extra is missing.
        assertEquals(PersianDate.now().year(), moon.getIntExtra("year", 0));

        // updateDateViews colours the hijri label red for the first date and not for the second.
        MainActivity.updateDateViews(new PersianDate(1403, 1, 1));
        assertEquals(Color.RED, MainActivity.hijriTextView.getCurrentTextColor());
        MainActivity.updateDateViews(new PersianDate(1403, 1, 8));
        assertNotEquals(Color.RED, MainActivity.hijriTextView.getCurrentTextColor());
    }

    @Test
    public void batteryPromptOpensTheExemptionRequestOnce() {
        MainActivity home = home();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // button1 is the dialog's positive button.
        prompt.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", request.getAction());
        assertEquals("package:ir.galvolia.meta", request.getDataString());
        // After the dialogs are cleared, a second home screen shows no prompt, so the answer given
        // above is remembered.
        ShadowDialog.reset();
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachGridEntryOpensItsScreen() {
        MainActivity home = home();
        GridView grid = home.findViewById(R.id.gridView);
        Class<?>[] targets = {ToolsDActivity.class, FalTaleActivity.class, ToolsActivity.class,
                SettingsActivity.class, CalendarActivity.class, AboutActivity.class};
        // The grid must hold exactly as many entries as there are targets.
        assertEquals(targets.length, grid.getAdapter().getCount());
        for (int i = 0; i < targets.length; i++) {
            // The click passes the child view and the same index as position and id.
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(targets[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity home = home();
        // The first back press only shows the toast.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        // Waiting two seconds lets that window run out, so the next press counts as a first press
        // again and the third, inside the new window, finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateScreenDownloadsTheFileAndHandsItToTheInstaller() throws Exception {
        byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
        // Port 0 picks a free local port; the handler always answers with the fixed bytes.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/meta.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        files.start();
        try {
            // The static update address must be set before the activity is built, because the
            // download starts while the screen is set up.
            AppState.updateUrl = "http://127.0.0.1:" + files.getAddress().getPort() + "/meta.apk";
            UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
            // Waits for the intent that hands the downloaded file to the installer.
            Intent install = StartFixture.awaitStarted();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(update.downloadDone);
            // The saved file in the external cache whose name ends in _update.apk must hold
            // exactly the bytes that were served.
            File saved = update.getExternalCacheDir().listFiles((dir, name) -> name.endsWith("_update.apk"))[0];
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            // The file server is stopped in finally so a failed assertion does not leave its port
            // open.
            files.stop(0);
        }
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogAndFraudLocks() throws Exception {
        StandInServer server = StartFixture.startServer();
        try {
            // Version 99 is an answer the app treats as newer, which makes home() show the update
            // dialog.
            server.setUpdate(99, "2.0", "https://example.com/meta-2.0.apk", "تقویم تازه");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
            MainActivity home = home();
            // await returns once the supplier gives a non-null dialog.
            Dialog dialog = StartFixture.await(() -> home.updateDialog);
            assertTrue(((TextView) dialog.findViewById(R.id.versionNum)).getText().toString().endsWith("V2.0"));
            dialog.findViewById(R.id.updateBtn).performClick();
            Intent browser = shadowOf(home).getNextStartedActivity();
            assertEquals("https://example.com/meta-2.0.apk", browser.getDataString());
            assertFalse(dialog.isShowing());

            // A fraud answer locks the app: the flag is kept and the screens close.
            server.setUpdateStatus("fraud");
            MainActivity locked = home();
            // await waits for a non-null value, so the supplier returns null until the screen is
            // finishing.
            assertTrue(StartFixture.await(() -> locked.isFinishing() ? true : null));
            assertTrue(AppSettings.getInstance(locked).preferences.getBoolean("is_fraud", false));
        } finally {
            // The server is stopped in finally even when an assertion fails.
            StartFixture.stop(server);
        }
    }
}
