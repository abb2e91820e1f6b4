/*
 * Static helpers for an almanac: an abjad letter-sum for Arabic and Persian text, fixed-text
 * lookups keyed by a mode, a number pair or a sign-pair key, degree-based trigonometry and range
 * folding, and a one-shot alarm that fires a broadcast at the next local midnight. The methods do
 * not call one another, except that getCompatibilityText parses its key through signOfKey and
 * reads SIGN_NAMES and ELEMENT_NAMES, so the order of those two arrays decides every element
 * match. abjadValue reads AppSettings through MainApplication.instance, but only when it meets one
 * of the Persian letters whose count is optional. Those letters therefore need the application
 * instance set before they are counted.
 */
package app.almanac;

import app.strings.Interpolation;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppSettings;

import ir.galvolia.meta.application.MainApplication;

import java.util.ArrayList;

import database.DatabaseHelper;

/**
 * Declared abstract, so it cannot be created with new; every member shown is static and is used
 * through the class name.
 */
public abstract class AstroUtils {
    public static ArrayList entries;
    public static DatabaseHelper databaseHelper;
    /**
     * Holds 32 entries, indices 0 through 31, with 0 at index 0; the other values are not in
     * ascending order, so callers must look them up by position and not by sorting or searching.
     */
    public static final int[] iconResIds = {0, 2131230869, 2131230880, 2131230891, 2131230894, 2131230895, 2131230896,
            2131230897, 2131230898, 2131230899, 2131230870, 2131230871, 2131230872, 2131230873, 2131230874, 2131230875,
            2131230876, 2131230877, 2131230878, 2131230879, 2131230881, 2131230882, 2131230883, 2131230884, 2131230885,
            2131230886, 2131230887, 2131230888, 2131230889, 2131230890, 2131230892, 2131230893};

    /**
     * Abjad value of the trimmed text, or -1 when it sums to zero.
     */
    public static final int abjadValue(String text) {
        // Fails at once with an exception naming the parameter when text is null, before any
        // trimming starts.
        Intrinsics.checkNotNullParameter(text, "text");
        // trim characters up to and including the space from both ends
        int end = text.length() - 1;
        // start moves right until it reaches a non-blank character, and then end moves left;
        // startFound says which end the loop is working on. If every character is blank, start
        // passes end and the trimmed text comes out empty.
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // Any character whose code is at or below the space character counts as blank, so
            // control characters are trimmed along with spaces. The end examined is start while
            // startFound is false and end after that.
            boolean isBlank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isBlank) {
                    break;
                }
                end--;
            }
        }
        // end + 1 because subSequence excludes its upper bound; for "  " start ends at 2 and end
        // at 1, giving subSequence(2, 2), the empty string.
        String trimmed = text.subSequence(start, end + 1).toString();
        int sum = 0;
        // Empty or all-blank input skips the loop, leaves sum at 0 and so returns -1.
        if (!Intrinsics.areEqual(trimmed, "")) {
            // value of the last ye, taken back by a following superscript alef
            int lastYe = 0;
            for (int index = 0; index < trimmed.length(); index++) {
                // Each step takes a single UTF-16 unit as a one-character string, so every letter
                // is scored on its own.
                String letter = trimmed.substring(index, index + 1);
                Intrinsics.checkNotNullExpressionValue(letter, "substring(...)");
                switch (letter.hashCode()) {
                    case 1570:
                        if (letter.equals("\u0622")) {
                            sum++;
                            break;
                        } else {
                            break;
                        }
                    case 1571:
                        if (letter.equals("\u0623")) {
                            sum += 2;
                            break;
                        } else {
                            break;
                        }
                    case 1572:
                        if (letter.equals("\u0624")) {
                            sum += 7;
                            break;
                        } else {
                            break;
                        }
                    case 1573:
                        if (letter.equals("\u0625")) {
                            sum += 2;
                            break;
                        } else {
                            break;
                        }
                    case 1574:
                        if (letter.equals("\u0626")) {
                            sum += 10;
                            break;
                        } else {
                            break;
                        }
                    case 1575:
                        if (letter.equals("\u0627")) {
                            sum++;
                            break;
                        } else {
                            break;
                        }
                    case 1576:
                        if (letter.equals("\u0628")) {
                            sum += 2;
                            break;
                        } else {
                            break;
                        }
                    case 1577:
                        if (letter.equals("\u0629")) {
                            sum += 400;
                            break;
                        } else {
                            break;
                        }
                    case 1578:
                        if (letter.equals("\u062a")) {
                            sum += 400;
                            break;
                        } else {
                            break;
                        }
                    case 1579:
                        if (letter.equals("\u062b")) {
                            sum += 500;
                            break;
                        } else {
                            break;
                        }
                    case 1580:
                        if (letter.equals("\u062c")) {
                            sum += 3;
                            break;
                        } else {
                            break;
                        }
                    case 1581:
                        if (letter.equals("\u062d")) {
                            sum += 8;
                            break;
                        } else {
                            break;
                        }
                    case 1582:
                        if (letter.equals("\u062e")) {
                            sum += 600;
                            break;
                        } else {
                            break;
                        }
                    case 1583:
                        if (letter.equals("\u062f")) {
                            sum += 4;
                            break;
                        } else {
                            break;
                        }
                    case 1584:
                        if (letter.equals("\u0630")) {
                            sum += 700;
                            break;
                        } else {
                            break;
                        }
                    case 1585:
                        if (letter.equals("\u0631")) {
                            sum += 200;
                            break;
                        } else {
                            break;
                        }
                    case 1586:
                        if (letter.equals("\u0632")) {
                            sum += 7;
                            break;
                        } else {
                            break;
                        }
                    case 1587:
                        if (letter.equals("\u0633")) {
                            sum += 60;
                            break;
                        } else {
                            break;
                        }
                    case 1588:
                        if (letter.equals("\u0634")) {
                            sum += 300;
                            break;
                        } else {
                            break;
                        }
                    case 1589:
                        if (letter.equals("\u0635")) {
                            sum += 90;
                            break;
                        } else {
                            break;
                        }
                    case 1590:
                        if (letter.equals("\u0636")) {
                            sum += 800;
                            break;
                        } else {
                            break;
                        }
                    case 1591:
                        if (letter.equals("\u0637")) {
                            sum += 9;
                            break;
                        } else {
                            break;
                        }
                    case 1592:
                        if (letter.equals("\u0638")) {
                            sum += 900;
                            break;
                        } else {
                            break;
                        }
                    case 1593:
                        if (letter.equals("\u0639")) {
                            sum += 70;
                            break;
                        } else {
                            break;
                        }
                    case 1594:
                        if (letter.equals("\u063a")) {
                            sum += 1000;
                            break;
                        } else {
                            break;
                        }
                    case 1601:
                        if (letter.equals("\u0641")) {
                            sum += 80;
                            break;
                        } else {
                            break;
                        }
                    case 1602:
                        if (letter.equals("\u0642")) {
                            sum += 100;
                            break;
                        } else {
                            break;
                        }
                    case 1603:
                        if (letter.equals("\u0643")) {
                            sum += 20;
                            break;
                        } else {
                            break;
                        }
                    case 1604:
                        if (letter.equals("\u0644")) {
                            sum += 30;
                            break;
                        } else {
                            break;
                        }
                    case 1605:
                        if (letter.equals("\u0645")) {
                            sum += 40;
                            break;
                        } else {
                            break;
                        }
                    case 1606:
                        if (letter.equals("\u0646")) {
                            sum += 50;
                            break;
                        } else {
                            break;
                        }
                    case 1607:
                        if (letter.equals("\u0647")) {
                            sum += 5;
                            break;
                        } else {
                            break;
                        }
                    case 1608:
                        if (letter.equals("\u0648")) {
                            sum += 6;
                            break;
                        } else {
                            break;
                        }
                    case 1610:
                        if (letter.equals("\u064a")) {
                            sum += 10;
                            lastYe = 10;
                            break;
                        } else {
                            break;
                        }
                    case 1620:
                        if (letter.equals("\u0654")) {
                            sum += 10;
                            break;
                        } else {
                            break;
                        }
                    // Without a pending ye this adds 1. After a ye it adds 1 and removes that ye's
                    // 10, then resets lastYe so a second superscript alef counts only 1.
                    case 1648:
                        if (letter.equals("\u0670")) {
                            sum++;
                            sum -= lastYe;
                            lastYe = 0;
                            break;
                        } else {
                            break;
                        }
                    case 1662:
                        if (letter.equals("\u067e")) {
                            // This letter and the three handled like it add their value only while
                            // isPersianLettersCounted() is true; otherwise they add 0. Text made
                            // only of them then sums to 0 and returns -1. AppSettings.getInstance
                            // is called again for every such letter met.
                            sum = AppSettings.getInstance(MainApplication.instance).isPersianLettersCounted() ? sum + 2 : sum;
                            break;
                        } else {
                            break;
                        }
                    case 1670:
                        if (letter.equals("\u0686")) {
                            sum = AppSettings.getInstance(MainApplication.instance).isPersianLettersCounted() ? sum + 3 : sum;
                            break;
                        } else {
                            break;
                        }
                    case 1688:
                        if (letter.equals("\u0698")) {
                            sum = AppSettings.getInstance(MainApplication.instance).isPersianLettersCounted() ? sum + 7 : sum;
                            break;
                        } else {
                            break;
                        }
                    case 1705:
                        if (letter.equals("\u06a9")) {
                            sum += 20;
                            break;
                        } else {
                            break;
                        }
                    case 1711:
                        if (letter.equals("\u06af")) {
                            sum = AppSettings.getInstance(MainApplication.instance).isPersianLettersCounted() ? sum + 20 : sum;
                            break;
                        } else {
                            break;
                        }
                    case 1740:
                        if (letter.equals("\u06cc")) {
                            sum += 10;
                            lastYe = 10;
                            break;
                        } else {
                            break;
                        }
                    case 1569:
                        if (letter.equals("\u0621")) {
                            sum++;
                            break;
                        } else {
                            break;
                        }
                }
            }
        }
        // Every counted letter raises sum, and a ye cancelled by a superscript alef still nets +1,
        // so sum is never negative and is 0 only when no letter was counted. -1 marks that case,
        // so callers can tell it apart from a real value.
        return sum == 0 ? -1 : sum;
    }

    /**
     * Modes 0 and 7 build their text around name1, and modes 1 and 3 around name2.
     * Modes 2, 4, 5, 6 and 8 return fixed text and ignore both arguments. Any other mode returns
     * an empty string.
     */
    public static String buildMarriageMessage(int mode, String name1, String name2) {
        // Modes 0, 1, 3 and 7 all start with the same escaped leading text; only the name passed
        // in and the trailing text differ.
        switch (mode) {
            case 0:
                return Interpolation.concat("\u062f\u0631 \u0627\u0632\u062f\u0648\u0627\u062c \u0634\u0645\u0627 ", name1,
                        " \u0628\u0647 \u0628\u06cc\u0645\u0627\u0631\u06cc \u0644\u0627\u0639\u0644\u0627\u062c \u0645\u0628\u062a\u0644\u0627 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.");
            case 1:
                return Interpolation.concat("\u062f\u0631 \u0627\u0632\u062f\u0648\u0627\u062c \u0634\u0645\u0627 ", name2,
                        " \u0628\u0647 \u0628\u06cc\u0645\u0627\u0631\u06cc \u0644\u0627\u0639\u0644\u0627\u062c \u0645\u06cc\u062a\u0644\u0627 \u0645\u06cc \u0634\u0648\u062f");
            // These four modes fall through to one shared return, so editing its text changes the
            // result for all of them.
            case 2:
            case 4:
            case 6:
            case 8:
                return "\u0634\u0645\u0627 \u0648 \u0647\u0645\u0633\u0631 \u062a\u0627\u0646 \u0639\u0645\u0648\u0645\u0627 \u0627\u0632 \u0644\u062d\u0627\u0638 \u0628\u062f\u0646\u06cc \u0633\u0627\u0644\u0645 \u062e\u0648\u0627\u0647\u06cc\u062f \u0628\u0648\u062f(\u0627\u06af\u0631 \u0627\u062d\u06cc\u0627\u0646\u0627 \u06a9\u0633\u06cc \u0627\u0632 \u0634\u0645\u0627 \u0628\u0647 \u0645\u0631\u06cc\u0636\u06cc \u06cc\u0627 \u062f\u0631\u062f \u0645\u0628\u062a\u0644\u0627 \u0634\u062f\u06cc\u062f \u062d\u062a\u0645\u0627 \u0627\u0632 \u0633\u062d\u0631 \u06cc\u0627 \u0686\u0634\u0645 \u0645\u0631\u062f\u0645 \u0627\u0633\u062a)";
            case 3:
                return Interpolation.concat("\u062f\u0631 \u0627\u0632\u062f\u0648\u0627\u062c \u0634\u0645\u0627 ", name2,
                        "  \u0628\u0647 \u0628\u06cc\u0645\u0627\u0631\u06cc \u062f\u0627\u062e\u0644\u06cc \u0645\u0628\u062a\u0644\u0627 \u0645\u06cc\u06af\u0631\u062f\u062f.");
            case 5:
                return "\u062f\u0631 \u0627\u0632\u062f\u0648\u0627\u062c \u0634\u0645\u0627\u0648 \u0647\u0645\u0633\u0631\u062a\u0627\u0646 \u0628\u0647 \u0628\u06cc\u0645\u0627\u0631\u06cc \u062f\u0686\u0627\u0631 \u062e\u0648\u0627\u0647\u06cc\u062f \u0634\u062f.\u0648\u0644\u06cc \u0639\u0644\u0627\u062c \u062f\u0627\u0631\u062f";
            case 7:
                return Interpolation.concat("\u062f\u0631 \u0627\u0632\u062f\u0648\u0627\u062c \u0634\u0645\u0627 ", name1,
                        " \u0628\u0647 \u0628\u06cc\u0645\u0627\u0631\u06cc \u062f\u0627\u062e\u0644\u06cc \u0645\u0628\u062a\u0644\u0627 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.");
            default:
                return "";
        }
    }

    /** The signs by the fal forms' numbering, 1 = حمل … 12 = حوت (index n - 1). */
    public static final String[] SIGN_NAMES = {"حمل", "ثور", "جوزا", "سرطان", "اسد", "سنبله", "میزان",
            "عقرب", "قوس", "جدی", "دلو", "حوت"};
    /** The element of sign n is ELEMENT_NAMES[(n - 1) % 4]: fire, earth, air, water. */
    public static final String[] ELEMENT_NAMES = {"آتشی", "خاکی", "بادی", "آبی"};

    /**
     * Compatibility of two people from the key that joins their sign numbers (1..12, 11 written
     * as 110 so that a key splits only one way, e.g. "3110" is 3 and 11), by the elements of the
     * two signs: the same element, fire with air or earth with water (in harmony), fire with
     * water or earth with air (at odds), the rest (moderate). A key that is not two signs gives "".
     */
    public static String getCompatibilityText(String key, String name1, String name2) {
        int first = 0, second = 0;
        // cut is the length of the first part and stops at 3, which is just long enough for "110".
        // The loop ends at the first split where both parts are signs. A key of length 0 or 1
        // never enters the loop and returns "". For "1210", cut 1 gives "1" and "210", which
        // fails; cut 2 gives 12 and 10.
        for (int cut = 1; cut < key.length() && cut <= 3 && first == 0; cut++) {
            first = signOfKey(key.substring(0, cut));
            second = signOfKey(key.substring(cut));
            // Drops a valid first part whose remainder is not a sign, so the loop tries a longer
            // cut and the pair comes out only when both parts are valid.
            if (second == 0) first = 0;
        }
        // Covers null-free keys that never split into two signs, such as "111": "11" is rejected,
        // and "1" plus "11" fails too.
        if (first == 0) return "";
        // Folds each sign onto its element index 0..3; for "3110", a = (3 - 1) % 4 = 2 and b = (11
        // - 1) % 4 = 2, so both are air and the first branch is taken.
        int a = (first - 1) % 4, b = (second - 1) % 4;
        String text;
        // Must be tested first, because equal indices also have an even sum and would otherwise
        // fall into the harmony branch.
        if (a == b) {
            text = "طبع شما یکی است؛ یکدیگر را زود می‌فهمید و در کارها هم‌رأی هستید، اما در سختی‌ها هر دو با هم از کوره در می‌روید و باید یکی آرامش را نگه دارد.";
        } else if ((a + b) % 2 == 0) {
            text = "طبع شما با هم سازگار است؛ هر یک دیگری را کامل می‌کند و زندگی مشترک شما با تفاهم و آرامش همراه خواهد بود.";
        } else if (a + b == 3) {
            text = "طبع شما با هم ناسازگار است؛ در بسیاری از کارها نظر مخالف دارید و این پیوند صبر و گذشت فراوان می‌خواهد.";
        } else {
            text = "طبع شما نه سازگار است و نه ناسازگار؛ با شناختن خوی یکدیگر و کوتاه آمدن به جای خود، تفاهم شما بیشتر می‌شود.";
        }
        // first and second are both known to be 1..12 here, so both SIGN_NAMES lookups are in
        // range; a and b index ELEMENT_NAMES directly.
        return name1 + " با برج " + SIGN_NAMES[first - 1] + " (طبع " + ELEMENT_NAMES[a] + ") و " + name2 + " با برج "
                + SIGN_NAMES[second - 1] + " (طبع " + ELEMENT_NAMES[b] + "):\n" + text;
    }

    // A sign number as written in a compatibility key, or 0: 1..10, 12, and 110 for 11.
    private static int signOfKey(String part) {
        // Checked before the pattern, because "110" has three digits and would fail it.
        if (part.equals("110")) return 11;
        // The pattern allows one or two digits with no leading zero; "11" is refused so that 11
        // can only be written as "110", which keeps keys such as "1110" from splitting two ways.
        if (!part.matches("[1-9][0-9]?") || part.equals("11")) return 0;
        int n = Integer.parseInt(part);
        // Two-digit values above 12, such as "13", are refused here, so the valid values are 1..10
        // and 12, plus 11 from "110".
        return n <= 12 ? n : 0;
    }

    public static double cosDegrees(double x) {
        // Converts degrees to radians before Math.cos; cosDegrees(60) comes out near 0.5.
        return Math.cos((x * Math.PI) / 180.0d);
    }

    public static double normalizeDegrees(double x) {
        // Subtracts whole turns using floor, so negative angles come up as well: -30 gives -30 -
        // (-1 × 360) = 330, and 370 gives 10.
        double d = x - Math.floor(x / 360.0d) * 360.0d;
        // Adds one more turn if rounding leaves a negative result, keeping the value in the 0..360
        // range.
        return d < 0.0d ? d + 360.0d : d;
    }

    public static double normalizeHours(double x) {
        // The same folding on a 24-hour clock: 25.5 gives 1.5, and -2 gives -2 - (-1 × 24) = 22.
        double d = x - Math.floor(x / 24.0d) * 24.0d;
        return d < 0.0d ? d + 24.0d : d;
    }

    public static double sinDegrees(double x) {
        // sinDegrees(30) comes out near 0.5, since the degrees are converted to radians first.
        return Math.sin((x * Math.PI) / 180.0d);
    }

    /*
     * Maps a pair of numbers to a fixed phrase.
     */
    public static String getPhrase(int first, int second) {
        // Joins the decimal forms of the two numbers with no separator, so (1, 10) gives "110" and
        // (7, 12) gives "712".
        String key = String.valueOf(first) + String.valueOf(second);
        // Has keys for first 1..7 with second 1..12, which is 84 cases; several of them return
        // identical text, such as "25" and "27", so editing one does not change the others.
        switch (key) {
        case "11": {
            return "محبت-قبول-دخول بر حکام-لباس نو پوشیدن";
        }
        case "12": {
            return "این ساعت نحس است و نباید کاری انجام دهید";
        }
        case "13": {
            return "نوشتن عطیف و محبت و قبول و مسافرت کردن";
        }
        case "14": {
            return "برای هیچ کاری شایسته نیست مخصوصا خرید و فروش";
        }
        case "15": {
            return "برای تفرقه و جدایی و بغض";
        }
        case "16": {
            return "برای طلب حاجت از بزرگان خوب است";
        }
        case "17": {
            return "برای هیچ کاری شایسته نیست";
        }
        case "18": {
            return "بسیار سعد است و هر کاری می توان انجام داد";
        }
        case "19": {
            return "برای جلب القلوب و شهرت میان مردم";
        }
        case "21": {
            return "برای محبت و زبان بندی و جلب قلوب";
        }
        case "22": {
            return "برای قضای حوائج و مسافرت خوب است";
        }
        case "23": {
            return "برای ازدواج و عریضه نویسی خوب است";
        }
        case "24": {
            return "نحس و برای هلاک کردن و انتقام گرفتن است";
        }
        case "25": {
            return "جلب و القلوب و قضای حوائج و زبان بندی";
        }
        case "26": {
            return "برای نوشتن انواع طلسمات";
        }
        case "27": {
            return "جلب و القلوب و قضای حوائج و زبان بندی";
        }
        case "28": {
            return "برای ازدواج و صلح بین متباغضین";
        }
        case "29": {
            return "برای تفرقه و دشمنی و بغض و کینه اندازی";
        }
        case "31": {
            return "برای بغض و بیماری و دشمنی افکندن";
        }
        case "32": {
            return "کاری انجام نشود و حالت سکون و بی حرکتی اتخاذ شود";
        }
        case "33": {
            return "برای خواستگاری بسیار خوب است";
        }
        case "34": {
            return "برای جلب مشتری و تجارت و خرید و فروش";
        }
        case "35": {
            return "نحس است و در آن کاری انجام نشود";
        }
        case "36": {
            return "برای کارهای شر و بیمار کردن و هلاک کردن;";
        }
        case "37": {
            return "برای محبت و زبان بندی و جلب و القلوب";
        }
        case "38": {
            return "برای کارهای شر و بیمار کردن و خونریزی";
        }
        case "39": {
            return "برای خواستگاری و ازدواج و عقد کردن و محبت";
        }
        case "41": {
            return "برای قبول و محبت و جلب القلوب";
        }
        case "42": {
            return "کاری انجام نشود";
        }
        case "43": {
            return "برای کارهای شر و بیمار کردن و هلاک کردن";
        }
        case "44": {
            return "سعد است و برای هر کارخیری مناسب است";
        }
        case "45": {
            return "برای تفرقه و دشمنی و کارهای سفلی";
        }
        case "46": {
            return "برای هر نوع سفری خوب است";
        }
        case "47": {
            return "برای هر کار خیری خوب است";
        }
        case "48": {
            return "برای نوشتن حجاب شورچشمی و گریه اطفال";
        }
        case "49": {
            return "برای بغض و کینه و طلاق و جدایی و تفرقه";
        }
        case "51": {
            return "برای جلب رزق و مشتری و قبول و محبت";
        }
        case "52": {
            return "برای کارهای شر است و خارج شدن از خانه صلاح نیست";
        }
        case "53": {
            return "برای جلب و محبت خوب است اما برای سفر مناسب نیست";
        }
        case "54": {
            return "برای خواستگاری و ازدواج و محبت و قبول";
        }
        case "55": {
            return "برای زبان بند و کارهای خیر خوب است";
        }
        case "56": {
            return "برای هر نوع سفر و هر کار خیری خوب است";
        }
        case "57": {
            return "از داخل شدن به محکمه ها خودداری شود و برای ملاقات با اهل دعانویسی خیر است";
        }
        case "58": {
            return "برای هر نوع کار خیری خوب است";
        }
        case "59": {
            return "برای قضای حوائج و دخول بر حاکمان و بزرگان";
        }
        case "61": {
            return "برای ازدواج و انجام طلسمات اتشی محبت";
        }
        case "62": {
            return "برای نوشتن هر نوع طلسمی و برای انجام هر کاری";
        }
        case "63": {
            return "برای انجام هیچ کاری خوب نیست";
        }
        case "64": {
            return "برای فوران اب چاه ها و چشمه ها و ابارها";
        }
        case "65": {
            return "برای جلب محبت زنها و بزرگان خوب است";
        }
        case "66": {
            return "برای طلب حاجت از بزرگان و سلاطین";
        }
        case "67": {
            return "برای خواستگاری و ازدواج و محبت و قبول";
        }
        case "68": {
            return "برای انجام هر کار خیری بسیار عالی است";
        }
        case "69": {
            return "برای تفرقه و آواره کردن سریع عمل می کند";
        }
        case "71": {
            return "برای جلب و قبول و محبت و عفت و تهییج";
        }
        case "72": {
            return "برای ایجاد صلح و محبت و آشتی و عطف";
        }
        case "73": {
            return "برای بغض و کینه و طلاق و جدایی و تفرقه";
        }
        case "74": {
            return "برای طلب حاجت از بزرگان و سلاطین";
        }
        case "75": {
            return "برای بغض و کینه و طلاق و جدایی و تفرقه";
        }
        case "76": {
            return "برای جلب صید بسیار خوب است";
        }
        case "77": {
            return "برای هیچ کاری مناسب نیست";
        }
        case "78": {
            return "برای کارهای شر و بیمار کردن و هلاک کردن";
        }
        case "79": {
            return "برای هر نوع کار خیری خوب است";
        }
        // From here on, the second number is 10, 11 or 12, so each key is one digit followed by
        // two.
        case "110": {
            return "برای هر کاری شایسته است";
        }
        case "111": {
            return "برای طلسمات و خواتم و تعویذات و هر کار مشابه";
        }
        case "112": {
            return "نحس است و فقط برای ضرر رسانی خوب است";
        }
        case "210": {
            return "سعد است و برای هر کاری خوب است";
        }
        case "211": {
            return "برای تفرقه و دشمنی و بغض و کینه و اعمال شر";
        }
        case "212": {
            return "نوشتن عطف و محبت و قبول";
        }
        case "310": {
            return "برای هیچ کاری شایسته نیست";
        }
        case "311": {
            return "برای ممانعت از سفر و ازدواج و بستن اشخاص";
        }
        case "312": {
            return "برای بغض و کینه و طلاق و جدایی و تفرقه";
        }
        case "410": {
            return "برای وارد شدن بر حکام و سلاطین و مسئولین";
        }
        case "411": {
            return "برای نوشتن اوفاق خیر و دخول بر حاکمان";
        }
        case "412": {
            return "برای بغض و کینه و طلاق و جدایی و تفرقه";
        }
        case "510": {
            return "برای طلب حاجت از بزرگان و سلاطین";
        }
        case "511": {
            return "برای جلب و قبول و عطف و محبت";
        }
        case "512": {
            return "برای هیچ کاری خوب نیست";
        }
        case "610": {
            return "برای هیچ کاری شایسته نیست";
        }
        case "611": {
            return "برای انجام هر کار خوب مناسب نیست";
        }
        case "612": {
            return "برای هر نوع سفر و کار خیری خوب است";
        }
        case "710": {
            return "برای هر نوع کار شری مناسب است";
        }
        case "711": {
            return "برای جلب و قبول و محبت و عطف و تهییج";
        }
        case "712": {
            return "برای هیبت در پیش بزگان و جلب القلوب";
        }

        // Any pair outside the listed keys, including zero or negative numbers, returns an empty
        // string rather than null.
        default:
            return "";
        }
    }

    /**
     * Sets a one-shot alarm at the next local midnight that sends BROADCAST_UPDATE_APP to
     * BroadcastReceivers (state, azan and home labels refreshed at the day change). The fixed request
     * code makes each call replace the previous alarm.
     */
    public static void scheduleMidnightUpdate(android.content.Context context) {
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        // The day is added before the time fields are zeroed, so at 23:30 on one day the target is
        // 00:00 of the next; a call at exactly midnight targets the midnight 24 hours later.
        midnight.add(java.util.Calendar.DAY_OF_YEAR, 1);
        midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
        midnight.set(java.util.Calendar.MINUTE, 0);
        midnight.set(java.util.Calendar.SECOND, 0);
        midnight.set(java.util.Calendar.MILLISECOND, 0);
        // setClassName makes the intent explicit, so the broadcast goes only to that receiver
        // class inside this app's package.
        android.content.Intent intent = new android.content.Intent("BROADCAST_UPDATE_APP").setClassName(context, "ir.galvolia.meta.services.BroadcastReceivers");
        // Android 12 and later require PendingIntent mutability to be declared, which is why
        // FLAG_IMMUTABLE is set; FLAG_UPDATE_CURRENT puts this intent's extras on any existing
        // PendingIntent with the same request code.
        android.app.PendingIntent pendingIntent = android.app.PendingIntent.getBroadcast(context, 1011, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(android.content.Context.ALARM_SERVICE);
        // RTC_WAKEUP reads the time as wall-clock milliseconds and wakes the device. On newer
        // Android versions set() is inexact, so the broadcast may arrive somewhat after midnight.
        alarmManager.set(android.app.AlarmManager.RTC_WAKEUP, midnight.getTimeInMillis(), pendingIntent);
    }
}
