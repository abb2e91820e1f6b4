// Stand-in for androidx.browser.customtabs (CustomTabsIntent.Builder's locale helper): the
// default locale's language tag for the Accept-Language header.
package customtabs;

import android.os.LocaleList;

public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static String getDefaultLocale() {
        LocaleList locales = LocaleList.getAdjustedDefault();
        return locales.size() > 0 ? locales.get(0).toLanguageTag() : null;
    }
}
