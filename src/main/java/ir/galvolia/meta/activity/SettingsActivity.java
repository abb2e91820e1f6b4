/*
 * Sets up the settings screen: it shows the installed version name and wires nine views to
 * SettingsClickListener with indices 0 to 8. It also assembles a browser custom-tab view intent
 * carrying animations, toolbar colors, instant-app and share flags and an Accept-Language header.
 * preferences holds the AppSettings instance as a public field of the activity that each listener
 * receives.
 */
package ir.galvolia.meta.activity;

import prefs.AppSettings;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import ir.galvolia.meta.R;

import app.handlers.SettingsClickListener;

import customtabs.ActivityOptionsApi34;
import customtabs.ActivityOptionsFactory;
import customtabs.LocaleHelper;

public class SettingsActivity extends BaseActivity {
    public AppSettings preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        preferences = AppSettings.getInstance(this);
        TextView backgroundElementsText = findViewById(R.id.backgrounds_element_text);
        TextView friendsNoticeText = findViewById(R.id.friends_notice_text);
        TextView selectedColorText = findViewById(R.id.selected_text);
        TextView layoutSettingsText = findViewById(R.id.layout_text);
        TextView searchSettingsText = findViewById(R.id.search_setting_text);
        TextView messageNoticeText = findViewById(R.id.pm_notice_text);
        TextView versionNumberText = findViewById(R.id.number_text);
        ImageView selectImageButton = findViewById(R.id.selected_group_button);
        ImageView messageNoticeStatusButton = findViewById(R.id.pm_notice_status_button);
        ImageView serviceStatusButton = findViewById(R.id.service_status_button);

        // "1.0" is kept when the package lookup throws or returns null, so the label still has a
        // value in those cases.
        String versionName = "1.0";
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            if (null != packageInfo)
                versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        versionNumberText.setText("نسخه اندروید ویرایش " + versionName);

        // Builds a custom tab intent; the intent itself is not launched here.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // OR-ing 0xFF000000 forces the alpha byte to fully opaque. For example, a color resource
        // of 0x8033AA55 becomes 0xFF33AA55, while the secondary color below keeps its own alpha.
        int toolbarColor = getColor(R.color.green) | 0xFF000000;
        // The exit animation is stored in the intent as a bundle, whereas startOptions stays a
        // local ActivityOptions object.
        ActivityOptions exitAnimation = ActivityOptions.makeCustomAnimation(this,
                R.anim.slide_in_left, R.anim.slide_out_left);
        intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnimation.toBundle());
        ActivityOptions startOptions = ActivityOptions.makeCustomAnimation(this,
                R.anim.slide_in_right, R.anim.slide_out_right);
        int secondaryToolbarColor = getColor(R.color.green);
        // A session key with a null binder is added only when absent, so after this block the
        // intent carries the session extra even without a bound session.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        // Both toolbar colors travel in one bundle that is merged into the intent's existing
        // extras.
        Bundle toolbarBundle = new Bundle();
        toolbarBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        toolbarBundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolbarColor);
        intent.putExtras(toolbarBundle);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        int version = Build.VERSION.SDK_INT;
        String acceptLanguage = LocaleHelper.getDefaultLocale();
        // The header is added only for a non-empty default locale and never overwrites an
        // Accept-Language value already present. Since the intent was just created, the headers
        // bundle here is always a fresh one.
        if (!TextUtils.isEmpty(acceptLanguage)) {
            Bundle headers = intent.hasExtra("com.android.browser.headers") ?
                    intent.getBundleExtra("com.android.browser.headers") : new Bundle();
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", acceptLanguage);
                intent.putExtra("com.android.browser.headers", headers);
            }
        }
        // On API level 34 and above, the start options are created by the factory if missing and
        // then passed to ActivityOptionsApi34.setEnabled with false.
        if (version >= 34) {
            if (startOptions == null) {
                startOptions = ActivityOptionsFactory.create();
            }
            ActivityOptionsApi34.setEnabled(startOptions, false);
        }
        if (null != startOptions) {
            startOptions.toBundle();
        }

        // Every view shares SettingsClickListener and differs only by index, from the group
        // selection image at 0 to the backgrounds text at 8. The index each view gets here decides
        // which branch of the listener it reaches.
        selectImageButton.setOnClickListener(new SettingsClickListener(this, 0));
        messageNoticeStatusButton.setOnClickListener(new SettingsClickListener(this, 1));
        serviceStatusButton.setOnClickListener(new SettingsClickListener(this, 2));
        selectedColorText.setOnClickListener(new SettingsClickListener(this, 3));
        friendsNoticeText.setOnClickListener(new SettingsClickListener(this, 4));
        messageNoticeText.setOnClickListener(new SettingsClickListener(this, 5));
        layoutSettingsText.setOnClickListener(new SettingsClickListener(this, 6));
        searchSettingsText.setOnClickListener(new SettingsClickListener(this, 7));
        backgroundElementsText.setOnClickListener(new SettingsClickListener(this, 8));
    }
}
