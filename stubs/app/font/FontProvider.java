package app.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.core's FontProvider, over the framework's FontsContract: fetchFonts asks
 * each request's provider for its fonts. The answer is a DataHolder whose count is the status (0
 * OK, 1 wrong certificates, 2 unexpected data) and whose data lists one FontEntry array per request.
 */
public final class FontProvider {
    private FontProvider() {
    }

    public static DataHolder fetchFonts(Context context, List<EntryActionListener> requests) throws PackageManager.NameNotFoundException {
        ArrayList<FontEntry[]> fonts = new ArrayList<>();
        for (EntryActionListener request : requests) {
            FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request.request);
            if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
                return new DataHolder(result.getStatusCode(), 0, fonts);
            }
            FontsContract.FontInfo[] infos = result.getFonts();
            FontEntry[] entries = new FontEntry[infos.length];
            for (int i = 0; i < infos.length; i++) {
                entries[i] = new FontEntry(infos[i]);
            }
            fonts.add(entries);
        }
        return new DataHolder(0, 0, fonts);
    }
}
