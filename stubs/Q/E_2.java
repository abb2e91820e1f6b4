// Stand-in for androidx.core.view.ViewCompat under its obfuscated name Q.E_2:
// l(view, listener) is setOnApplyWindowInsetsListener.
package Q;

import android.view.View;

public final class E_2 {
    private E_2() {
    }

    public static void l(View view, View.OnApplyWindowInsetsListener listener) {
        compat.ViewCompatHelper.setInsetsListener(view, listener);
    }
}
