/*
 * Shows the qibla direction for the city chosen in AppSettings. onCreate creates the sensor
 * listener, binds the views, labels the city, and places the QiblaCompassView from the screen
 * size. It then gives the view the coordinate's longitude and latitude, recomputes its direction,
 * and registers the listener with the orientation sensor at the fastest rate. If the device has no
 * such sensor, a message is shown instead. onDestroy unregisters the listener only when a sensor
 * was found.
 */
package ir.galvolia.meta.activity.tools

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import base.BaseActivity
import compat.ViewCompatHelper
import app.cache.InsetsPaddingHandler
import ir.galvolia.meta.R
import ir.galvolia.meta.view.QiblaCompassView
import app.calculator.listeners.CompassSensorListener
import prefs.AppSettings
import common.DialogUtil
import ui.widget.ToggleClickListener

class CompassActivity : BaseActivity() {
    @JvmField
    var compassView: QiblaCompassView? = null

    @JvmField
    var sensorManager: SensorManager? = null
    @JvmField
    var sensor: Sensor? = null

    @JvmField
    var qiblaText: TextView? = null

    @JvmField
    var orientationListener: CompassSensorListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is created before any views exist, so it can be registered later in this
        // method.
        orientationListener = CompassSensorListener(this)

        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.activity_compass)

        compassView = findViewById<View>(R.id.view) as QiblaCompassView
        qiblaText = findViewById<View>(R.id.tv_ori) as TextView
        val ibBack = findViewById<ImageView>(R.id.ibBack)
        ViewCompatHelper.setInsetsListener(findViewById(R.id.appLayout), InsetsPaddingHandler(17))
        ibBack.setOnClickListener(ToggleClickListener(4, this))

        // The city name, longitude and latitude used below all come from this one selected
        // coordinate.
        val coordinate = AppSettings.getInstance(this).selectedCoordinate()
        val cityName = coordinate.nameLocal


        qiblaText!!.text = "جهت قبله شهر $cityName"

        val manager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val display = manager.defaultDisplay

        // These are raw display sizes in pixels, so the layout maths below works in pixels.
        val screenWidth = display.width
        val screenHeight = display.height
        // Height is rounded down to a multiple of 15, divided by 7, then scaled by 4. Example: screenHeight =
        // 1280 gives 1275, then 182, so h = 728 and posY = 364.
        var deduct = screenHeight % 15
        deduct = screenHeight - deduct
        deduct /= 7
        val h = deduct * 4

        // Centres a 150-pixel span across the screen width: screenWidth = 1080 gives posX = 465.
        compassView!!.posX = (screenWidth - 150) / 2
        // posY is half of h, so the 1280-pixel example gives 364.
        compassView!!.posY = h / 2
        compassView!!.setLongitude(coordinate.longitude)
        compassView!!.setLatitude(coordinate.latitude)
        // This runs after both coordinates are set, so the direction is computed from the new
        // longitude and latitude.
        compassView!!.updateDirection()

        // Requests a redraw so the new position and direction are shown.
        compassView!!.invalidate()

        sensorManager = this.getSystemService(SENSOR_SERVICE) as SensorManager
        // Returns null when the device lacks an orientation sensor, which selects the else branch.
        sensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION)

        if (sensor != null) {
            // The device has an orientation sensor.
            sensorManager!!.registerListener(
                orientationListener,
                sensor,
                SensorManager.SENSOR_DELAY_FASTEST
            )
        } else {
            // Without a sensor, no listener is registered, and onDestroy's null check skips
            // unregistering.
            DialogUtil.showMessage(0, this, getResources().getString(R.string.compass_error_message))
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // sensorManager is assigned before sensor, so it is non-null whenever sensor is.
        if (sensor != null) {
            sensorManager!!.unregisterListener(orientationListener)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}
