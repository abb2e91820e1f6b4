/*
 * Builds a table sized by CalendarKindUtils.values(3) whose first three slots read 1, 2 and 3.
 * DateConvertClickListener picks its conversion branch from this table.
 */
package app.calculator.listeners;

public abstract class ConversionModeMap {
    // Maps a selected unit's ordinal to its conversion case.
    public static final int[] switchMap;

    static {
        int[] map = new int[util.CalendarKindUtils.values(3).length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        switchMap = map;
    }
}
