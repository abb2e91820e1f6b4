/*
 * Draws a rounded rectangle with the model's corner size, filled and stroked in colours picked for
 * the current state. Unlike Material's drawable, the tint becomes the fill colour itself, and the
 * drawable reports itself stateful whatever its colours are.
 */
package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Material's MaterialShapeDrawable: the shape of its ShapeAppearanceModel filled with
 * its tint and outlined by the stroke in drawableState, both taken for the current drawable state.
 */
public class MaterialShapeDrawable extends Drawable implements RippleShape {
    public final MaterialShapeState drawableState = new MaterialShapeState();
    private ShapeAppearanceModel shapeAppearanceModel;
    private ColorStateList fillColor;
    private float elevation;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    /** The real drawable lightens its fill with the elevation in dark themes; this one keeps it. */
    public void initializeElevationOverlay(Context context) {
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.fillColor = tint;
        onStateChange(getState());
    }

    @Override
    public void setTint(int tintColor) {
        setTintList(ColorStateList.valueOf(tintColor));
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
        invalidateSelf();
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public boolean onStateChange(int[] state) {
        this.fillPaint.setColor(colorFor(this.fillColor, state));
        this.strokePaint.setColor(colorFor(this.drawableState.strokeColor, state));
        invalidateSelf();
        // This stub always returns true, so every state change invalidates it. Material's drawable
        // returns true only when a colour actually changed.
        return true;
    }

    private static int colorFor(ColorStateList colors, int[] state) {
        return colors == null ? 0 : colors.getColorForState(state, colors.getDefaultColor());
    }

    @Override
    public void draw(Canvas canvas) {
        float radius = this.shapeAppearanceModel == null ? 0.0f : this.shapeAppearanceModel.cornerSize;
        this.rect.set(getBounds());
        canvas.drawRoundRect(this.rect, radius, radius, this.fillPaint);
        float strokeWidth = this.drawableState.strokeWidth;
        if (strokeWidth > 0.0f) {
            this.strokePaint.setStrokeWidth(strokeWidth);
            this.rect.inset(strokeWidth / 2.0f, strokeWidth / 2.0f);
            canvas.drawRoundRect(this.rect, radius, radius, this.strokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        this.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
