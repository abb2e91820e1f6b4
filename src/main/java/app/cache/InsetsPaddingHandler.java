/*
 * Pads a tool screen's root view with the insets taken from barInsets, and picks the branch by the
 * kind number that the constructor stores in the superclass. Kinds 16 to 19 and the default branch
 * all do the same thing: read a constant from an activity, compute the insets Rect, set it as
 * padding, and return the insets that came in.
 */
package app.cache;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import insets.InsetsListenerHelper;

import ir.galvolia.meta.activity.tools.CalculatorActivity;
import ir.galvolia.meta.activity.tools.CompassActivity;
import ir.galvolia.meta.activity.tools.ConverterActivity;
import ir.galvolia.meta.activity.tools.HoursTavizatActivity;
import ir.galvolia.meta.activity.tools.ScorpioMoonActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The tool screens' insets listener, one kind of InsetsListenerHelper: onApplyWindowInsets handles
 * 16 to 19 plus a default.
 */
public final class InsetsPaddingHandler extends InsetsListenerHelper {

    /**
     * The kind is handed to InsetsListenerHelper and read back as this.kind when insets are
     * applied.
     */
    public InsetsPaddingHandler(int kind) {
        super(kind);
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Each case pads the view with the system bars' insets and returns the insets unchanged,
        // so they are still passed on.
        switch (this.kind) {
            case 16:
                int firstPage = CalculatorActivity.FIRST_PAGE;
                // The Rect's left, top, right and bottom become the view's padding in that same
                // order.
                Rect calculatorInsets = barInsets(insets);
                // Kotlin's checkNotNull throws NullPointerException before setPadding when view is
                // null. Cases 17 to 19 repeat this check.
                Intrinsics.checkNotNull(view);
                view.setPadding(calculatorInsets.left, calculatorInsets.top, calculatorInsets.right, calculatorInsets.bottom);
                return insets;
            case 17:
                int defaultFlag = CompassActivity.DEFAULT_FLAG;
                Rect compassInsets = barInsets(insets);
                Intrinsics.checkNotNull(view);
                view.setPadding(compassInsets.left, compassInsets.top, compassInsets.right, compassInsets.bottom);
                return insets;
            case 18:
                int defaultMode = ConverterActivity.DEFAULT_MODE;
                Rect converterInsets = barInsets(insets);
                Intrinsics.checkNotNull(view);
                view.setPadding(converterInsets.left, converterInsets.top, converterInsets.right, converterInsets.bottom);
                return insets;
            case 19:
                int hoursIndex = HoursTavizatActivity.DEFAULT_INDEX;
                Rect hoursInsets = barInsets(insets);
                Intrinsics.checkNotNull(view);
                view.setPadding(hoursInsets.left, hoursInsets.top, hoursInsets.right, hoursInsets.bottom);
                return insets;
            // Any kind other than 16 to 19 lands here, negative values included. This branch calls
            // setPadding directly, with no view null check first.
            default:
                int scorpioIndex = ScorpioMoonActivity.DEFAULT_INDEX;
                Rect scorpioInsets = barInsets(insets);
                view.setPadding(scorpioInsets.left, scorpioInsets.top, scorpioInsets.right, scorpioInsets.bottom);
                return insets;
        }
    }
}
