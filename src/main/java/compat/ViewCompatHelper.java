/*
 * Routes three static names to View.setOnApplyWindowInsetsListener. A view keeps only one such
 * listener, so a later call under any of the names replaces the earlier listener.
 */
package compat;

import android.view.View;

/** ViewCompat.setOnApplyWindowInsetsListener under the names the screens call. */
public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }

    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        setInsetsListener(view, listener);
    }

    public static void applyInsetsHandler(View view, View.OnApplyWindowInsetsListener listener) {
        setInsetsListener(view, listener);
    }
}
