package text.appearance;

import android.graphics.Typeface;

public final class ResourceFontCallback extends H.b_2 {
    public final TextAppearance textAppearance;
    public final a.a_2 callback;

    public ResourceFontCallback(TextAppearance textAppearance, a.a_2 callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final void g(int reason) {
        TextAppearance textAppearance = this.textAppearance;
        // fontLoaded is set on failure too, so later loadFont calls return the cached typeface
        // instead of retrying.
        textAppearance.fontLoaded = true;
        this.callback.I(reason);
    }

    @Override
    public final void h(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        int style = textAppearance.textStyle;
        // The loaded typeface is re-created with the appearance's text style before it is cached
        // and forwarded.
        textAppearance.typeface = Typeface.create(typeface, style);
        textAppearance.fontLoaded = true;
        this.callback.J(textAppearance.typeface, false);
    }
}
