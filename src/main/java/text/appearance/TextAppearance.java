/*
 * Reads a text appearance style into fields, turns its font settings into a Typeface, and applies
 * size, style, color, shadow and letter spacing to a TextPaint. A typeface comes from a font
 * resource that isFontAvailable reports as loadable, from a deferred load reported through
 * ResourceFontCallback, or from a fallback built by resolveTypeface from fontFamily or
 * typefaceIndex. Once fontLoaded is set, loadFont returns the stored typeface and fetchFont
 * replies at once.
 */
package text.appearance;

import resources.ResourcesCompat;

import app.res.attrs.AttrIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance {

    public final ColorStateList textColor;
    public final int textStyle;
    /**
     * Read with default 1; resolveTypeface maps 1, 2 and 3 to sans serif, serif and monospace, and
     * any other value to Typeface.DEFAULT.
     */
    public final int typefaceIndex;
    /**
     * A value of 0 means there is no font resource: isFontAvailable then returns false, and
     * fetchFont marks the font loaded at once.
     */
    public final int fontId;
    public final String fontFamily;
    /**
     * Set by loadFont, fetchFont or ResourceFontCallback once the typeface is final, and never
     * cleared in this class.
     */
    public boolean fontLoaded = false;
    public Typeface typeface;
    public float textSize;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int resId) {
        TypedArray typedArray = context.obtainStyledAttributes(resId, AttrIds.textAppearance);
        this.textSize = typedArray.getDimension(0, 0.0F);
        this.textColor = resources.MaterialResources.getColorStateList(context, typedArray, 3);
        resources.MaterialResources.getColorStateList(context, typedArray, 4);
        resources.MaterialResources.getColorStateList(context, typedArray, 5);
        this.textStyle = typedArray.getInt(2, 0);
        this.typefaceIndex = typedArray.getInt(1, 1);
        // Prefers the attribute at index 12 and falls back to index 10 when 12 is absent; both the
        // resource id and the family string come from the chosen index.
        int fontIndex = 12;
        if (!typedArray.hasValue(12)) {
            fontIndex = 10;
        }
        this.fontId = typedArray.getResourceId(fontIndex, 0);
        this.fontFamily = typedArray.getString(fontIndex);
        typedArray.getBoolean(14, false);
        this.shadowColor = resources.MaterialResources.getColorStateList(context, typedArray, 6);
        this.shadowDx = typedArray.getFloat(7, 0.0F);
        this.shadowDy = typedArray.getFloat(8, 0.0F);
        this.shadowRadius = typedArray.getFloat(9, 0.0F);
        // The first array is recycled before the second is obtained, and it must not be read after
        // this point.
        typedArray.recycle();
        TypedArray spacingArray = context.obtainStyledAttributes(resId, AttrIds.materialTextAppearance);
        // hasValue tells a defined spacing of 0 apart from an absent one, which getFloat alone
        // cannot do.
        this.hasLetterSpacing = spacingArray.hasValue(0);
        this.letterSpacing = spacingArray.getFloat(0, 0.0F);
        spacingArray.recycle();
    }

    public final void resolveTypeface() {
        String family;
        Typeface typeface = this.typeface;
        int style = this.textStyle;
        if (typeface == null && (family = this.fontFamily) != null) {
            this.typeface = Typeface.create(family, style);
        }
        if (this.typeface == null) {
            switch (this.typefaceIndex) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = Typeface.DEFAULT;
                    break;
            }
            this.typeface = Typeface.create(this.typeface, style);
        }
    }

    public final Typeface loadFont(Context context) {
        if (this.fontLoaded) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                Typeface loaded = ResourcesCompat.getFont(context, this.fontId);
                // Assigning before the null check lets a null result clear any earlier typeface,
                // so resolveTypeface below rebuilds it from the family or the index.
                this.typeface = loaded;
                if (loaded != null) {
                    this.typeface = Typeface.create(loaded, this.textStyle);
                }
            } catch (Resources.NotFoundException | UnsupportedOperationException unused) {
                // falls back to resolveTypeface() below
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            }
        }
        resolveTypeface();
        this.fontLoaded = true;
        return this.typeface;
    }

    public final void fetchFont(Context context, resources.TextAppearanceFontCallback callback) {
        int fontId = this.fontId;
        // A font that isFontAvailable reports is loaded now, which sets fontLoaded. Otherwise a
        // fallback typeface is prepared so text can be shown while the resource loads.
        if (isFontAvailable(context)) {
            loadFont(context);
        } else {
            resolveTypeface();
        }
        if (fontId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            // Answers synchronously, passing true; ResourceFontCallback passes false for the
            // deferred case.
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            ResourceFontCallback fontCallback = new ResourceFontCallback(this, callback);
            ThreadLocal threadLocal = ResourcesCompat.sTempTypedValue;
            if (context.isRestricted()) {
                fontCallback.callbackFailAsync(-4);
            } else {
                ResourcesCompat.loadFont(context, fontId, new TypedValue(), 0, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            // Both failure paths set fontLoaded before reporting, so later calls keep the fallback
            // instead of retrying; the codes are 1 for a missing resource and -3 for any other
            // error.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public final boolean isFontAvailable(Context context) {
        Typeface typeface = null;
        int fontId = this.fontId;
        if (fontId != 0) {
            ThreadLocal threadLocal = ResourcesCompat.sTempTypedValue;
            if (!context.isRestricted()) {
                typeface = ResourcesCompat.loadFont(context, fontId, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    public final void updateDrawState(Context context, TextPaint paint, resources.TextAppearanceFontCallback callback) {
        updateMeasureState(context, paint, callback);
        ColorStateList textColors = this.textColor;
        // Colors follow the paint's drawableState, falling back to each list's default color. A
        // missing text color becomes black, and a missing shadow color becomes 0, which is
        // transparent.
        paint.setColor(textColors != null ? textColors.getColorForState(paint.drawableState, textColors.getDefaultColor()) : Color.BLACK);
        ColorStateList shadowColors = this.shadowColor;
        int shadowColorForState = shadowColors != null ? shadowColors.getColorForState(paint.drawableState, shadowColors.getDefaultColor()) : 0;
        paint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColorForState);
    }

    public final void updateMeasureState(Context context, TextPaint paint, resources.TextAppearanceFontCallback callback) {
        if (isFontAvailable(context)) {
            applyFontToPaint(context, paint, loadFont(context));
            return;
        }
        resolveTypeface();
        applyFontToPaint(context, paint, this.typeface);
        // The fallback is applied first so measuring can proceed now; PaintFontCallback reapplies
        // the real font to the same paint once fetchFont reports it.
        fetchFont(context, new PaintFontCallback(this, context, paint, callback));
    }

    public final void applyFontToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface adjusted = resources.TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }
        textPaint.setTypeface(typeface);
        // style bits requested but not provided by the typeface are faked
        int fakeStyle = this.textStyle & (~typeface.getStyle());
        textPaint.setFakeBoldText((fakeStyle & 1) != 0);
        // For example, textStyle 3 on a typeface of style 1 leaves fakeStyle 2, giving no fake
        // bold but a -0.25 skew to imitate italics.
        textPaint.setTextSkewX((fakeStyle & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
