package graphics;

/** Stand-in for androidx.core's TypefaceCompat: only its ResourcesCallbackAdapter. */
public final class TypefaceCompat {
    private TypefaceCompat() {
    }

    /**
     * Stand-in for TypefaceCompat.ResourcesCallbackAdapter, the holder a font request's failure is
     * posted with: mFontCallback is the ResourcesCompat.FontCallback to tell.
     */
    public static final class ResourcesCallbackAdapter {
        public final Object mFontCallback;

        public ResourcesCallbackAdapter(Object fontCallback) {
            this.mFontCallback = fontCallback;
        }
    }
}
