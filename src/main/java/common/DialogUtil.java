package common;

import android.content.Context;
import android.widget.Toast;

import ir.galvolia.meta.entities.Sura;

import java.util.ArrayList;

/** Short messages as toasts, the trace section name, and the cached sura list of the Quran screen. */
public final class DialogUtil {
    private DialogUtil() {
    }

    /** The sura list is built once and then reused. */
    public static boolean needsLoad = true;
    public static ArrayList<Sura> suras;

    /** Shows the text as a toast: type 0 (info) briefly, type 1 (input or error) longer. */
    public static void showMessage(int type, Context context, String text) {
        Toast.makeText(context, text, type == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static void show(int type, Context context, String text) {
        showMessage(type, context, text);
    }

    public static void showToast(int type, Context context, String text) {
        showMessage(type, context, text);
    }

    /** The name for Trace.beginSection, cut to the 127 characters it accepts. */
    public static String traceSectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
