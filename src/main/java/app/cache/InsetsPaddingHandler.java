package app.cache;

import M2.G_2;

import Q.o_2;
import Q.p0_2;

import android.graphics.Bitmap;
import android.view.View;

import i0.D_2;

import ir.galvolia.meta.activity.tools.CalculatorActivity;
import ir.galvolia.meta.activity.tools.CompassActivity;
import ir.galvolia.meta.activity.tools.ConverterActivity;
import ir.galvolia.meta.activity.tools.HoursTavizatActivity;
import ir.galvolia.meta.activity.tools.ScorpioMoonActivity;

import java.io.IOException;

import l0.j;

/**
 * One class serves several callback roles, and kind picks the branch. b handles 0 to 14 plus a
 * default, and h handles 16 to 19 plus a default.
 */
public final class InsetsPaddingHandler implements j, o_2, L2.d_2 {
    public final int kind;

    public InsetsPaddingHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Both failure types are wrapped in w0.c_2. A 100-byte array with offset 0 reports
     * "(data.length = 100, input length = 0)".
     */
    public static Bitmap decodeBitmap(int offset, byte[] data) throws w0.c_2 {
        try {
            return a.a_2.m(offset, data);
        } catch (D_2 decodeError) {
            throw new w0.c_2(
                "Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + offset + ")",decodeError);
        } catch (IOException e) {
            throw new w0.c_2(e);
        }
    }

    @Override
    public Object apply(Object input) {
        // Ignores kind and behaves the same for every instance.
        return G_2.m(((B0.g_2) input).l);
    }

    @Override
    public void b(Object object) {
        // Every branch only casts to h_2 and calls getClass. A wrong type throws
        // ClassCastException and null throws NullPointerException; otherwise nothing happens.
        switch (this.kind) {
            case 0:
                ((h_2) object).getClass();
                return;
            case 1:
                ((h_2) object).getClass();
                return;
            case 2:
                ((h_2) object).getClass();
                return;
            case 3:
                ((h_2) object).getClass();
                return;
            case 4:
                ((h_2) object).getClass();
                return;
            case 5:
                ((h_2) object).getClass();
                return;
            case 6:
                ((h_2) object).getClass();
                return;
            case 7:
                ((h_2) object).getClass();
                return;
            case 8:
                ((h_2) object).getClass();
                return;
            case 9:
                ((h_2) object).getClass();
                return;
            case 10:
                ((h_2) object).getClass();
                return;
            case 11:
                ((h_2) object).getClass();
                return;
            case 12:
                ((h_2) object).getClass();
                return;
            case 13:
                ((h_2) object).getClass();
                return;
            case 14:
                ((h_2) object).getClass();
                return;
            default:
                ((h_2) object).getClass();
                return;
        }
    }

    @Override
    public p0_2 h(View view, p0_2 insets) {
        // Each case pads the view with the insets for mask 519 and returns the insets unchanged,
        // so they are still passed on.
        switch (this.kind) {
            case 16:
                int firstPage = CalculatorActivity.FIRST_PAGE;
                I.c_2 calculatorInsets = insets.a.f(519);
                Q3.g_2.b(view);
                view.setPadding(calculatorInsets.a, calculatorInsets.b, calculatorInsets.c, calculatorInsets.d);
                return insets;
            case 17:
                int defaultFlag = CompassActivity.DEFAULT_FLAG;
                I.c_2 compassInsets = insets.a.f(519);
                Q3.g_2.b(view);
                view.setPadding(compassInsets.a, compassInsets.b, compassInsets.c, compassInsets.d);
                return insets;
            case 18:
                int defaultMode = ConverterActivity.DEFAULT_MODE;
                I.c_2 converterInsets = insets.a.f(519);
                Q3.g_2.b(view);
                view.setPadding(converterInsets.a, converterInsets.b, converterInsets.c, converterInsets.d);
                return insets;
            case 19:
                int hoursIndex = HoursTavizatActivity.DEFAULT_INDEX;
                I.c_2 hoursInsets = insets.a.f(519);
                Q3.g_2.b(view);
                view.setPadding(hoursInsets.a, hoursInsets.b, hoursInsets.c, hoursInsets.d);
                return insets;
            // Any kind other than 16 to 19, including 0 to 15, lands here.
            default:
                int scorpioIndex = ScorpioMoonActivity.DEFAULT_INDEX;
                I.c_2 scorpioInsets = insets.a.f(519);
                view.setPadding(scorpioInsets.a, scorpioInsets.b, scorpioInsets.c, scorpioInsets.d);
                return insets;
        }
    }
}
