package ui.graphics;

/**
 * Stand-in for Material's MaterialColors.layer: blend(overlay, base) draws the overlay colour, with
 * its alpha, over the base colour and answers the opaque-as-base result.
 */
public final class ColorBlender {
    private ColorBlender() {
    }

    public static int blend(int overlay, int base) {
        int overlayAlpha = overlay >>> 24;
        int baseAlpha = base >>> 24;
        int alpha = 255 - (255 - overlayAlpha) * (255 - baseAlpha) / 255;
        if (alpha == 0) {
            return 0;
        }
        int red = mix((overlay >> 16) & 0xff, overlayAlpha, (base >> 16) & 0xff, baseAlpha, alpha);
        int green = mix((overlay >> 8) & 0xff, overlayAlpha, (base >> 8) & 0xff, baseAlpha, alpha);
        int blue = mix(overlay & 0xff, overlayAlpha, base & 0xff, baseAlpha, alpha);
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    private static int mix(int overlay, int overlayAlpha, int base, int baseAlpha, int alpha) {
        return (overlay * 255 * overlayAlpha + base * baseAlpha * (255 - overlayAlpha)) / (alpha * 255);
    }
}
