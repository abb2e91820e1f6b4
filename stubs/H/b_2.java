package H;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for androidx.core's ResourcesCompat.FontCallback (obfuscated H.b): g(reason) when a font
 * could not be retrieved, h(typeface) when it was; a(reason) reports the failure on the main thread.
 */
public abstract class b_2 {
    public abstract void g(int reason);

    public abstract void h(Typeface typeface);

    public final void a(int reason) {
        new Handler(Looper.getMainLooper()).post(() -> g(reason));
    }

    /** Reports the loaded font on the main thread. */
    public final void success(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(() -> h(typeface));
    }
}
