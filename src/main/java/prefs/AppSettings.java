package prefs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import ir.galvolia.androidx.view.persiancalendarpicker.ClickHandler;
import ir.galvolia.meta.R;

import ir.galvolia.meta.entities.Coordinate;

/**
 * The app's settings: one SharedPreferences file behind a singleton, written in edit sessions
 * (beginEdit, put through the editor, then apply or commitEdit).
 */
public class AppSettings {
    /** Set by the first getInstance (or get/of/from); ZodiacHours needs it. */
    public static AppSettings instance;

    public final SharedPreferences preferences;
    /** The same SharedPreferences as preferences. */
    public final SharedPreferences prefs;
    /** The editor of the current edit session. */
    public Object editor;
    /** The same editor as editor. */
    public Object payload;
    /** The support dialog while it is shown. */
    public Object dialog;

    private AppSettings(Context context) {
        this.preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        this.prefs = this.preferences;
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context.getApplicationContext());
        }
        return instance;
    }

    public static AppSettings get(Context context) {
        return getInstance(context);
    }

    public static AppSettings of(Context context) {
        return getInstance(context);
    }

    public static AppSettings from(Context context) {
        return getInstance(context);
    }

    public void beginEdit() {
        this.editor = preferences.edit();
        this.payload = this.editor;
    }

    public void edit() {
        beginEdit();
    }

    public void apply() {
        ((SharedPreferences.Editor) this.editor).apply();
    }

    public void applyEdit() {
        apply();
    }

    public void saveEdit() {
        apply();
    }

    public void endEdit() {
        apply();
    }

    public void save() {
        apply();
    }

    /** Writes at once, for callers that close the app right after. */
    public void commitEdit() {
        ((SharedPreferences.Editor) this.editor).commit();
    }

    /** The saved city; Tehran until one is chosen. */
    public Coordinate getCoordinate() {
        String name = preferences.getString("city_name", "تهران");
        double latitude = Double.parseDouble(preferences.getString("latitude", "35.67"));
        double longitude = Double.parseDouble(preferences.getString("longitude", "51.43"));
        return new Coordinate(name, latitude, longitude, 0.0);
    }

    public Coordinate selectedCoordinate() {
        return getCoordinate();
    }

    public void saveCity(String name, double latitude, double longitude) {
        preferences.edit()
                .putString("city_name", name)
                .putString("latitude", Double.toString(latitude))
                .putString("longitude", Double.toString(longitude))
                .apply();
    }

    /** The master prayer-alarm switch, written as "is_alarm_set_for_0". */
    public boolean isAlarmEnabled() {
        return preferences.getBoolean("is_alarm_set_for_0", false);
    }

    public boolean isPrayAlarmEnabled() {
        return isAlarmEnabled();
    }

    public boolean isEnabled() {
        return isAlarmEnabled();
    }

    /** Whether the abjad sum counts the Persian letters (the "abjadi" switch). */
    public boolean isAbjadi() {
        return preferences.getBoolean("abjadi", false);
    }

    public boolean isAppAlarmEnabled() {
        return isAbjadi();
    }

    public boolean isPersianLettersCounted() {
        return isAbjadi();
    }

    /** 0 vazir, 1 shabnam, 2 sahel. */
    public int getFontIndex() {
        return preferences.getInt("font", 0);
    }

    public String getToken() {
        return preferences.getString("token", "");
    }

    public String getUserId() {
        return preferences.getString("user_id", "");
    }

    public String getUserKey() {
        return getUserId();
    }

    public String getUserCode() {
        return getUserId();
    }

    public String getValue() {
        return getUserId();
    }

    public void saveUser(String username, String mobile, String token, String name, String email, String userId) {
        preferences.edit()
                .putString("username", username)
                .putString("mobail", mobile)
                .putString("token", token)
                .putString("name", name)
                .putString("email", email)
                .putString("user_id", userId)
                .apply();
    }

    /** The account state; 2 is the activated (paid) account. */
    public int getState() {
        return preferences.getInt("state", 0);
    }

    public boolean isPremium() {
        return getState() == 2;
    }

    /**
     * The support dialog (kept in dialog): its button asks the server whether the user's payment
     * has come in (ClickHandler 2, which closes the dialog first).
     */
    public void showSupport(Activity activity) {
        Dialog support = new Dialog(activity);
        support.setContentView(R.layout.dialog_support);
        support.findViewById(R.id.support_send).setOnClickListener(new ClickHandler(2, this, activity));
        dialog = support;
        support.show();
    }
}
