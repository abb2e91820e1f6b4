package parsing;

import app.calendar.PersianDate;
import app.calendar.PersianDateFormatter;

/**
 * Helpers of PersianDate.parse. Errors: 1 empty text or missing part, 2 bad format, 3 no such date.
 */
public final class ParseHelper {
    private ParseHelper() {
    }

    public static RuntimeException parseError(int code) {
        switch (code) {
            case 1:
                return new IllegalArgumentException("Date text is empty or a part is missing");
            case 2:
                return new IllegalArgumentException("Date text has a bad format");
            default:
                return new IllegalArgumentException("Date text names no valid date");
        }
    }

    /**
     * ymd holds year, month and day as text (ASCII or Persian digits). In mode 2 the day is read
     * from tokens[0] after dayStart and the time from tokens[1] ("HH:mm" or "HH:mm:ss").
     * Returns null when the numbers make no valid date.
     */
    public static PersianDate fromParts(String[] ymd, String[] tokens, int dayStart, int mode) {
        int[] hms = {0, 0, 0};
        String dayText = ymd[2];
        if (mode == 2) {
            if (tokens == null || tokens.length < 2) {
                throw parseError(1);
            }
            dayText = tokens[0].substring(Math.min(dayStart, tokens[0].length()));
            hms = readTime(tokens[1]);
        }
        int year = toNumber(ymd[0]);
        int month = toNumber(ymd[1]);
        int day = toNumber(dayText);
        return PersianDate.ofChecked(year, month, day, hms[0], hms[1], hms[2]);
    }

    /** Today's date at the given time. */
    public static PersianDate parseTime(PersianDate today, String time) {
        int[] hms = readTime(time.trim());
        PersianDate result = PersianDate.ofChecked(today.year(), today.month(), today.day(), hms[0], hms[1], hms[2]);
        if (result == null) {
            throw parseError(3);
        }
        return result;
    }

    /**
     * Fills out[0] day, out[1] month and out[2] year from the runs of digits in the text. A first
     * run of three or more digits is the year (year/month/day order), otherwise day/month/year.
     * With two runs, the month is taken from a month name in the text.
     */
    public static void readDigits(String text, int[] out) {
        java.util.ArrayList<Integer> runs = new java.util.ArrayList<>();
        java.util.ArrayList<Integer> lengths = new java.util.ArrayList<>();
        int value = -1;
        int length = 0;
        for (int i = 0; i <= text.length(); i++) {
            int digit = i < text.length() ? digitValue(text.charAt(i)) : -1;
            if (digit >= 0) {
                value = (value < 0 ? 0 : value * 10) + digit;
                length++;
            } else if (value >= 0) {
                runs.add(value);
                lengths.add(length);
                value = -1;
                length = 0;
            }
        }
        out[0] = 0;
        out[1] = 0;
        out[2] = 0;
        if (runs.size() >= 3) {
            boolean yearFirst = lengths.get(0) >= 3;
            out[0] = yearFirst ? runs.get(2) : runs.get(0);
            out[1] = runs.get(1);
            out[2] = yearFirst ? runs.get(0) : runs.get(2);
        } else if (runs.size() == 2) {
            out[0] = runs.get(0);
            out[2] = runs.get(1);
            for (int m = 0; m < 12; m++) {
                if (text.contains(PersianDateFormatter.persianMonthNames[m])) {
                    out[1] = m + 1;
                    break;
                }
            }
        }
    }

    private static int[] readTime(String time) {
        String[] parts = time.split(":");
        if (parts.length < 2 || parts.length > 3) {
            throw parseError(2);
        }
        int[] hms = {0, 0, 0};
        for (int i = 0; i < parts.length; i++) {
            hms[i] = toNumber(parts[i]);
        }
        return hms;
    }

    private static int toNumber(String text) {
        if (text == null || text.trim().isEmpty()) {
            throw parseError(1);
        }
        String trimmed = text.trim();
        if (trimmed.length() > 9) {
            throw parseError(2);
        }
        int result = 0;
        for (int i = 0; i < trimmed.length(); i++) {
            int digit = digitValue(trimmed.charAt(i));
            if (digit < 0) {
                throw parseError(2);
            }
            result = result * 10 + digit;
        }
        return result;
    }

    private static int digitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= '۰' && c <= '۹') {
            return c - '۰';
        }
        if (c >= '٠' && c <= '٩') {
            return c - '٠';
        }
        return -1;
    }
}
