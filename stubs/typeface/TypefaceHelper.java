/*
 * Builds a typeface with fallbacks from the font files a provider returned, with weight and slant
 * set by the style bits, much as androidx.core does on API 29.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import app.font.FontEntry;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for androidx.core's TypefaceCompat implementation for API 29 (TypefaceCompatApi29Impl):
 * builds a typeface from the font files a provider answered with, each list one font family, the
 * later families the fallbacks of the first; style 1 asks for bold, 2 for italic.
 */
public final class TypefaceHelper {
    public static final TypefaceHelper impl = new TypefaceHelper();

    public Typeface createFromFontInfo(Context context, FontEntry[] entries, int style) {
        return createFromFontInfoWithFallback(context, Collections.singletonList(entries), style);
    }

    public Typeface createFromFontInfoWithFallback(Context context, List<FontEntry[]> fonts, int style) {
        Typeface.CustomFallbackBuilder builder = null;
        for (FontEntry[] entries : fonts) {
            FontFamily family = buildFamily(context, entries);
            if (family == null) {
                continue;
            }
            if (builder == null) {
                builder = new Typeface.CustomFallbackBuilder(family);
            } else {
                builder.addCustomFallback(family);
            }
        }
        if (builder == null) {
            return null;
        }
        int weight = (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL;
        int slant = (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT;
        return builder.setStyle(new FontStyle(weight, slant)).build();
    }

    private static FontFamily buildFamily(Context context, FontEntry[] entries) {
        FontFamily.Builder builder = null;
        for (FontEntry entry : entries) {
            // The cancellation signal passed here is always null. androidx.core passes the
            // caller's signal instead, so opening the file can be cancelled there.
            try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(entry.info.getUri(), "r", null)) {
                if (file == null) {
                    continue;
                }
                Font font = new Font.Builder(file)
                        .setWeight(entry.info.getWeight())
                        .setSlant(entry.info.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                        .setTtcIndex(entry.info.getTtcIndex())
                        .build();
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                } else {
                    builder.addFont(font);
                }
            } catch (IOException e) {
                // a font file that cannot be read is left out of the family
            }
        }
        return builder == null ? null : builder.build();
    }
}
