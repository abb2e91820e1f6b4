package license;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.AppSettings;

/**
 * The one licence store (session.SessionManager is the same store): the licence text the server gives
 * ("code==" + the encrypted "Meta==..."), kept in the app's settings.
 */
public class LicenseStore {
    public static final String KEY = "license";
    public final SharedPreferences preferences;

    public LicenseStore(Context context) {
        this.preferences = AppSettings.getInstance(context).preferences;
    }

    public String getLicenseKey() {
        return preferences.getString(KEY, "");
    }

    public String getUserData() {
        return getLicenseKey();
    }

    public String getPurchaseCode() {
        return getLicenseKey();
    }

    public void savePurchaseCode(String code) {
        preferences.edit().putString(KEY, code).commit();
    }

    /** Nothing is held open: each save is written at once. */
    public void close() {
    }
}
