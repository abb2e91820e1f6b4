package util;

/** Small shared helpers: 1-based enum values to 0-based ordinals, and StringBuilder factories. */
public final class CalendarKindUtils {
    private CalendarKindUtils() {
    }

    /** Maps a 1-based value (weekday 1=Sunday, prayer method, converter unit) to its 0-based ordinal. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int dayIndex(int value) {
        return ordinal(value);
    }

    public static int dayOfWeekIndex(int value) {
        return ordinal(value);
    }

    /** The values 1..n of an n-valued kind. */
    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
