/*
 * Feeds the first sensor value to the activity's compass view as a bearing, smoothed against the
 * previous output, and redraws the view.
 */
package app.calculator.listeners;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import ir.galvolia.meta.activity.tools.CompassActivity;

public final class CompassSensorListener implements SensorEventListener {

    public float smoothedBearing;
    public final CompassActivity activity;

    public CompassSensorListener(CompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float bearing = event.values[0];
        float last = this.smoothedBearing;
        // Readings below 10 or above 350 skip smoothing and are used as is. Others move 15% toward
        // the new value: for example, 100 followed by a reading of 120 gives 103.
        if (!(Math.abs(180.0f - bearing) > 170.0f)) {
            bearing = ((bearing - last) * 0.15f) + last;
        }
        this.smoothedBearing = bearing;
        CompassActivity compassActivity = this.activity;
        compassActivity.compassView.setBearing(bearing);
        compassActivity.compassView.invalidate();
    }
}
