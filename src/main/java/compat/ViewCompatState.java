package compat;

import java.util.WeakHashMap;

/** ViewCompat's static per-view map; the screens only read it, under four names. */
public final class ViewCompatState {
    private ViewCompatState() {
    }

    public static WeakHashMap viewMap = new WeakHashMap();
    public static WeakHashMap animatorMap = viewMap;
    public static WeakHashMap viewTags = viewMap;
    public static WeakHashMap tags = viewMap;
}
