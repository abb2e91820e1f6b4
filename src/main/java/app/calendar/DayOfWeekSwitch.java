/*
 * Maps each java.time.DayOfWeek constant's ordinal to a switch case number, Sunday as 1 through
 * Saturday as 7, filled once in the static initializer. Each assignment has its own try, so a
 * NoSuchFieldError on one constant leaves only that slot at its default zero.
 */
package app.calendar;

import java.time.DayOfWeek;

public abstract class DayOfWeekSwitch {
    // Switch case number for each DayOfWeek ordinal, Sunday first
    public static final int[] SWITCH_MAP = new int[DayOfWeek.values().length];

    static {
        try {
            // DayOfWeek ordinals run from MONDAY at 0 to SUNDAY at 6, so slot 6 gets 1 and slot 0
            // gets 2.
            SWITCH_MAP[DayOfWeek.SUNDAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[DayOfWeek.MONDAY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[DayOfWeek.TUESDAY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[DayOfWeek.WEDNESDAY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[DayOfWeek.THURSDAY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[DayOfWeek.FRIDAY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            SWITCH_MAP[DayOfWeek.SATURDAY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
