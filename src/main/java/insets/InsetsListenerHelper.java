package insets;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * The screens' window-insets listener: pads the view by the system bars and passes the insets on.
 * kind only tells the call sites apart.
 */
public class InsetsListenerHelper implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListenerHelper(int kind) {
        this.kind = kind;
    }

    /** The system bars' insets (status, navigation and caption bars). */
    public static Rect barInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            return new Rect(bars.left, bars.top, bars.right, bars.bottom);
        }
        return new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Rect bars = barInsets(insets);
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
