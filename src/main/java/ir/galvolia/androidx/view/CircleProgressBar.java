package ir.galvolia.androidx.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import styleable.Styleables;

public class CircleProgressBar extends View {
    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public final RectF oval = new RectF();
    public float strokeWidth = 4f;
    public float progress = 0f;
    public int min = 0;
    public int max = 100;
    public int color = Color.DKGRAY;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleables.circleProgressBar,
                0, 0);
        // Recycled in finally so the TypedArray is released even if a read throws. Indexes 0 to 4
        // hold max, min, progress, stroke width and color.
        try {
            strokeWidth = attributes.getDimension(3, strokeWidth);
            progress = attributes.getFloat(2, progress);
            color = attributes.getInt(4, color);
            min = attributes.getInt(1, min);
            max = attributes.getInt(0, max);
        } finally {
            attributes.recycle();
        }
        // Set up the paints for use in onDraw()
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Create a color with 30% cover of the original color
        int coverColor = Color.argb(
                Math.round(Color.alpha(color) * 0.3f), // Calculate alpha (30% coverage)
                Color.red(color),   // Keep red channel
                Color.green(color), // Keep green channel
                Color.blue(color)
        );
        // An opaque color with alpha 255 gives a track alpha of round(76.5) = 77.
        backgroundPaint.setColor(coverColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    public float getStrokeWidth() { return strokeWidth; }
    public float getProgress() { return progress; }
    public int getColor() { return color; }
    public int getMin() { return min; }
    public int getMax() { return max; }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        backgroundPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
        // Layout is requested because onMeasure derives the oval inset from the stroke width.
        requestLayout();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        // Animates through setProgress by the property name "progress", so renaming that setter
        // stops the animation. Runs 1.5 s, decelerating.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        objectAnimator.setDuration(1500);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    public void setColor(int color) {
        this.color = color;
        // Create a color with 30% cover of the original color
        int coverColor = Color.argb(
                Math.round(Color.alpha(color) * 0.3f), // Calculate alpha (30% coverage)
                Color.red(color),   // Keep red channel
                Color.green(color), // Keep green channel
                Color.blue(color)
        );
        backgroundPaint.setColor(coverColor);
        progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Full ring in the faded color, drawn as the track behind the arc.
        canvas.drawOval(oval, backgroundPaint);
        // The sweep is progress as a share of max, clockwise from the top (-90). Progress 25 of
        // max 100 sweeps 90 degrees.
        float angle = 360f * progress / max;
        canvas.drawArc(oval, -90, angle, false, progressPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getSuggestedMinimumHeight(); // Get suggested minimum height
        height = getDefaultSize(height, heightMeasureSpec); // Get view's default height based on spec (like layout_height) and height
        int width = getSuggestedMinimumWidth(); // Get suggested minimum width
        width = getDefaultSize(width, widthMeasureSpec); // Get view's default width based on spec (like layout_width) and width
        // The square side is the smaller measured dimension, so the ring fits both.
        final int side = Math.min(width, height); // Square, use the minimum of provided width and height
        setMeasuredDimension(side, side); // Set the view's default width and height
        // Inset by half the stroke so the stroke stays inside the view. A side of 100 with stroke
        // 4 gives an oval from 2 to 98.
        oval.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, side - strokeWidth / 2, side - strokeWidth / 2);
    }
}
