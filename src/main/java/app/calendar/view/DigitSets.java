package app.calendar.view;

/**
 * Digit sets for the numbers the calendar draws. CalendarStyle.toLocalDigits maps each digit d to
 * selected[d] unless selected is defaultDigits itself.
 */
public final class DigitSets {
    public static final char[] defaultDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    public static final char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
    public static char[] selected = persianDigits;

    private DigitSets() {
    }
}
