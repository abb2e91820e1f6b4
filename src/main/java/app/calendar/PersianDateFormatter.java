/*
 * Renders a PersianDate as several Persian text and numeric strings and returns the one picked by
 * a one-letter specifier. format pads the time parts to two digits and looks up weekday, month and
 * ordinal day names in the static tables. It spells the year out in words from its digits, stores
 * every form in the public fields, then chooses the result. The fields therefore hold the forms
 * from the most recent call only.
 */
package app.calendar;

import errors.TimeSpanException;
import text.StringConcat;
import util.CalendarKindUtils;
import java.util.Objects;

public final class PersianDateFormatter {

    /**
     * Overwritten on every format call; reading them before the first call gives null.
     */
    public String
            time, shortTime,
            longDate,
            fullLongDate,
            shortDate,
            fullShortDate,
            numericDate, monthDay;

    /**
     * Indexed by day minus one, covering days 1 to 31.
     */
    public static final String[]
            ordinalDayNames = new String[] { "یکم", "دوم", "سوم", "چهارم", "پنجم", "ششم", "هفتم", "هشتم", "نهم", "دهم",
            "يازدهم", "دوازدهم", "سيزدهم", "چهاردهم", "پانزدهم", "شانزدهم", "هفدهم", "هجدهم", "نوزدهم", "بيست ام",
            "بيست و يکم", "بيست و دوم", "بيست و سوم", "بيست و چهارم", "بيست و پنجم", "بيست و ششم", "بيست و هفتم",
            "بيست و هشتم", "بيست و نهم", "سي ام", "سي و يکم" };

    public static final String[]
            persianMonthNames = new String[] { "فروردين", "ارديبهشت", "خرداد", "تير", "مرداد", "شهريور", "مهر", "آبان",
            "آذر", "دي", "بهمن", "اسفند" };

    public static final String[]
            persianWeekDayNames = new String[] { "يکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنج شنبه", "جمعه", "شنبه" };

    /**
     * The thousand, hundred and unit tables are indexed by digit minus one; the teen table is
     * indexed by the units digit itself (0 to 9), and the ten table by digit minus two because a
     * tens digit of 1 goes through the teen table.
     */
    public static final String[]
            persianThousandDigit = new String[] { "یک هزار", "دو هزار", "سه هزار", "چهار هزار", "پنج هزار",
            "شش هزار", "هفت هزار", "هشت هزار", "نه هزار" };

    public static final String[]
            persianHundredDigit = new String[] { "یکصد", "دویست", "سیصد", "چهارصد", "پانصد ", "ششصد", "هفتصد", "هشتصد", "نهصد" };

    public static final String[]
            persianTenDigit = new String[] { "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود" };

    public static final String[]
            persianTeenDigit = new String[] { "ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده" };

    public static final String[]
            persianDigits = new String[] { "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه" };

    /**
     * Fills all formatted fields from the given date and returns the one selected by the
     * format specifier (d, T, t, W, w, P, p, s, m); any other specifier gives the numeric date and time.
     */
    public final String format(PersianDate pDate, String format) {

        String[] timeParts = {String.valueOf(pDate.hour()), String.valueOf(pDate.minute()), String.valueOf(pDate.second())};
        for (int i = 0; i <= 2; i++) {
            if (timeParts[i].length() < 2) {
                // Width 2 right-aligns with a leading space, which is then replaced, so "7"
                // becomes "07"; values already two digits long skip this.
                char[] padded = String.format("%1$2s", timeParts[i]).toCharArray();
                for (int j = 0; j < padded.length; j++) {
                    if (padded[j] == ' ')
                        padded[j] = '0';
                }
                timeParts[i] = String.valueOf(padded);
            }
        }
        time = timeParts[0] + ":" + timeParts[1] + ":" + timeParts[2];
        shortTime = timeParts[0] + ":" + timeParts[1];

        String dayOfWeek = persianWeekDayNames[CalendarKindUtils.dayOfWeekIndex(pDate.getDayOfWeek())];
        // Months 1 to 12 map to indexes 0 to 11.
        String monthName = persianMonthNames[pDate.month() - 1];
        String month = String.valueOf(pDate.month());
        String year = String.valueOf(pDate.year());
        String day = String.valueOf(pDate.day());

        CharSequence persianNumbers;
        StringBuilder sb = new StringBuilder(524);
        String yearText = String.valueOf(pDate.year());
        int yearLength = yearText.length();

        // Year digits, least significant first
        String[] yearDigits;
        // Index 0 holds the units digit, so year 1402 gives {"2","0","4","1"}. For a three-digit
        // year index 3 stays null but the loop never reaches it; a year under three digits makes
        // these substrings throw.
        yearDigits = new String[4];
        yearDigits[0] = yearText.substring(yearLength - 1, yearLength);
        yearDigits[1] = yearText.substring(yearLength - 2, yearLength - 1);
        yearDigits[2] = yearText.substring(yearLength - 3, yearLength - 2);
        if (yearLength == 4) {
            yearDigits[3] = yearText.substring(0, 1);
        }
        boolean isHundred = false, isTeen = false;
        // Walks from the most significant digit down. For 1402: i=3 writes the one-thousand word
        // and sets isHundred, i=2 adds " و " plus the four-hundred word, i=1 adds nothing for 0,
        // and i=0 adds " و " plus the word for two.
        for (int i = (yearLength - 1), digit = 0; i >= 0; i--) {
            digit = Integer.parseInt(yearDigits[i]);
            switch (i) {
                case 0:
                    // A tens digit of 1 sets isTeen, so the units digit, even 0, selects a teen
                    // word; 1415 ends with " و " plus the word for fifteen.
                    if (isTeen) {
                        sb.append(" و " + persianTeenDigit[digit]);
                    } else if (1 <= digit & digit <= 9) {
                        sb.append(" و ");
                        sb.append(persianDigits[digit - 1]);
                    }
                    break;
                case 1:
                    if (2 <= digit & digit <= 9) {
                        sb.append(" و ");
                        sb.append(persianTenDigit[digit - 2]);
                    } else if (digit == 1) {
                        isTeen = true;
                    }
                    break;
                case 2:
                    // isHundred is set only after a thousands word was written, so the hundreds
                    // word gets a " و " separator only when something precedes it.
                    if (isHundred) {
                        if (1 <= digit & digit <= 9) {
                            sb.append(" و ");
                            sb.append(persianHundredDigit[digit - 1]);
                        }
                    } else if (1 <= digit & digit <= 9) {
                        sb.append(persianHundredDigit[digit - 1]);
                    }
                    break;
                case 3:
                    if (Objects.equals(yearDigits[3], "")) continue;
                    if (1 <= digit & digit <= 9) {
                        sb.append(persianThousandDigit[digit - 1]);
                        isHundred = true;
                    }
                    break;
            }
        }


        persianNumbers = sb;

        String yearWords = persianNumbers.toString();
        // Ordinal day name for the day of month, e.g. day 1 gives the first entry.
        String dayName = ordinalDayNames[pDate.day() - 1];

        monthDay = month + "/" + day;
        numericDate = year + "/" + month + "/" + day;
        longDate = dayName + " " + monthName + " " + yearWords;
        fullLongDate = StringConcat.concat(new StringBuilder().append(dayOfWeek).append(" ").append(dayName).append(" ").append(monthName), " ", yearWords);
        shortDate = day + " " + monthName + " " + year;
        fullShortDate = StringConcat.concat(new StringBuilder().append(dayOfWeek).append(", ").append(day).append(" ").append(monthName), " ", year);

        // Matching is case-sensitive; an empty or unrecognised specifier falls through to numeric
        // date plus full time, and a null specifier throws NullPointerException at isEmpty.
        if (!format.isEmpty() && format.equals("d")) return numericDate;
        else if (!format.isEmpty() && format.equals("T")) return time;
        else if (!format.isEmpty() && format.equals("t")) return shortTime;
        else if (!format.isEmpty() && format.equals("W")) return fullLongDate;
        else if (!format.isEmpty() && format.equals("w")) return fullShortDate;
        else if (!format.isEmpty() && format.equals("P")) return longDate;
        else if (!format.isEmpty() && format.equals("p")) return shortDate;
        else if (!format.isEmpty() && format.equals("s")) {
            String numeric = numericDate;
            if (2 <= numeric.length()) {
                int count = numeric.length() - 2;
                // Drops the first two characters, so "1402/5/7" gives "02/5/7". A length of
                // exactly 2 gives an empty string, and a shorter one throws.
                return ((count == 0) ? "" : (numeric.substring(0, 0) + numeric.substring(2)));
            }
            throw new TimeSpanException("ArgumentOutOfRange_IndexCount");
        } else if (!format.isEmpty() && format.equals("m")) return monthDay;
        else return numericDate + " " + time;
    }
}
