/*
 * Checks FalTaleActivity's grid: its tile count, the screens some tiles open, and the messages a
 * paid tile gives to an unpaid user or when there is no network. Tiles are tapped through the
 * grid's item click, and the main looper is idled before the started intent is read. The paid-tile
 * test runs StandInServer, because the server's refusal arrives asynchronously and is waited for.
 */
package ir.galvolia.meta.fal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import api.ApiClient;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.FalTaleActivity;
import ir.galvolia.meta.activity.faltale.FormActivity;
import ir.galvolia.meta.activity.faltale.HafezActivity;
import ir.galvolia.meta.activity.faltale.ListTarotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.AppSettings;

import server.StandInServer;

import state.AppState;

/** The fal menu's fourteen tiles; the two paid tiles for an unpaid user. */
@RunWith(RobolectricTestRunner.class)
public class FalTaleTest {

    /**
     * Taps the tile at this position, lets posted work run, and returns the screen it started, or
     * null.
     */
    private static Intent tap(FalTaleActivity menu, int position) {
        GridView grid = menu.findViewById(R.id.grid);
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreens() {
        FalTaleActivity menu = Robolectric.buildActivity(FalTaleActivity.class).setup().get();
        assertEquals(14, ((GridView) menu.findViewById(R.id.grid)).getAdapter().getCount());
        Intent form = tap(menu, 1);
        assertEquals(FormActivity.class.getName(), form.getComponent().getClassName());
        // Position 1 is expected to open form index 2 and set AppState.currentTitle to that form's
        // title.
        assertEquals(2, form.getIntExtra("index", 0));
        assertEquals(menu.getString(R.string.fal_ezdevaj), AppState.currentTitle);
        assertEquals(ListTarotActivity.class.getName(), tap(menu, 11).getComponent().getClassName());
        assertEquals(HafezActivity.class.getName(), tap(menu, 12).getComponent().getClassName());
    }

    @Test
    public void paidTilesShowTheUpgradeMessage() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        try {
            // The account is not marked paid, so the server is expected to refuse the paid tiles
            // with UNPAID_MESSAGE.
            StandInServer.Account user = server.addUser("reza", "09120000003", "1234");
            AppSettings.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                    .putString("user_id", String.valueOf(user.id)).commit();
            FalTaleActivity menu = Robolectric.buildActivity(FalTaleActivity.class).setup().get();
            // The paid tile asks the server first, so nothing starts at once.
            assertNull(tap(menu, 9));
            // Waits up to ten seconds, idling the main looper every 10 ms, until a toast appears;
            // the reply that shows it comes from a network thread.
            for (long end = System.currentTimeMillis() + 10000;
                 ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(StandInServer.UNPAID_MESSAGE, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(menu).getNextStartedActivity());

            ConnectivityManager network = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network the toast is read straight after the tap, with no waiting, so
            // the check is expected before any server call.
            shadowOf(network).setActiveNetworkInfo(null);
            assertNull(tap(menu, 10));
            assertEquals("دسترسی به اینترنت مقدور نیست", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty(ApiClient.BASE_URL_PROPERTY);
            server.stop();
        }
    }
}
