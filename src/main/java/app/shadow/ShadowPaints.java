/*
 * Holds the paints, path and colors for a shadow that fades from translucent black to transparent.
 * The stop and color arrays are static, so all instances share them.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import graphics.ColorUtils;

public final class ShadowPaints {
    public static final float[] gradientStops3 = {0.0f, 0.5f, 1.0f};
    public static final int[] gradientColors3 = new int[3];

    /**
     * The first two stops are both 0.0, so the first two colors meet at the start with no blend
     * between them.
     */
    public static final float[] gradientStops4 = {0.0f, 0.0f, 0.5f, 1.0f};
    public static final int[] gradientColors4 = new int[4];

    public final Path shadowPath = new Path();
    public final Paint clearPaint;
    public final Paint colorPaint;
    public final Paint fillPaint;
    public final Paint outlinePaint;
    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowPaints() {
        this.clearPaint = new Paint();
        Paint colorPaint = new Paint();
        this.colorPaint = colorPaint;
        // Alpha falls from 68 to 20 to 0 out of 255 across start, mid and end.
        this.startColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
        this.midColor = ColorUtils.setAlphaComponent(Color.BLACK, 20);
        this.endColor = ColorUtils.setAlphaComponent(Color.BLACK, 0);

        colorPaint.setColor(this.startColor);
        this.clearPaint.setColor(0);
        Paint fillPaint = new Paint(Paint.DITHER_FLAG);
        this.fillPaint = fillPaint;
        fillPaint.setStyle(Paint.Style.FILL);
        // The copy takes fillPaint's flag and style now; later changes to either paint do not
        // reach the other.
        this.outlinePaint = new Paint(fillPaint);
    }
}
