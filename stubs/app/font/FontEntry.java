package app.font;

import android.provider.FontsContract;

/**
 * Stand-in for androidx.core's FontsContractCompat.FontInfo, over the framework's: one font file a
 * provider answered with; status is its result code (0 OK).
 */
public final class FontEntry {
    public final FontsContract.FontInfo info;
    public final int status;

    public FontEntry(FontsContract.FontInfo info) {
        this.info = info;
        this.status = info.getResultCode();
    }
}
