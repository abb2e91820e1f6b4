/*
 * Saves a city in AppSettings, builds the compass activity, and checks the Qibla direction
 * computed from the city's latitude and longitude. In the first test a TYPE_ORIENTATION sensor is
 * registered on the shadow SensorManager before the activity is built. Readings are then sent to
 * the activity's listener, and their effect is checked on the view's bearing and needle angle. The
 * second test registers no sensor and expects the error toast.
 */
package ir.galvolia.meta.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.tools.CompassActivity;
import ir.galvolia.meta.view.QiblaCompassView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import prefs.AppSettings;

/** The Qibla compass of the saved city, turned by the orientation sensor. */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    @Test
    public void showsQiblaOfSavedCityAndTurnsWithSensor() {
        Context app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance(app).saveCity("مشهد", 36.2605, 59.6168);
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // The sensor must be registered before buildActivity, because the activity looks for it
        // during setup.
        shadowOf(manager).addSensor(sensor);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        QiblaCompassView view = activity.findViewById(R.id.view);
        // The label is built from the saved city name.
        assertEquals("جهت قبله شهر مشهد", ((TextView) activity.findViewById(R.id.tv_ori)).getText().toString());
        // Mashhad's saved coordinates give a Qibla direction of about 234.7° from north.
        assertEquals(234.7, view.direction, 0.1);
        // a reading of 100° moves the smoothed bearing 15 % of the way from 0
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {100f, 0f, 0f}).build());
        // Starting from a bearing of 0, 0 + 0.15 × (100 − 0) = 15.
        assertEquals(15f, view.bearing, 0.01f);
        // The needle angle is the direction minus the bearing: 234.7 − 15 = 219.7.
        assertEquals(219.7f, view.needleAngle(), 0.1f);
        // readings near north are taken as they are
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {355f, 0f, 0f}).build());
        // The bearing jumps straight from 15 to 355; it does not move only 15 % of the way there.
        assertEquals(355f, view.bearing, 0.01f);
    }

    @Test
    public void qiblaBearingOfTehranAndMissingSensor() {
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).saveCity("تهران", 35.6892, 51.3890);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // Tehran's coordinates give about 218.4°.
        assertEquals(218.4, ((QiblaCompassView) activity.findViewById(R.id.view)).direction, 0.1);
        // With no orientation sensor registered, the activity shows the compass error message as a
        // toast.
        assertEquals(activity.getString(R.string.compass_error_message), ShadowToast.getTextOfLatestToast());
    }
}
