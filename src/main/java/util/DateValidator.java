package util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Static helpers shared by many screens: Persian digits for display, int parsing that answers null
 * for a bad number, the device name and the network check.
 */
public final class DateValidator {
    private DateValidator() {
    }

    /** Replaces ASCII and Arabic-Indic digits by Persian digits and leaves every other character. */
    public static String toLocalDigits(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                out.append((char) ('\u06f0' + (c - '0')));
            } else if (c >= '\u0660' && c <= '\u0669') {
                out.append((char) ('\u06f0' + (c - '\u0660')));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    public static String localize(String text) {
        return toLocalDigits(text);
    }

    public static String normalizeText(String text) {
        return toLocalDigits(text);
    }

    public static String normalize(String text) {
        return toLocalDigits(text);
    }

    public static String formatDigits(String text) {
        return toLocalDigits(text);
    }

    public static String format(String text) {
        return toLocalDigits(text);
    }

    public static String formatPhone(String text) {
        return toLocalDigits(text);
    }

    public static String toPersianNumber(int number) {
        return toLocalDigits(String.valueOf(number));
    }

    public static String toPersianDigits(int number) {
        return toLocalDigits(String.valueOf(number));
    }

    public static String formatNumber(int number) {
        return toLocalDigits(String.valueOf(number));
    }

    public static String repeatCount(int number) {
        return toLocalDigits(String.valueOf(number));
    }

    public static String formatHour(int hour) {
        return toLocalDigits(String.valueOf(hour));
    }

    /** The "MMDD" event key in the form the event table stores it (ASCII digits). */
    public static String toKey(String key) {
        return key;
    }

    public static String localizeKey(String key) {
        return toKey(key);
    }

    /** The int value of the text, or null when it is not a valid int (Kotlin toIntOrNull). */
    public static Integer validate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer parse(String text) {
        return validate(text);
    }

    /** Manufacturer and model, e.g. "Google Pixel 7". */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model != null && manufacturer != null && model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /** True when there is an active, connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A server answer can be asked for only while the network is up. */
    public static boolean isAnswerAvailable(Activity activity) {
        return isNetworkAvailable(activity);
    }
}
