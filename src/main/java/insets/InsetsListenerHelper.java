package insets;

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

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
