package prayer;

/**
 * The prayer-time calculation methods, in the row order of SunTimes.zenithTable. The name is what
 * the "pray_time_method" setting stores; the index is 1-based.
 */
public final class Interpolation {
    private Interpolation() {
    }

    private static final String[] NAMES = {"Jafari", "Karachi", "ISNA", "MWL", "Makkah", "Egypt", "Custom", "Tehran"};

    /** The name stored for method 1..8; any other value gives "Tehran". */
    public static String methodName(int index) {
        if (index < 1 || index > NAMES.length) {
            return "Tehran";
        }
        return NAMES[index - 1];
    }

    /** The 1-based method of a stored name; an unknown name gives 8 (Tehran). */
    public static int methodIndex(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        return 8;
    }

    public static int fromName(String name) {
        return methodIndex(name);
    }
}
