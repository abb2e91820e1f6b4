package compat;

import java.util.WeakHashMap;

/** ViewCompat's static per-view map; the screens only read it, under two names. */
public final class ViewCompatState {
    private ViewCompatState() {
    }

    public static WeakHashMap viewMap = new WeakHashMap();
    public static WeakHashMap tags = viewMap;
}
