package ir.galvolia.meta.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The Qibla compass: a rose turned by the device bearing and a needle pointing to the Kaaba.
 * updateDirection() computes the great-circle initial bearing from the set position to the Kaaba
 * (degrees clockwise from north); setBearing() takes the sensor's azimuth.
 */
public class QiblaCompassView extends View {

    public static final double KAABA_LATITUDE = 21.4225;
    public static final double KAABA_LONGITUDE = 39.8262;

    /** Left edge of the rose's 150-pixel middle span and the rose's centre line, set by CompassActivity. */
    public int posX;
    public int posY;
    public double latitude;
    public double longitude;
    /** Qibla bearing from north, 0..360. */
    public float direction;
    /** Device azimuth from the sensor. */
    public float bearing;

    private final Paint rosePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint northPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QiblaCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rosePaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        rosePaint.setStyle(Paint.Style.FILL);
        needlePaint.setColor(Color.rgb(0x1B, 0x7F, 0x3B));
        needlePaint.setStrokeWidth(10f);
        northPaint.setColor(Color.rgb(0xC6, 0x28, 0x28));
        northPaint.setStrokeWidth(6f);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(40f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void updateDirection() {
        double phi = Math.toRadians(latitude);
        double phiK = Math.toRadians(KAABA_LATITUDE);
        double dLambda = Math.toRadians(KAABA_LONGITUDE - longitude);
        double q = Math.toDegrees(Math.atan2(Math.sin(dLambda),
                Math.cos(phi) * Math.tan(phiK) - Math.sin(phi) * Math.cos(dLambda)));
        direction = (float) ((q + 360.0) % 360.0);
    }

    /** The needle's angle on screen, clockwise from the top. */
    public float needleAngle() {
        return ((direction - bearing) % 360f + 360f) % 360f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = posX + 75;
        float cy = posY;
        float r = Math.min(cx, cy) * 0.8f;
        canvas.drawCircle(cx, cy, r, rosePaint);
        canvas.save();
        canvas.rotate(-bearing, cx, cy);
        canvas.drawLine(cx, cy, cx, cy - r, northPaint);
        canvas.restore();
        canvas.save();
        canvas.rotate(needleAngle(), cx, cy);
        canvas.drawLine(cx, cy, cx, cy - r * 0.9f, needlePaint);
        canvas.restore();
        canvas.drawText(Math.round(direction) + "°", cx, cy + r + 50, textPaint);
    }
}
