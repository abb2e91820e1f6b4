/*
 * Builds the app preferences screen: a reciter spinner, a font spinner with a live sample, a
 * font-size seek bar and three switches, each bound to a listener class told apart by integer
 * tags. onCreate loads the three typefaces from assets, fills both spinners from string-array
 * resources and attaches the listeners. onStart then reads the saved size, font index and switch
 * states into the views. Because the listeners are registered in onCreate, the setProgress and
 * setChecked calls in onStart can trigger their callbacks.
 */
package ir.galvolia.meta.activity.settings;

import app.task.SeekListener;

import prefs.AppSettings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import base.BaseActivity;

import ir.galvolia.meta.R;

import java.util.Arrays;
import java.util.LinkedList;

import app.settings.alarm.SettingAppCheckedListener;
import app.settings.alarm.SettingAppSpinnerListener;
import app.settings.alarm.SettingAppClickListener;

public class SettingAppActivity extends BaseActivity {
    public AppSettings preferenceStore;
    /**
     * Starts at 0 and gets the stored size only in onStart.
     */
    public int fontSize = 0;
    public Typeface sahelTypeface;
    public Typeface shabnamTypeface;
    public Typeface vazirTypeface;
    public ImageView backButton;
    public LinearLayout fontLayout;
    public LinearLayout qareLayout;
    public LinearLayout sizeLayout;
    public Spinner fontSpinner;
    public Spinner qareSpinner;
    public SeekBar sizeSeekBar;
    public SwitchCompat keepSwitch;
    public SwitchCompat liveUpdateSwitch;
    public SwitchCompat alarmSwitch;
    public TextView fontNameText;
    public TextView previewText;
    public TextView sizeText;

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting_app);
        this.preferenceStore = AppSettings.getInstance(this);
        this.backButton = (ImageView) findViewById(R.id.bt_back);
        // Each typeface is loaded from its asset path on every onCreate. A missing file makes
        // createFromAsset throw, so these paths must match the files under assets/font.
        this.vazirTypeface = Typeface.createFromAsset(getAssets(), "font/vazir.ttf");
        this.shabnamTypeface = Typeface.createFromAsset(getAssets(), "font/shabnam.ttf");
        this.sahelTypeface = Typeface.createFromAsset(getAssets(), "font/sahel.ttf");
        this.fontNameText = (TextView) findViewById(R.id.tv_current_font);
        this.sizeText = (TextView) findViewById(R.id.tv_size);
        this.previewText = (TextView) findViewById(R.id.tv_sample);
        this.qareLayout = (LinearLayout) findViewById(R.id.layout_qare_arabic);
        this.fontLayout = (LinearLayout) findViewById(R.id.layout_font);
        this.sizeLayout = (LinearLayout) findViewById(R.id.layout_size);
        this.keepSwitch = (SwitchCompat) findViewById(R.id.switch_keep_screen);
        this.liveUpdateSwitch = (SwitchCompat) findViewById(R.id.switch_live_update);
        this.alarmSwitch = (SwitchCompat) findViewById(R.id.switch_app_alarm);
        this.qareSpinner = (Spinner) findViewById(R.id.spinner_qare_arabic);
        // The LinkedList copy is modifiable, unlike the fixed-size list returned by Arrays.asList.
        LinkedList reciterNames = new LinkedList(Arrays.asList(getResources().getStringArray(R.array.qare_arabic)));
        ArrayAdapter reciterAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, reciterNames);
        reciterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.qareSpinner.setAdapter(reciterAdapter);
        // The stored reciter position, default 0, indexes the adapter built from the qare_arabic
        // array, so it must be within that array's length.
        this.qareSpinner.setSelection(this.preferenceStore.preferences.getInt("qare", 0));
        this.qareSpinner.setOnItemSelectedListener(new SettingAppSpinnerListener(this, 0));
        this.sizeSeekBar = (SeekBar) findViewById(R.id.seek_font_size);
        // setMin needs API level 26 or higher. With min 10 and max 27, the bar spans sizes 10 to
        // 27.
        this.sizeSeekBar.setMin(10);
        this.sizeSeekBar.setMax(27);
        this.sizeSeekBar.setOnSeekBarChangeListener(new SeekListener(this, 1));
        this.fontSpinner = (Spinner) findViewById(R.id.spinner_font_type);
        LinkedList fontNames = new LinkedList(Arrays.asList(getResources().getStringArray(R.array.fonts_name)));
        ArrayAdapter fontAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, fontNames);
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.fontSpinner.setAdapter(fontAdapter);
        this.fontSpinner.setSelection(this.preferenceStore.getFontIndex());
        this.fontSpinner.setOnItemSelectedListener(new SettingAppSpinnerListener(this, 1));
        this.qareLayout.setOnClickListener(new SettingAppClickListener(this, 0));
        this.keepSwitch.setOnCheckedChangeListener(new SettingAppCheckedListener(this, 1));
        this.fontLayout.setOnClickListener(new SettingAppClickListener(this, 1));
        this.liveUpdateSwitch.setOnCheckedChangeListener(new SettingAppCheckedListener(this, 2));
        this.backButton.setOnClickListener(new SettingAppClickListener(this, 2));
        this.sizeLayout.setOnClickListener(new SettingAppClickListener(this, 3));
        this.alarmSwitch.setOnCheckedChangeListener(new SettingAppCheckedListener(this, 0));
    }

    @Override 
    public final void onStart() {
        super.onStart();
        // Defaults to 16 when no size is saved. The preview uses the raw value, while setProgress
        // clamps to the bar's 10 to 27 range, so a stored 30 shows 30 in the text but 27 on the
        // bar.
        int size = this.preferenceStore.preferences.getInt("size", 16);
        this.fontSize = size;
        this.previewText.setTextSize(size);
        this.sizeText.setText("\u0633\u0627\u06cc\u0632 \u0641\u0639\u0644\u06cc: " + this.fontSize);
        this.sizeSeekBar.setProgress(this.fontSize);
        // Index 0 selects the Vazir typeface, 1 Shabnam and 2 Sahel. Any other value leaves the
        // sample typeface and label as they were.
        int fontIndex = this.preferenceStore.getFontIndex();
        if (fontIndex != 0) {
            if (fontIndex != 1) {
                if (fontIndex == 2) {
                    this.previewText.setTypeface(this.sahelTypeface);
                    this.fontNameText.setText("فونت فعلی: " + getResources().getString(R.string.menu_font_sahel));
                }
            } else {
                this.previewText.setTypeface(this.shabnamTypeface);
                this.fontNameText.setText("فونت فعلی: " + getResources().getString(R.string.menu_font_shabnam));
            }
        } else {
            this.previewText.setTypeface(this.vazirTypeface);
            this.fontNameText.setText("فونت فعلی: " + getResources().getString(R.string.menu_font_vazir));
        }
        // Re-applied on every start, not only on creation, so the spinner matches the stored index
        // whenever the screen returns.
        this.fontSpinner.setSelection(this.preferenceStore.getFontIndex());
        // keep defaults to on and live update to off. Each key must be spelled exactly as in the
        // code that writes it.
        this.keepSwitch.setChecked(this.preferenceStore.preferences.getBoolean("keep", true));
        this.liveUpdateSwitch.setChecked(this.preferenceStore.preferences.getBoolean("live\u0640update", false));
        // setChecked runs the checked listeners from onCreate whenever the state changes, so
        // restoring the switches may run their handlers.
        this.alarmSwitch.setChecked(this.preferenceStore.isAppAlarmEnabled());
    }
}
